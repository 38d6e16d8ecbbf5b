/*
 * Base activity for payment screens: it preloads the user's saved default payment source, keeps
 * the current payment method in step with the shared payment view, and drives PIN, OTP,
 * card-verification and rocket line loan flows. In onCreate the saved default is read, and one of
 * three requests loads it and installs it through initPaymentMethod. startPayment validates and
 * then either asks for a PIN or goes straight to onPinConfirmed. The screens started for PIN, OTP,
 * HTML verification and the loan flow report back through onActivityResult. paymentMethod,
 * lastChoosePaymentMethod and paidByRocketLine are shared by these paths: onRocketClick sets the
 * flag, the loan result swaps in a placeholder method, and onPaymentActionClick restores the
 * user's own choice. Subclasses supply the view container, validation, the OTP payment call and
 * the success handling.
 */
package am.imwallet.android.activity.payment

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.CardVerificationListener
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.bankcard.AttachCardActivity
import am.imwallet.android.activity.banking.ApplyLoanActivity
import am.imwallet.android.activity.banking.ApplyLoanPersonalInfoActivity
import am.imwallet.android.activity.banking.LoanInfoActivity
import am.imwallet.android.activity.banking.VerifyCodeOpenType
import am.imwallet.android.activity.banking.VerifySmsCodeActivity
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.BankCardApiManager
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.api.PersonalDataManager
import am.imwallet.android.data.Account
import am.imwallet.android.data.BankCardListResponseModel
import am.imwallet.android.data.BankCardType
import am.imwallet.android.data.PaymentMethod
import am.imwallet.android.data.PaymentSourceType
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.RocketLineDate
import am.imwallet.android.data.RocketLinePaymentRequestData
import am.imwallet.android.data.UserDefaultPayment
import am.imwallet.android.data.banking.ApplyLoanClientInfo
import am.imwallet.android.data.banking.AttachCardBankingModel
import am.imwallet.android.data.banking.BankCardModel
import am.imwallet.android.data.banking.BankingAccountModel
import am.imwallet.android.data.banking.BankingAccountResponseModel
import am.imwallet.android.data.banking.PaymentSource
import am.imwallet.android.data.orderCard.CardFiltredData
import am.imwallet.android.data.serializer.BankCardTypeSerializer
import am.imwallet.android.paymentmanagment.PaymentManager
import am.imwallet.android.paymentmanagment.PaymentView
import am.imwallet.android.util.DialogUtils
import am.imwallet.android.util.Helper.getAccount
import am.imwallet.android.util.Helper.getApplicationConfig
import am.imwallet.android.util.Helper.getAuthToken
import am.imwallet.android.util.Helper.isEmpty
import am.imwallet.android.util.getUserPaymentDefaultValue
import am.imwallet.android.util.isUserHasDefaultPayment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout

import androidx.annotation.CallSuper

import com.google.gson.Gson
import com.google.gson.GsonBuilder

import org.json.JSONObject

/**
 * T is handed to ApiClient; implementing PaymentActionListener lets the payment view call back
 * into onPaymentActionClick, onRocketClick and onPaymentMethodSelected.
 */
abstract class PaymentBaseActivity<T : ApiManager?> : ApiClient<T>(), PaymentManager.PaymentActionListener {

    companion object {
        /**
         * The launching Intent carries parcelable RocketLineData under this key, read in
         * beforeViewCreated.
         */
        const val EXTRA_ROCKET_LINE_DATA = "rocket_line_data_extra"
        /**
         * Boolean extra read in beforeViewCreated; it defaults to false, which keeps the rocket
         * line hidden.
         */
        const val EXTRA_ROCKET_LINE_CHECK_ENABLED = "rocket_line_check_enabled_extra"
        /**
         * The loan flow returns a JSON string under this key, parsed in onActivityResult into
         * RocketLinePaymentRequestData.
         */
        const val EXTRA_ROCKET_LINE_PAY_INFO = "rocketLinePayInfo"
        /**
         * Each request code must differ from the others and from ConfirmPinActivity.REQUEST_CODE,
         * because onActivityResult takes the first matching when branch.
         */
        private const val OTP_VERIFICATION_REQ_CODE = 12344
        private const val ROCKET_LINE_ACTION_REQ_CODE = 12345
        private const val RC_CARD_VERIFICATION = 12346
        /**
         * The OTP screen receives the response's "key_last_request_params" string under this key.
         */
        const val EXTRA_LAST_PAYMENT_DATA = "last_payment_data_extra"
    }

