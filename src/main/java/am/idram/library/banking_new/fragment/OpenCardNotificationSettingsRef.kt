/*
 * Wraps BankingFragment.openCardNotificationSettings as a bound one-argument function value.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.CardNotificationItemModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class OpenCardNotificationSettingsRef(receiver: BankingFragment) :
    FunctionReferenceImpl(
        1, receiver, BankingFragment::class.java,
        "openCardNotificationSettings",
        "openCardNotificationSettings(Lam/idram/library/banking_new/data/CardNotificationItemModel;)V", 0
    ), Function1<CardNotificationItemModel, Any?> {
    /**
     * The notification model is passed through unchanged. The descriptor string names the same
     * CardNotificationItemModel type, so both describe one method.
     */
    override fun invoke(notificationModel: CardNotificationItemModel) {
        (boundReceiver as BankingFragment).openCardNotificationSettings(notificationModel)
    }
}
