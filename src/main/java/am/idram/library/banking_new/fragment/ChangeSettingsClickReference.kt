/*
 * Adapts BankingFragment.onChangeSettingsClick to a five-argument function type: two flags, the
 * min and max limits as strings, and an optional CardNotificationSettings, all forwarded in order
 * without conversion.
 */
package am.idram.library.banking_new.fragment

import am.idram.library.banking_new.data.CardNotificationSettings

internal class ChangeSettingsClickReference(
    private val receiver: BankingFragment
) : (Boolean, Boolean, String, String, CardNotificationSettings?) -> Unit {
    override fun invoke(
        card: Boolean,
        history: Boolean,
        minLimit: String,
        maxLimit: String,
        requestBody: CardNotificationSettings?
    ) = receiver.onChangeSettingsClick(
        card,
        history,
        minLimit,
        maxLimit,
        requestBody
    )
}