    /**
     * Backing cache for the lazy paymentView getter; it stays null until the first read.
     */
    private var createdPaymentView: PaymentView? = null
    /**
     * Source picked for the commission while the commission selector is active; subclasses read it
     * through getCommissionPaymentMethod.
     */
    private var commissionPaymentMethod: PaymentMethod? = null
    /**
     * One of the gates combined with account and config flags before the rocket line is shown.
     */
    private var rocketLineCheckEnable = false
    private var rocketLineData: RocketLineData? = null
    /**
     * Set only when the loan flow returns RESULT_OK; it stays null otherwise.
     */
    private var rocketLinePaymentRequestData: RocketLinePaymentRequestData? = null
    /**
     * Set to true in onRocketClick and cleared in onPaymentActionClick; while it is true, onError
     * opens the loan info screen and isErrorHandled returns true.
     */
    private var paidByRocketLine = false
    /**
     * Method used for the next payment; it starts as account balance with no card and may be
     * replaced by a placeholder after the loan flow.
     */
    private var paymentMethod = PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null)
    /**
     * The user's own last choice, kept apart from paymentMethod so onPaymentActionClick can undo
     * the placeholder set after a rocket line result.
     */
    private var lastChoosePaymentMethod: PaymentMethod = paymentMethod


    /**
     * The pin default is evaluated at each call, so callers that omit it get the currently saved
     * PIN.
     */
    abstract fun makePaymentWithPinAndOtp(
        pin: String = getSavedPin(),
        otpCode: String
    )

    /**
     * Returning false stops both startPayment and onRocketClick before any request or screen is
     * started.
     */
    abstract fun validatePaymentDetails(): Boolean

    /**
     * Id of the LinearLayout that PaymentManager fills; it is looked up on the first read of
     * paymentView.
     */
    abstract fun getPaymentViewContainerId(): Int

    /**
     * Called only when the OTP verification screen returns RESULT_OK.
     */
    abstract fun paymentSuccess()

    /**
     * Final so every payment screen preloads the default source; reading paymentView here builds
     * the payment view, so the container must already be findable.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account: Account? = getAccount(this)
        if (account != null) {
            if (account.isUserHasDefaultPayment(this)
                && paymentView.hasDefaultFunction()
            ) {
                val paymentDefaultValue = account.getUserPaymentDefaultValue(this)
                // Each branch loads the saved source only if the view supports that source kind,
                // plus the saved currency for the account and card kinds; an unknown or null type
                // keeps the account-balance default.
                when (paymentDefaultValue?.paymentSourceType) {
                    PaymentSourceType.TYPE_IDBANK_ACCOUNT -> {
                        if (paymentView.isAccountEnabled() && paymentView.isAvailableCurrency(
                                paymentDefaultValue.paymentSourceCurrency
                            )
                        ) {
                            // The dialog is shown only when isDisableProgress is true, and each
                            // callback dismisses it under the same check, so shows and dismissals
                            // stay paired.
                            if (paymentView.isDisableProgress())
                                showProgressDialog()
                            getDefaultIdBankAccount(paymentDefaultValue)
                        }
                    }
                    PaymentSourceType.TYPE_IDBANK_CARD -> {
                        if (paymentView.isCardsEnabled() && paymentView.isAvailableCurrency(
                                paymentDefaultValue.paymentSourceCurrency
                            )
                        ) {
                            if (paymentView.isDisableProgress())
                                showProgressDialog()
                            getDefaultIdBankCard(paymentDefaultValue)
                        }
                    }
                    PaymentSourceType.TYPE_ATTACH_CARD -> {
                        if (paymentView.isAttachCardEnabled()) {
                            if (paymentView.isDisableProgress())
                                showProgressDialog()
                            getDefaultCard(paymentDefaultValue!!)
                        }
                    }
                    else -> {}
                }
            }
        } else {
            // Without an account nothing is loaded, and any progress dialog is closed.
            dismissProgressDialog()
        }
    }


    /**
     * Loads the attached-card list and installs the first card whose bindingId equals the saved
     * paymentSourceId; if no card matches, the balance method stays in place.
     */
    private fun getDefaultCard(defaultPayment: UserDefaultPayment) {
        BankCardApiManager(this, object : ApiManager.ApiListener {
            override fun onResponse(id: Int, response: JSONObject?) {
                val gsonBuilder = GsonBuilder()
                // Registers the custom serializer so BankCardType fields in the list deserialize
                // through it rather than Gson's default handling.
                gsonBuilder.registerTypeAdapter(BankCardType::class.java, BankCardTypeSerializer())
                val gson = gsonBuilder.create()
                var bankCards = gson.fromJson(
                    response.toString(),
                    BankCardListResponseModel::class.java
                )
                // Linear scan that stops at the first match, so a duplicated bindingId resolves to
                // the earliest card in the list.
                for (i in bankCards.bankCards.indices) {
                    if (defaultPayment.paymentSourceId == bankCards.bankCards[i].bindingId) {
                        initPaymentMethod(
                            PaymentMethod(
                                PaymentMethod.PaymentMethodType.BANK_CARD,
                                bankCards.bankCards[i]
                            )
                        )
                        break
                    }
                }
                if (paymentView.isDisableProgress()) dismissProgressDialog()
            }

            // On failure the progress dialog is closed under the same condition used to open it,
            // and the error goes to the shared alert logic.
            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                if (paymentView.isDisableProgress()) dismissProgressDialog()
                showRequestError(errorType, exception)
            }

        }).getBankCardList(getAuthToken(this))
    }

    /**
     * Requests the single client card named by the saved paymentSourceId; if "Result" is missing
     * or JSON null, the current method is left unchanged.
     */
    private fun getDefaultIdBankCard(getDefaultPayment: UserDefaultPayment) {
        BankClientApiManger(this, object : ApiManager.ApiListener {
            override fun onResponse(id: Int, response: JSONObject) {
                if (!response.isNull("Result")) {
                    val gson = Gson()
                    var model = gson.fromJson(
                        response.optJSONObject("Result")?.toString(),
                        BankCardModel::class.java
                    )
                    getDefaultPayment.let { payment ->
                        model?.let { model ->
                            initPaymentMethod(
                                PaymentMethod(
                                    CardFiltredData().apply {
                                        // A non-empty mainBalance selects model.balance; otherwise
                                        // the nested bankCurrencyBalance.balance is used, so an
                                        // empty mainBalance shows the nested value.
                                        balance =
                                            if (!TextUtils.isEmpty(model.mainBalance)) model.balance else model.bankCurrencyBalance.balance
                                        bankAccount = model.accountNumber
                                        cardNumber = model.number
                                        currency = model.currency
                                        // The card image comes from the saved default record, not
                                        // from the card response.
                                        url = payment.cardImageUrl
                                    }, true)
                            )
                        }
                    }
                }
                if (paymentView.isDisableProgress()) dismissProgressDialog()
            }

            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                if (paymentView.isDisableProgress()) dismissProgressDialog()
                showRequestError(errorType, exception)
            }
        }).getClientCard(getAuthToken(this), getDefaultPayment.paymentSourceId)
    }

    /**
     * Requests the current account named by the saved id and installs the first listed account; a
     * null response model or an empty list leaves the method unchanged.
     */
    private fun getDefaultIdBankAccount(getDefaultPayment: UserDefaultPayment) {
        BankClientApiManger(this, object : ApiManager.ApiListener {
            override fun onResponse(id: Int, response: JSONObject?) {
                var bankingAccountModel: BankingAccountModel? = null
                var bankingAccountResponse = Gson().fromJson(
                    response.toString(),
                    BankingAccountResponseModel::class.java
                )

                if (bankingAccountResponse != null && bankingAccountResponse.bankingAccountModelList != null) {
                    bankingAccountModel = bankingAccountResponse.bankingAccountModelList.firstOrNull()
                    if (bankingAccountModel != null) {
                        val paymentMethod = PaymentMethod(
                            CardFiltredData().apply {
                                balance = bankingAccountModel.balance
                                bankAccount = bankingAccountModel.accountNumber
                                // The account number fills both the account and card number
                                // fields, because an account has no card number of its own.
                                cardNumber = bankingAccountModel.accountNumber
                                // The numeric code becomes a label through getCurrency, for
                                // example "978" gives the eur_key string and an unknown code gives
                                // "".
                                currency = getCurrency(bankingAccountModel.codeCurrency)
                            }, false
                        )
                        initPaymentMethod(paymentMethod)
                    }

                }
                if (paymentView.isDisableProgress()) dismissProgressDialog()

            }

            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                if (paymentView.isDisableProgress()) dismissProgressDialog()
                showRequestError(errorType, exception)
            }

        }).getClientCurrentAccount(getAuthToken(this), getDefaultPayment.paymentSourceId)
    }


    /**
     * errorType 2 shows the no-internet string; any other type shows the exception message only
     * when it is non-empty, and otherwise shows nothing.
     */
    private fun showRequestError(errorType: Int, exception: Exception?) {
        when (errorType) {
            2 -> showErrorAlert(getString(R.string.no_internet_error_key))
            else -> if (exception != null && !isEmpty(exception.message)) showErrorAlert(exception.message)
        }
    }

    /**
     * Lets subclasses set the commission source directly; onPaymentMethodSelected also writes this
     * field when the commission selector is active.
     */
    protected fun setCommissionPaymentMethod(paymentMethod: PaymentMethod?) {
        commissionPaymentMethod = paymentMethod
    }

    /**
     * Both fields are stored before updateBalanceAndRocketLine reads them; the debt reset goes
     * through createdPaymentView, so it only touches a view that already exists.
     */
    protected fun updateRocketLine(rocketLineCheckEnable: Boolean, rocketLineData: RocketLineData?) {
        this.rocketLineData = rocketLineData
        this.rocketLineCheckEnable = rocketLineCheckEnable
        updateBalanceAndRocketLine()
        if (rocketLineCheckEnable) createdPaymentView?.resetDebtAmount()
    }

    /**
     * Turns the "Result" array into payment methods. A missing or empty array gives an empty list.
     * Sources are sorted by PaymentSource's natural order before mapping. For accountType 3 the
     * card number is the account number and the flag is false; for any other type, null included,
     * cardId and true are used.
     */
    protected fun parsePaymentMethods(response: JSONObject): List<PaymentMethod> {
        val paymentMethods = arrayListOf<PaymentMethod>()
        val paymentSources = arrayListOf<PaymentSource>()
        val resultArray = response.optJSONArray("Result")
        if (resultArray != null && resultArray.length() > 0) {
            for (i in 0 until resultArray.length()) {
                val paymentSource =
                    Gson().fromJson(resultArray[i].toString(), PaymentSource::class.java)
                paymentSources.add(paymentSource)
            }
        }
        if (paymentSources.isNotEmpty()) {
            // Sorting uses PaymentSource's compareTo, so the returned order follows that
            // comparison rather than the server's order.
            paymentSources.sort()
            for (paymentSource in paymentSources) {
                val cardFiltredData = CardFiltredData().apply {
                    balance = paymentSource!!.balance
                    bankAccount = paymentSource.accountNumber
                    // For example accountType null or 1 gives cardId, while 3 gives accountNumber.
                    cardNumber = if (paymentSource.accountType != null && paymentSource.accountType == 3) paymentSource.accountNumber else paymentSource.cardId
                    expiryDate = paymentSource.expiryDate
                    url = paymentSource.imageUrl
                    currency = paymentSource.currency
                }
                paymentMethods.add(
                    PaymentMethod(
                        cardFiltredData,
                        paymentSource!!.accountType == null || paymentSource.accountType != 3
                    )
                )
            }
        }
        return paymentMethods
    }

    /**
     * Loads the client's personal data and starts the loan flow. If marital status, education or
     * family members is empty, the personal-info screen opens first; otherwise ApplyLoanActivity
     * opens directly. Both receive the selected month as JSON, the ROCKET_LINE type, the month,
     * the amount ("0" when no view exists yet) and the interest rate. Both use
     * ROCKET_LINE_ACTION_REQ_CODE, so their results are handled the same way.
     */
    private fun checkClientPersonalInfo(selectedMonth: RocketLineDate) {
        BankClientApiManger(this, object : ApiManager.ApiListener {
            override fun onResponse(id: Int, response: JSONObject) {
                dismissProgressDialog()
                val bankClientPersonalInfo: ApplyLoanClientInfo = Gson().fromJson(
                    response.getJSONObject("Result").toString(),
                    ApplyLoanClientInfo::class.java
                )
                // Any one empty field is enough to send the user to complete their personal info
                // before applying.
                if (TextUtils.isEmpty(bankClientPersonalInfo.maritalStatusCode) || TextUtils.isEmpty(
                        bankClientPersonalInfo.educationCode
                    ) || TextUtils.isEmpty(bankClientPersonalInfo.familyMembers)
                ) {
                    val intent: Intent =
                        Intent(
                            this@PaymentBaseActivity,
                            ApplyLoanPersonalInfoActivity::class.java
                        )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_LOAN_INFO,
                                Gson().toJson(selectedMonth).toString()
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE,
                                ApplyLoanType.ROCKET_LINE
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_ROCKET_LINE_TYPE,
                                selectedMonth.month
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_PAY_AMOUNT,
                                createdPaymentView?.getTotalAmountWithoutCurrency() ?: "0"
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_INTEREST_RATE,
                                selectedMonth.interestRate
                            )
                    // The loan result comes back in onActivityResult under
                    // ROCKET_LINE_ACTION_REQ_CODE.
                    startActivityForResult(intent, ROCKET_LINE_ACTION_REQ_CODE)
                } else {
                    val intent: Intent =
                        Intent(this@PaymentBaseActivity, ApplyLoanActivity::class.java)
                            .putExtra(
                                ApplyLoanActivity.EXTRA_LOAN_INFO,
                                Gson().toJson(selectedMonth).toString()
                            )
                            .putExtra(
                                ApplyLoanActivity.EXTRA_LOAN_PROCESS_ID,
                                ""
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE,
                                ApplyLoanType.ROCKET_LINE
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_ROCKET_LINE_TYPE,
                                selectedMonth.month
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_PAY_AMOUNT,
                                createdPaymentView?.getTotalAmountWithoutCurrency() ?: "0"
                            )
                            .putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_INTEREST_RATE,
                                selectedMonth.interestRate
                            )
                    startActivityForResult(intent, ROCKET_LINE_ACTION_REQ_CODE)
                }
            }

            // Errors follow the same rules as showRequestError, after the progress dialog from
            // onRocketClick is closed.
            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                dismissProgressDialog()
                when (errorType) {
                    2 -> showErrorAlert(getString(R.string.no_internet_error_key))
                    else -> {
                        if (exception != null) if (!isEmpty(exception.message)) {
                            showErrorAlert(exception.message)
                        }
                    }
                }
            }
        }).getClientInfo(getAuthToken(this))
    }

    /**
     * Copies the card details of the last user-chosen method; when that method has no bankCard,
     * such as account balance, the model is returned empty.
     */
    private fun getAttachCardInfo(): AttachCardBankingModel {
        val attachCardBankingModel = AttachCardBankingModel()
        lastChoosePaymentMethod.bankCard?.let {
            attachCardBankingModel.bindingId = it.bindingId
            attachCardBankingModel.cardName = it.cardName
            attachCardBankingModel.cardNumberTail = it.cardNumberTail
            attachCardBankingModel.expiry = it.expiry
            attachCardBankingModel.cardType = it.cardType
            attachCardBankingModel.setCardVerificationType(it.cardVerificationType.value)
        }
        return attachCardBankingModel
    }

    /**
     * Shows the account balance only while the account-balance method is selected. The rocket line
     * is shown only when the account uses payment limits, the check is enabled, the config allows
     * it, the account is a citizen and the available limit is at least the minimum. Missing data
     * gives 0.0 for both limits, so the limit test passes, but the null check then skips both
     * initializeRocketLine calls.
     */
    protected fun updateBalanceAndRocketLine() {
        val account = getAccount(this)
        if (account != null) {
            val paymentView: PaymentView = this.paymentView
            if (paymentMethod.paymentMethodType == PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE) {
                paymentView.setBalance(
                    getString(
                        R.string.dram_sign,
                        (account.getFormattedBalance())
                    )
                )
            }
            val limit = rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0
            val minAmount = rocketLineData?.rocketLineLimit?.minAmountLimit ?: 0.0
            // For example, availableLimit 5000 with minAmountLimit 10000 hides the rocket line
            // even when every flag is set.
            if (!account.isUsePaymentLimit
                || !rocketLineCheckEnable
                || !getApplicationConfig(this).isRocketLineEnabled
                || !account.isArmenianCitizen
                || limit < minAmount
            ) {
                paymentView.initializeRocketLine(false)
            } else if (rocketLineData != null) {
                paymentView.initializeRocketLine(true, rocketLineData!!)
                // The lambda maps each month entry to its month value for the zero-rate alert
                // check.
                paymentView.checkAvailabilityToShowZeroRateAlert(rocketLineData!!) { rocketLineMonth, position -> rocketLineMonth?.month }
            }
        }
    }

    /**
     * Sets both method fields like initPaymentMethod, then re-evaluates the rocket line with one
     * extra gate: a missing or empty processId also hides it. Without an account only the fields
     * change.
     */
    protected fun selectPaymentMethod(paymentMethod: PaymentMethod) {
        val account = getAccount(this)
        this.paymentMethod = paymentMethod
        lastChoosePaymentMethod = paymentMethod
        if (account != null) {
            val paymentView: PaymentView = this.paymentView
            paymentView.initPaymentSource(paymentMethod)
            val limit = rocketLineData?.rocketLineLimit?.availableLimit ?: 0.0
            val minAmount = rocketLineData?.rocketLineLimit?.minAmountLimit ?: 0.0
            val rocketLineProcessId = rocketLineData?.rocketLineLimit?.processId
            if (!account.isUsePaymentLimit
                || !rocketLineCheckEnable
                || !getApplicationConfig(this).isRocketLineEnabled
                || !account.isArmenianCitizen
                || limit < minAmount
                || isEmpty(rocketLineProcessId)
            ) {
                paymentView.initializeRocketLine(false)
            } else if (rocketLineData != null) {
                paymentView.initializeRocketLine(true, rocketLineData!!)
                paymentView.checkAvailabilityToShowZeroRateAlert(rocketLineData!!) { rocketLineMonth, position -> rocketLineMonth?.month }
            }
        }
    }

    /**
     * When "NeedOtp" is true, opens SMS verification with the phone and last request params, both
     * defaulting to "". Returns the flag so the caller can skip normal success handling; RESULT_OK
     * later leads to paymentSuccess.
     */
    protected fun handleOtpResponse(response: JSONObject): Boolean {
        val needOtp = response.optBoolean("NeedOtp", false)
        if (needOtp) {
            val intent = Intent(this, VerifySmsCodeActivity::class.java)
            intent.putExtra(
                "extraUserPhone",
                response.optString("Phone", "")
            )
            intent.putExtra("openVerifySource", VerifyCodeOpenType.MAKE_PAYMENT)
            intent.putExtra(
                EXTRA_LAST_PAYMENT_DATA,
                response.optString(
                    "key_last_request_params",
                    ""
                )
            )
            startActivityForResult(intent, OTP_VERIFICATION_REQ_CODE)
        }
        return needOtp
    }

    protected fun handleHtmlResponse(response: JSONObject): Boolean {
        // The regex matches a single literal backslash, so every backslash is removed, for example
        // \" becomes ".
        val html = response.optString("Html").replace("\\\\".toRegex(), "")
        // A non-empty page closes both loaders and opens the web view with the HTML passed under
        // "url"; RESULT_OK retries the payment from onActivityResult.
        if (!isEmpty(html)) {
            dismissProgressDialog()
            stopLoader()
            val intent = Intent(this, WebViewActivity::class.java)
            intent.putExtra("url", html)
            intent.putExtra("type", "html")
            startActivityForResult(intent, RC_CARD_VERIFICATION)
            return true
        }
        return false
    }

    /**
     * Validation runs first; then either the PIN screen, whose result comes back under
     * ConfirmPinActivity.REQUEST_CODE, or the saved PIN passed straight to onPinConfirmed.
     */
    protected fun startPayment() {
        if (!validatePaymentDetails()) {
            return
        }
        if (isPayWithPinEnabled) {
            startPaymentAuthentication()
        } else {
            onPinConfirmed(getSavedPin())
        }
    }

    /**
     * Maps ISO 4217 numeric codes to display labels: localized resource strings for AMD, RUB, USD
     * and EUR, and fixed letter codes for the rest; a null or unlisted code gives "".
     */
    fun getCurrency(currencyCode: String?): String? {
        if (currencyCode != null)
            when (currencyCode) {
                "051" -> return getString(R.string.amd_key) //ARM
                "348" -> return "HUF"
                "398" -> return "KZT"
                "554" -> return "NZD"
                "578" -> return "NOK"
                "643" -> return getString(R.string.rur_key) // RUB
                "752" -> return "SEK"
                "840" -> return getString(R.string.usd_key) // USD
                "959" -> return "XAU"
                "961" -> return "XAG"
                "962" -> return "XPT"
                "978" -> return getString(R.string.eur_key) //EUR
                "985" -> return "PLN"
            }
        return ""
    }

    /**
     * Removes the card binding chosen in the invalid-card dialog; on success it opens the
     * attach-card screen marked as coming from payment, and failures go to showRequestError.
     */
    private fun deleteBankCard(bindingId: String) {
        BankClientApiManger(this, object : ApiManager.ApiListener {
            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                showRequestError(errorType, exception)
            }

            override fun onResponse(id: Int, response: JSONObject?) {
                val intent = Intent(this@PaymentBaseActivity, AttachCardActivity::class.java)
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .putExtra("isFromPaymentPage", true)
                startActivity(intent)
            }

        }).removeBankCard(getAuthToken(this), bindingId, 253)

    }

    /**
     * Open so subclasses can react to a preloaded source; it updates both method fields and the
     * view but, unlike selectPaymentMethod, leaves the rocket line as it is.
     */
    open fun initPaymentMethod(paymentMethod: PaymentMethod) {
        this.paymentMethod = paymentMethod
        lastChoosePaymentMethod = paymentMethod
        paymentView.initPaymentSource(paymentMethod)
    }

    protected fun getPaymentMethod(): PaymentMethod {
        return this.paymentMethod
    }

    /**
     * True between onRocketClick and the next onPaymentActionClick.
     */
    protected fun isPaidByRocketLine(): Boolean {
        return paidByRocketLine
    }

    protected fun getCommissionPaymentMethod(): PaymentMethod? {
        return commissionPaymentMethod
    }

    /**
     * Reads the rocket line flag and data from the launching Intent; absent extras leave false and
     * null.
     */
    override fun beforeViewCreated(savedInstanceState: Bundle?) {
        rocketLineCheckEnable =
            intent.getBooleanExtra(EXTRA_ROCKET_LINE_CHECK_ENABLED, false)
        rocketLineData =
            intent.getParcelableExtra(EXTRA_ROCKET_LINE_DATA)
    }

    /**
     * A rocket line payment takes priority and opens the loan info screen with its close flag.
     * errorType 7 shows the invalid-card dialog built from the last chosen card, whose
     * attachAndRemove deletes that binding. Every other error goes to the base handling.
     */
    override fun onError(id: Int, errorType: Int, exception: Exception?) {
        if (paidByRocketLine) {
            startActivity(
                Intent(
                    this,
                    LoanInfoActivity::class.java
                ).putExtra("close_to_dashboard_extra", true)
            );
        } else if (errorType == 7) {
            DialogUtils.showInvalidCardDialog(this, getAttachCardInfo(), object :
                CardVerificationListener {
                override fun attachAndRemove(bindingId: String) {
                    deleteBankCard(bindingId)
                }
            })
        } else {
            super.onError(id, errorType, exception)
        }
    }

    /**
     * Reports errors as handled exactly while a rocket line payment is in progress, matching the
     * first branch of onError.
     */
    override fun isErrorHandled(): Boolean {
        return paidByRocketLine
    }

    /**
     * Overriders must call super; it clears the rocket line flag and puts back the user's choice,
     * undoing the placeholder method set after the loan flow.
     */
    @CallSuper
    override fun onPaymentActionClick() {
        paidByRocketLine = false
        paymentMethod = lastChoosePaymentMethod
    }

    /**
     * Validates, marks the payment as rocket line, then sends checkKDAHK with an empty second
     * argument. OpCode 0 continues to checkClientPersonalInfo, any other value shows OpDesc when
     * present, and a missing OpCode counts as -1. The flag stays true after a failure until the
     * next onPaymentActionClick.
     */
    override fun onRocketClick(rocketLineData: RocketLineDate) {
        if (!validatePaymentDetails()) return
        paidByRocketLine = true

        val personalDataManager =
            PersonalDataManager(this, object : ApiManager.ApiListener {
                override fun onResponse(id: Int, response: JSONObject) {
                    dismissProgressDialog()
                    if (response.optInt("OpCode", -1) == 0) {
                        checkClientPersonalInfo(rocketLineData)
                    } else {
                        if (response.has("OpDesc")) showErrorAlert(response.getString("OpDesc"))
                    }
                }

                override fun onError(id: Int, errorType: Int, exception: Exception?) {
                    dismissProgressDialog()
                    when (errorType) {
                        2 -> showErrorAlert(getString(R.string.no_internet_error_key))
                        else -> {
                            if (exception != null) if (!isEmpty(exception.message)) {
                                showErrorAlert(exception.message)
                            }
                        }
                    }
                }
            })
        // The dialog is dismissed in both callbacks, and checkClientPersonalInfo dismisses its
        // own.
        showProgressDialog()
        personalDataManager.checkKDAHK(
            getAuthToken(this),
            ""
        )
    }

    /**
     * Builds the payment view once, inside the container from getPaymentViewContainerId, and
     * caches it; throws IllegalStateException if PaymentManager yields none.
     */
    protected val paymentView: PaymentView
        get() {
        if (createdPaymentView == null) {
            val paymentViewContainer = findViewById<LinearLayout>(getPaymentViewContainerId())
            val paymentManager = PaymentManager(this)
            paymentManager.createPaymentView(this, paymentViewContainer)
            createdPaymentView = paymentManager.getPaymentView()
        }
        return createdPaymentView ?: throw IllegalStateException("PaymentView must not be null")
    }

    protected fun getRocketLinePaymentRequestData(): RocketLinePaymentRequestData? {
        return rocketLinePaymentRequestData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Stores the loan pay info and replaces paymentMethod with an empty card placeholder
            // (flag false) before paying with the saved PIN; lastChoosePaymentMethod is left alone
            // so it can be restored.
            ROCKET_LINE_ACTION_REQ_CODE -> if (resultCode == RESULT_OK) {
                rocketLinePaymentRequestData = Gson().fromJson(
                    data?.getStringExtra(EXTRA_ROCKET_LINE_PAY_INFO),
                    RocketLinePaymentRequestData::class.java
                )
                val cardFiltredData = CardFiltredData()
                paymentMethod = PaymentMethod(cardFiltredData, false)
                onPinConfirmed(getSavedPin())
            }
            ConfirmPinActivity.REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    // The pin is null if the result carries no data, and it is passed on as is.
                    val pin = data?.getStringExtra(ConfirmPinActivity.EXTRA_PIN_KEY)
                    onPinConfirmed(pin)
                }
                //no need to handle result CANCEL
            }
            RC_CARD_VERIFICATION -> {
                if (resultCode == RESULT_OK) {
                    // After card verification both fields switch to a balance method flagged
                    // isPassed3dSecure before retrying; setting the flag after assignment still
                    // marks the same object.
                    val pM = PaymentMethod(PaymentMethod.PaymentMethodType.ACCOUNT_BALANCE, null)
                    paymentMethod = pM
                    lastChoosePaymentMethod = pM
                    pM.isPassed3dSecure = true
                    onPinConfirmed(getSavedPin())
                }
            }
            OTP_VERIFICATION_REQ_CODE -> {
                // Only RESULT_OK counts as success; any other result is ignored.
                if (resultCode == RESULT_OK) paymentSuccess()
            }
            else -> {}
        }
    }

    /**
     * Routes the selection by the view's active selector: a commission choice updates only the
     * commission source, and any other choice replaces both main method fields.
     */
    override fun onPaymentMethodSelected(paymentMethod: PaymentMethod) {
        super.onPaymentMethodSelected(paymentMethod)
        if (paymentView.isCommissionPaymentViewSelected) {
            commissionPaymentMethod = paymentMethod
            paymentView.initCommissionPaymentSource(paymentMethod)
        } else {
            this.paymentMethod = paymentMethod
            lastChoosePaymentMethod = paymentMethod
            paymentView.initPaymentSource(paymentMethod)
        }
    }

}
