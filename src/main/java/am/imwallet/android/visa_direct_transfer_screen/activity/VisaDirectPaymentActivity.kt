/*
 * Runs a two-step card transfer screen. The first press of the action button asks the server for a
 * commission quote for the entered amount and currency. The second press starts payment through
 * the base activity. isTransferAction picks which step the button performs. Editing the amount or
 * currency, choosing another payment method, or coming back to the screen returns it to quote mode
 * and clears the CVV. onPinConfirmed sends the payment under code 1195; a needCvv reply opens a
 * CVV screen, and the CVV result resends the payment under code 2195.
 */
package am.imwallet.android.visa_direct_transfer_screen.activity

import am.idram.library.payment_screen.data.getAllCurrencyList
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.PreferencesManager
import am.imwallet.android.R
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.payment.PaymentBaseActivity
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.paymentmanagment.PaymentView
import am.imwallet.android.util.Formatter
import am.imwallet.android.util.Helper
import am.imwallet.android.visa_direct_transfer_screen.data.VisaDirectCheckRequestParam
import am.imwallet.android.visa_direct_transfer_screen.data.VisaDirectCommisionModel
import am.imwallet.android.visa_direct_transfer_screen.data.VisaDirectPayResponse

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView

import com.google.gson.Gson

import java.util.ArrayList

import org.json.JSONObject

class VisaDirectPaymentActivity : PaymentBaseActivity<PaymentApiManager>() {
    companion object {
        /**
         * Request code matched in onActivityResult to recognise the CVV screen's result.
         */
        @JvmStatic
        val CVV_REQUEST_CODE = 1
        @JvmStatic
        val EXTRA_VISA_DIRECT_INFO = "visaDirectInfoExtra"
        /**
         * Key under which the CVV screen's result intent carries the entered code.
         */
        @JvmStatic
        val EXTRA_CVV_CODE = "cvvCodeExtra"

        /**
         * Optional extra; when absent, initPaymentView sets no initial payment method.
         */
        @JvmStatic
        val EXTRA_DEFAULT_PAYMENT_SOURCE = "defaultPaymentExtra"
    }

    /**
     * Read from the intent in initView and changed in place before each API call: amount and
     * currency on check and pay, refNumber after a quote, cvv after the CVV screen. If the extra
     * is missing it stays null, every ?. assignment is skipped, and the null is passed to the API
     * manager as is.
     */
    private var visaDirectCheckRequestParam: VisaDirectCheckRequestParam? = null
    /**
     * True means the action button performs the transfer; false means it requests a commission
     * quote.
     */
    private var isTransferAction = false


    /**
     * Copies the PaymentSource fields into CardFiltredData so the default source can be wrapped in
     * a PaymentMethod.
     */
    private fun getCardFilterData(paymentSource: PaymentSource): CardFiltredData {
        val data = CardFiltredData()
        data.balance = paymentSource.balance
        data.bankAccount = paymentSource.accountNumber
        data.cardNumber = paymentSource.cardId
        data.expiryDate = paymentSource.expiryDate
        data.url = paymentSource.imageUrl
        data.currency = paymentSource.currency
        return data
    }

    override fun setupView(): Boolean {
        // The layout must be set before initView and initPaymentView call findViewById.
        setContentView(R.layout.activity_visa_direct_payment)
        initView()
        initPaymentView()
        return true
    }

    /**
     * No local checks; the server's commission check stands in for validation.
     */
    override fun validatePaymentDetails(): Boolean {
        return true
    }

