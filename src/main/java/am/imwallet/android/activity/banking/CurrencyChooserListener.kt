package am.imwallet.android.activity.banking

import am.imwallet.android.fragments.SlideUpBaseFragment

// Currency chosen in the deposit screen's chooser: the previous currency is kept as the fallback
// for a failed filter reply, and the filter and payment sources are asked again for the new one.
class CurrencyChooserListener(private val activity: BankDepositActivity) :
    SlideUpBaseFragment.OnActionListener {
    override fun onItemsChoose(pos: Int) {
        with(activity) {
            tmpCurrency = lastSelectedCurrency
            lastSelectedCurrency = currencyList[pos]
            txtDepositCurrency.setText(lastSelectedCurrency)
            closeFragment()
            getFilterData(false)
            getPaymentSource()
        }
    }
}
