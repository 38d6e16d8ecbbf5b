package am.imwallet.android

import am.imwallet.android.activity.bankcard.BankCardListFragment
import am.imwallet.android.activity.bankcard.SelectPaymentMethodFragment
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.fragments.SlideUpChooserFragment
import androidx.appcompat.app.AppCompatActivity

/** The steps of the slide-up choosers the older screens open: a line of a list, an account of the payment sources. */
internal object ChooserSteps {

    /** Taps the line at this position of the slide-up list on screen. */
    fun chooseLine(activity: AppCompatActivity, position: Int) {
        AppLauncher.waitUntil("the list") {
            activity.supportFragmentManager.fragments.any { it is SlideUpChooserFragment && it.isResumed }
        }
        activity.supportFragmentManager.fragments.filterIsInstance<SlideUpChooserFragment>().last().onItemChoose(position)
    }

    /** Taps the account with this number in the list of payment sources on screen, once the bank has listed them. */
    fun chooseAccount(activity: AppCompatActivity, accountNumber: String) {
        AppLauncher.waitUntil("the accounts") { picker(activity)?.let { sources(it).isNotEmpty() } == true }
        val picker = picker(activity)!!
        picker.onIdBankCardChoose(sources(picker).indexOfFirst { it.accountNumber == accountNumber }, false)
    }

    private fun picker(activity: AppCompatActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<SelectPaymentMethodFragment>().lastOrNull { it.isResumed }

    @Suppress("UNCHECKED_CAST")
    private fun sources(picker: BankCardListFragment): List<PaymentSource> =
        BankCardListFragment::class.java.getDeclaredField("paymentSources").apply { isAccessible = true }.get(picker) as List<PaymentSource>
}