    private fun initPaymentView() {
        val paymentSource =
            intent.getParcelableExtra<PaymentSource>(EXTRA_DEFAULT_PAYMENT_SOURCE)
        paymentView.setDefaultFunction(true)
        paymentView.showHideRocketLine(false)
        paymentView.showHideTotalDueLay(false)
        paymentView.showCurrencyChooserLayout(true)
        // The amount's currency chooser starts at USD; the full currency list below lets the user
        // change it.
        paymentView.setDebtAmountCurrencyChooser("USD")
        paymentView.setChooserCurrencyList(getAllCurrencyList())
        paymentView.paymentMethodCurrencyTypes =
            PaymentView.PaymentMethodCurrencyTypes.DYNAMIC_ACCOUNTS
        paymentView.paymentSourceCurrencyList = getAllCurrencyList()
        val paymentSourceTypeList: ArrayList<String> = ArrayList()
        paymentSourceTypeList.add("2")
        paymentView.setPaymentSourceTypeList(paymentSourceTypeList)
        paymentView.setPaymentSourceAccountDynamic(false, false, true, false, false)
        paymentSource?.let {
            initPaymentMethod(
                PaymentMethod(
                    getCardFilterData(it), true
                )
            )
        }
        paymentView.changeActionButtonText(getString(R.string.get_commission_key))
        paymentView.setPaymentChooserTitle(getString(R.string.card_to_be_paid_from_key))
        // Any edit to the amount returns to quote mode, so a quote for one amount can't be used to
        // pay a different one.
        paymentView.addDebtAmountChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateButtonToCheck(true, null)
            }
        })

        // A currency change also invalidates the current quote.
        paymentView.addCurrencyChangeListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateButtonToCheck(true, null)
            }
        })

        // Until a quote exists the total shows zero.
        paymentView.setTotalAmount(Helper.getFormattedValue(0.0), paymentView.getCurrency())
    }

    private fun initView() {
        setLoaderView(findViewById(R.id.progress_bar))
        visaDirectCheckRequestParam =
            intent.getParcelableExtra(EXTRA_VISA_DIRECT_INFO)
        val imgFavorite = findViewById<AppCompatImageButton>(R.id.img_favorite)
        imgFavorite.visibility = View.GONE
        val serviceTitle = findViewById<AppCompatTextView>(R.id.service_title)
        serviceTitle.text = getString(R.string.transfer_to_cis_visa_key)
        val payerName = findViewById<AppCompatTextView>(R.id.account_id)
        payerName.text =
            visaDirectCheckRequestParam?.firstName + " " + visaDirectCheckRequestParam?.lastName
        val receiverName = findViewById<AppCompatTextView>(R.id.additional_info)

        receiverName.text =
            "${getString(R.string.card_number_key)}: ${visaDirectCheckRequestParam?.cardNumber}"
        val btnBack = findViewById<ImageView>(R.id.btn_back)
        btnBack.setOnClickListener { onBackPressed() }
    }

    /**
     * check=true resets to quote mode and drops any CVV, so a new quote never reuses an old one.
     * check=false switches to transfer mode after a quote. Either way the total is recomputed,
     * with a null model in quote mode.
     */
    private fun updateButtonToCheck(
        check: Boolean,
        serviceCommissionModel: VisaDirectCommisionModel?
    ) {
        if (check) {
            isTransferAction = false
            visaDirectCheckRequestParam?.cvv = null
            paymentView.changeActionButtonText(
                resources.getString(R.string.get_commission_key)
            )
        } else {
            isTransferAction = true
            paymentView.changeActionButtonText(
                resources.getString(R.string.transfer_key)
            )
        }
        updateCommission(serviceCommissionModel)
    }

    private fun updateCommission(serviceCommissionModel: VisaDirectCommisionModel?) {
        val commission = paymentView.setAndCalculate(
            serviceCommissionModel?.commission, serviceCommissionModel?.stepRatingModel
        )
        // Total is amount plus commission, but a zero amount shows 0.0 instead of the bare
        // commission. Example: amount 100.0 with commission 1.5 gives 101.5 before formatting, and
        // amount 0.0 gives 0.0.
        val amount = paymentView.getDebtAmountDouble().run {
            if (this != 0.0) this + commission
            else 0.0
        }
        paymentView.setTotalAmount(Helper.getFormattedValue(Formatter.formatMoney(amount)), paymentView.getCurrency())
    }

    override fun getPaymentViewContainerId() = R.id.scroll_main_lay

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    /**
     * If the chosen method has already passed 3-D Secure, the transfer is treated as done.
     * Otherwise the amount and currency are read again from the view and the payment is sent with
     * the PIN under code 1195.
     */
    override fun onPinConfirmed(code: String) {
        super.onPinConfirmed(code)
        if (getPaymentMethod().isPassed3dSecure) {
            paymentSuccess()
        } else {
            showLoader()
            visaDirectCheckRequestParam?.amount =
                Formatter.formatMoney(paymentView.getDebtAmountDouble())
            visaDirectCheckRequestParam?.currency = paymentView.getCurrency()
            apiManager.payVisaDirectInfo(
                Helper.getAuthToken(this),
                visaDirectCheckRequestParam,
                getPaymentMethod(),
                code, 1195
            )
        }
    }

    /**
     * The PIN-plus-OTP path is not used by this screen.
     */
    override fun makePaymentWithPinAndOtp(pin: String, otpCode: String) {
        //do nothing
    }

    /**
     * Only an OK result from the CVV screen counts. The payment is resent with the stored PIN
     * under code 2195, so its reply skips the needCvv check.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == CVV_REQUEST_CODE) {
                data?.let {
                    showLoader()
                    visaDirectCheckRequestParam?.cvv =
                        it.getStringExtra(EXTRA_CVV_CODE)
                    apiManager.payVisaDirectInfo(
                        Helper.getAuthToken(this),
                        visaDirectCheckRequestParam,
                        getPaymentMethod(),
                        PreferencesManager(this@VisaDirectPaymentActivity).getPin(),
                        2195
                    )
                }
                // Set even when data is null. onPause cleared the flag when the CVV screen opened,
                // and onResume runs after this method, so without this the screen would fall back
                // to quote mode.
                isTransferAction = true
            }
        }
    }

    /**
     * Leaving the screen drops transfer mode, so onResume resets to quote mode unless
     * onActivityResult sets the flag again first.
     */
    override fun onPause() {
        super.onPause()
        isTransferAction = false
    }

    override fun onPaymentActionClick() {
        super.onPaymentActionClick()
        // In quote mode a check request is sent with the current amount and currency, and
        // handleResponse's 195 branch reads the resulting commission. In transfer mode the base
        // class's payment flow starts, which leads to onPinConfirmed.
        if (!isTransferAction) {
            showLoader()

            visaDirectCheckRequestParam?.amount =
                Formatter.formatMoney(paymentView.getDebtAmountDouble())
            visaDirectCheckRequestParam?.currency = paymentView.getCurrency()
            apiManager.checkVisaDirectInfo(
                Helper.getAuthToken(this),
                visaDirectCheckRequestParam,
                getPaymentMethod()
            )
        } else {
            startPayment()
        }
    }

    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        // A new card may carry a different commission, so the quote is dropped before the base
        // class handles the selection.
        updateButtonToCheck(true, null)
        super.onPaymentMethodSelected(paymentMethod)
    }

    override fun onResume() {
        super.onResume()
        if (!isTransferAction) {
            // Resuming in quote mode also clears the CVV and recomputes the total.
            updateButtonToCheck(true, null)
        }
    }

    override fun handleResponse(transactionCode: Int, jsonResponse: JSONObject) {
        // Stops the loader for every code, including ones no branch handles.
        stopLoader()
        when (transactionCode) {
            195 -> {
                val visaDirectCommissionModel = Gson().fromJson(
                    jsonResponse.toString(), VisaDirectCommisionModel::class.java
                )
                // The quote's reference number is stored in the request so the later payment
                // refers to this quote.
                visaDirectCheckRequestParam?.refNumber = visaDirectCommissionModel.refNumber
                updateButtonToCheck(false, visaDirectCommissionModel)
            }
            1195 -> {
                stopLoader()
                val response = Gson().fromJson(
                    jsonResponse.toString(), VisaDirectPayResponse::class.java
                )
                // A reply that needs a CVV opens the CVV screen, and the payment continues in
                // onActivityResult. Otherwise an OTP step is tried first, then an HTML step, and
                // success is shown only when neither applies.
                if (response.needCvv) {
                    startActivityForResult(
                        Intent(
                            this,
                            VisaDirectCvvActivity::class.java
                        ), CVV_REQUEST_CODE
                    )
                } else if (!handleOtpResponse(jsonResponse)) {
                    if (!handleHtmlResponse(jsonResponse)) {
                        paymentSuccess()
                    }
                }
            }
            // Reply to the payment resent with the CVV, handled like 1195 without the CVV check.
            2195 -> {
                stopLoader()
                if (!handleOtpResponse(jsonResponse)) {
                    if (!handleHtmlResponse(jsonResponse)) {
                        paymentSuccess()
                    }
                }
            }
        }
    }

    override fun paymentSuccess() {
        // Success dialog; its OK button opens MainActivity.
        DialogFragmentFactory.Builder(supportFragmentManager).setDescription(
            getString(R.string.transfer_has_been_done_successfully_key)
        ).setDialogType(DialogType.SUCCESS_DIALOG).setTitle(getString(R.string.success_key))
            .setTransparent(true).setPositiveButtonText(getString(R.string.ok_key)).setCancelable(
                true
            ).setPositiveButtonClick {
                val mainIntent = Intent(this, MainActivity::class.java)
                startActivity(mainIntent)
            }.build()
    }
}
