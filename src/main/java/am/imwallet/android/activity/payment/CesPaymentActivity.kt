/*
 * Shows a compulsory-enforcement debt and pays it. The CesServiceModel comes in through the intent
 * extra in beforeViewCreated. setupView copies its fields into labels and sets up the inherited
 * paymentView's amount field. amountRange and fee give the parent class its limits and commission,
 * and makePaymentWithPinAndOtp sends the payment. Every member reads the model null-safely, so a
 * missing extra gives blank labels and fallback amounts instead of a crash.
 */
package am.imwallet.android.activity.payment

import am.imwallet.android.R
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeePaymentActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.CesServiceModel
import am.imwallet.android.databinding.ActivityCesPaymentBinding
import am.imwallet.android.util.Helper
import android.os.Bundle

/**
 * Pays a debt that the compulsory enforcement service holds, as CesPaymentSearchActivity found it: the debtor, the
 * claimant, the claim, its debt and the total of all claims; the amount (the debt to be paid, by default) is paid
 * through the PIN as a tuition fee is.
 */
class CesPaymentActivity : TuitionFeePaymentActivity() {

    companion object {
        /**
         * Intent key under which CesPaymentSearchActivity puts the parsed CesServiceModel.
         */
        const val EXTRA_CES_SERVICE = "ces_service_extra"
    }

    private var ces: CesServiceModel? = null

    override val paymentRequestId = PaymentApiManager.ID_CES_SERVICE_PAY

    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        super.beforeViewCreated(savedInstanceState)
        ces = intent.getParcelableExtra(EXTRA_CES_SERVICE)
    }

    override fun setupView(): Boolean {
        val binding = ActivityCesPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.toolbar.btnBack.setOnClickListener { onBackPressed() }
        binding.toolbar.txtToolbarTitle.text = getString(R.string.ces_key)
        binding.txtCustomerName.text = ces?.customerName
        binding.txtDebtorId.text = ces?.socialId
        binding.txtPhoneNumber.text = ces?.phoneNumber
        // Keeps only the text before the first 'T', so a timestamp written as date, 'T', time
        // shows just its date; a value with no 'T' is shown whole.
        binding.currentPaymentDate.text = ces?.debtDate?.substringBefore('T')
        binding.txtClaimantValue.text = ces?.plaintiffName
        binding.txtClaimantIdValue.text = ces?.debtId
        // A missing or unparsable amount string becomes 0.0, so the label still shows a formatted
        // zero.
        binding.txtDebtValue.text = getString(R.string.dram_sign, Helper.getFormattedValue(ces?.debtAmount?.toDoubleOrNull() ?: 0.0))
        binding.txtTotalDebtValue.text = getString(R.string.dram_sign, Helper.getFormattedValue(ces?.totalDebtAmount?.toDoubleOrNull() ?: 0.0))
        updateBalanceAndRocketLine()
        paymentView.showHideTotalDueLay(false)
        // With no amount range, the editable maximum falls back to 1000000.0, while amountRange()
        // below falls back to 0.0.
        paymentView.setDebtAmountMaxValue(ces?.amountRange?.getMAXAMOUNT() ?: 1000000.0)
        paymentView.addDebtAmountChangeListener(this)
        // Prefills the amount with the sum to be paid, or an empty field when none is given.
        paymentView.setDebtAmount(ces?.toBePaid.orEmpty())
        return true
    }

    override fun amountRange() = Pair(ces?.amountRange?.getMINAMOUNT() ?: 0.0, ces?.amountRange?.getMAXAMOUNT() ?: 0.0)

    /**
     * Takes the first commission whose inclusive range holds the amount, or 0.0 if none does. With
     * ranges 0–1000 and 1000–5000, an amount of 1000 matches both, and the first one wins.
     */
    override fun fee(amount: Double) =
        ces?.commissions?.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }?.commissionValue ?: 0.0

    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        showProgressDialog()
        apiManager.cesPayment(
            Helper.getAuthToken(this), paymentView.getDebtAmountDouble(), ces?.debtId, ces?.phoneNumber,
            getPaymentMethod(), pin, getRocketLinePaymentRequestData()
        )
    }
}
