package am.imwallet.android.activity.banking

import am.imwallet.android.fragments.SlideUpBaseFragment

// Interest payment frequency chosen in the deposit screen's chooser. The list holds the monthly
// entry first and the end-of-term entry second; each maps to its shMode.
class FrequencyChooserListener(private val activity: BankDepositActivity) :
    SlideUpBaseFragment.OnActionListener {
    override fun onItemsChoose(pos: Int) {
        with(activity) {
            txtInterestPaymentFrequency.setText(paymentFrequncyList[pos])
            shMode = if (pos == 0) monthlyShmod else endDepositTerm
            closeFragment()
            getFilterData(false)
        }
    }
}
