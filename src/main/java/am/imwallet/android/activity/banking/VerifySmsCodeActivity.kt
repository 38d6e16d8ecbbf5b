/*
 * Collects an SMS verification code and acts on it according to the open type passed in the
 * intent. For the two loan types it starts a loan process and polls its state until the server
 * settles it. For ROCKET_LINE it hands the code back to the caller, and for MAKE_PAYMENT it
 * resubmits stored payment data with the code attached. setupView reads the extras first, because
 * the click handler and the labels both read the lateinit verifyCodeOpenType. Replies arrive in
 * handleResponse by request code: 226 yields a ProcessId that 227 then polls, and 2011111 closes
 * the screen with a result.
 */
package am.imwallet.android.activity.banking

import am.idram.library.payment_screen.data.ApplyLoanType
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject

class VerifySmsCodeActivity : ApiClient<BankClientApiManger>() {

    /**
     * Intent extra keys set by callers. The open type under EXTRA_VERIFY_OPEN_SOURCE is required,
     * because setupView casts it without a null check and a missing value throws.
     */
    companion object {
        const val EXTRA_VERIFY_OPEN_SOURCE = "openVerifySource"
        const val EXTRA_USER_PHONE = "extraUserPhone"
        const val EXTRA_TITLE = "extraTitle"
        const val EXTRA_HELPER_INFO = "extraHelperInfo"
        const val EXTRA_RESULT_CODE = "extraResultCode"
    }

    private lateinit var verifyCodeOpenType: VerifyCodeOpenType
    private var userPhone: String? = null
    private var extraTitle = ""
    private var extraHelperInfo: String? = null
    private var extraRepaymentDate: String? = null

    /**
     * Set only when a 226 reply carries a Result. The 227 handling reads it both for polling and
     * for the ApplyLoanActivity extras.
     */
    private lateinit var processId: String
    /**
     * Holds the delayed poll runnables so that onDestroy can drop them all at once.
     */
    private val loanPollHandler = Handler()
    private lateinit var txtPhoneNumberInfo: TextView
    private lateinit var txtVerifyCode: EditText
    private lateinit var txtTitle: TextView
    private lateinit var txtPhoneNumber: TextView
    private lateinit var btnVerify: Button

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    override fun onDestroy() {
        // Passing null removes every pending callback, so no poll fires against a destroyed
        // activity.
        loanPollHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }


    override fun setupView(): Boolean {
        setContentView(R.layout.activity_verification_code_syncronization)
        verifyCodeOpenType = intent.getSerializableExtra(EXTRA_VERIFY_OPEN_SOURCE) as VerifyCodeOpenType
        userPhone = intent.getStringExtra(EXTRA_USER_PHONE)
        // Defaults to an empty string, so the value forwarded to getLoanProcess and
        // ApplyLoanActivity is never null.
        extraHelperInfo = intent.getStringExtra(EXTRA_HELPER_INFO) ?: ""
        extraRepaymentDate =
                intent.getStringExtra(ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_REPAYMENT_DATE) ?: ""
        extraTitle = intent.getStringExtra(EXTRA_TITLE) ?: ""
        // initView must run before initViewInfoByType, which writes to the views that initView
        // looks up.
        initView()
        initViewInfoByType()
        return true
    }


    override fun handleResponse(requestCode: Int, jsonObject: JSONObject?) {
        when (requestCode) {
            226 -> {
                // The response is assumed non-null; a null jsonObject throws here.
                val result = jsonObject!!.optJSONObject("Result")
                if (result != null) {
                    // When Result is absent, no loan process is polled and the server message is shown.
                    processId = result.optString("ProcessId")
                    apiManager.getLoanProcess(Helper.getAuthToken(this), processId, this.extraHelperInfo)
                } else {
                    dismissProgressDialog()
                    showErrorAlert(jsonObject.optString("OpDesc"))
                }
            }
            227 -> {
                // optInt yields 0 when OpCode is absent, so a reply without it is treated as
                // success.
                val opCode = jsonObject!!.optInt("OpCode")
                if (opCode == 0) {
                    // getJSONArray throws when Result is missing. Only element 0 is forwarded
                    // below, and an empty array throws at that index.
                    val result = jsonObject.getJSONArray("Result")
                    val applyLoanIntent = Intent(this, ApplyLoanActivity::class.java)
                    // ROCKET_LINE and MAKE_PAYMENT add no loan type, so ApplyLoanActivity receives
                    // only the loan info and the process id.
                    when (verifyCodeOpenType) {
                        VerifyCodeOpenType.CREDIT_LINE -> {
                            applyLoanIntent.putExtra(
                                    ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE,
                                    ApplyLoanType.CREDIT_LINE
                            )
                            applyLoanIntent.putExtra(
                                    ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_MASKED_NUMBER,
                                    this.extraHelperInfo
                            )
                            applyLoanIntent.putExtra(
                                    ApplyLoanPersonalInfoActivity.EXTRA_CREDIT_LINE_REPAYMENT_DATE,
                                    this.extraRepaymentDate
                            )
                        }
                        VerifyCodeOpenType.ROCKET_LOAN -> applyLoanIntent.putExtra(
                                ApplyLoanPersonalInfoActivity.EXTRA_LOAN_TYPE,
                                ApplyLoanType.LOAN
                        )
                        else -> {
                        }
                    }
                    applyLoanIntent.putExtra(ApplyLoanActivity.EXTRA_LOAN_INFO, result[0].toString())
                    applyLoanIntent.putExtra(ApplyLoanActivity.EXTRA_LOAN_PROCESS_ID, processId)

                    dismissProgressDialog()
                    startActivity(applyLoanIntent)
                } else if (opCode == 155) {
                    dismissProgressDialog()
                    showErrorAlert(jsonObject.optString("OpDesc")) {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra("selectedTabIndex", 1)
                        dismissProgressDialog()
                        this.startActivity(intent)
                        finishAffinity()
                    }
                } else {
                    // The loan process is not ready yet, poll again later
                    // Polling repeats every 5000 ms (5 s) with the same processId until the server
                    // answers with OpCode 0 or 155. The no-argument Handler posts to the calling
                    // thread's Looper.
                    loanPollHandler.postDelayed(
                            {
                                apiManager.getLoanProcess(
                                        Helper.getAuthToken(this),
                                        processId,
                                        this.extraHelperInfo
                                )
                            },
                            5000
                    )

                }

            }
            2011111 -> {
                dismissProgressDialog()
                // Unlike the 227 branch, getInt throws when OpCode is absent rather than
                // defaulting to 0.
                val opCode = jsonObject!!.getInt("OpCode")

                when (opCode) {
                    0 -> {
                        setResult(Activity.RESULT_OK, Intent())
                        finish()
                    }
                    // OpCode 52 only shows the message and keeps the screen open, so the user can
                    // enter the code again. Every other nonzero code cancels.
                    52 -> {
                        if (jsonObject.has("OpDesc")) {
                            showErrorAlert(jsonObject.getString("OpDesc"))
                        }
                    }
                    else -> {
                        // The cancel result is delivered only after the alert's callback runs.
                        // Without OpDesc the activity cancels at once.
                        if (jsonObject.has("OpDesc")) {
                            showErrorAlert(jsonObject.getString("OpDesc")) {
                                setResult(Activity.RESULT_CANCELED, Intent())
                                finish()
                            }
                        } else {
                            setResult(Activity.RESULT_CANCELED, Intent())
                            finish()
                        }
                    }
                }
            }
        }
    }

    /**
     * Mutates body in place and returns it serialized. The code is added only when Helper.isEmpty
     * rejects it: with code "1234" the body gains "OtpCode":"1234", and with an empty code the
     * body is sent unchanged.
     */
    private fun checkOtpAndGetPaymentString(body: JSONObject, otpCode: String): String {
        if (!Helper.isEmpty(otpCode)) {
            body.put("OtpCode", otpCode)
        }

        return body.toString()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        txtTitle = findViewById(R.id.txt_title)
        txtPhoneNumberInfo = findViewById(R.id.txt_phone_number_info)
        txtPhoneNumber = findViewById(R.id.txt_phone_number)

        txtVerifyCode = findViewById(R.id.txt_verify_code)
        btnVerify = findViewById(R.id.btn_verify)
        btnVerify.setOnClickListener {
            // An empty field shows a hint and sends nothing.
            if (TextUtils.isEmpty(txtVerifyCode.text)) {
                showInfoAlert(getString(R.string.verification_code_alert_info_key))
                return@setOnClickListener
            }
            when (verifyCodeOpenType) {
                VerifyCodeOpenType.CREDIT_LINE -> {
                    // The progress dialog stays up until a 226 reply without Result, or a 227
                    // reply with OpCode 0 or 155, dismisses it. While polling continues it remains
                    // visible.
                    showProgressDialogWithMsg(getString(R.string.credit_line_is_being_proceeded_key))
                    // Both loan types send the saved PIN and the untrimmed code text, differing
                    // only in the loan type value.
                    apiManager.createLoanProcess(
                            Helper.getAuthToken(this),
                            ApplyLoanType.CREDIT_LINE.value,
                            this.getSavedPin(),
                            txtVerifyCode.text.toString()
                    )
                }
                VerifyCodeOpenType.ROCKET_LOAN -> {
                    showProgressDialogWithMsg(getString(R.string.loan_offer_is_being_proceeded_key))
                    apiManager.createLoanProcess(
                            Helper.getAuthToken(this),
                            ApplyLoanType.LOAN.value,
                            this.getSavedPin(),
                            txtVerifyCode.text.toString()
                    )
                }
                // No request is made here. The code goes back to the caller as the activity result
                // under VERIFICATION_CODE.
                VerifyCodeOpenType.ROCKET_LINE -> {
                    val returnIntent = Intent()
                    returnIntent.putExtra(ProvideRocketLineActivity.VERIFICATION_CODE, txtVerifyCode.text.toString())
                    setResult(Activity.RESULT_OK, returnIntent)
                    finish()
                }
                VerifyCodeOpenType.MAKE_PAYMENT -> {
                    // The caller must supply the stored payment JSON; without it the tap throws.
                    // JSONObject also throws if the string is not valid JSON.
                    val paymentString = intent.getStringExtra("last_payment_data_extra")
                            ?: throw IllegalStateException("Last payment string can not be null or empty")
                    val invoiceJsonObject = JSONObject(paymentString)

                    // Only the payment path trims the code before sending.
                    val body = checkOtpAndGetPaymentString(invoiceJsonObject, txtVerifyCode.text.toString().trim())

                    // A new PaymentApiManager is built on each tap. Inside apply, this refers to
                    // that manager, hence the qualified this@VerifySmsCodeActivity for the token.
                    PaymentApiManager(this, this).apply {
                        showProgressDialog()
                        makePaymentGlobal(body, Helper.getAuthToken(this@VerifySmsCodeActivity))
                    }
                }
            }


        }
    }

    /**
     * Sets the labels per open type. ROCKET_LINE takes its title from the caller's extra and the
     * others from resources. Every type shows userPhone, which is null when the caller omitted it.
     */
    private fun initViewInfoByType() {
        when (verifyCodeOpenType) {
            VerifyCodeOpenType.CREDIT_LINE -> {
                txtTitle.text = getString(R.string.apply_for_credit_line_key)
                txtPhoneNumberInfo.text = getString(R.string.credit_line_offer_verification_key)
                txtPhoneNumber.text = userPhone
                btnVerify.text = getString(R.string.submit_key)
            }
            VerifyCodeOpenType.ROCKET_LOAN -> {
                txtTitle.text = getString(R.string.apply_for_loan_key)
                txtPhoneNumberInfo.text = getString(R.string.loan_offer_verification_key)
                txtPhoneNumber.text = userPhone
                btnVerify.text = getString(R.string.submit_key)
            }
            VerifyCodeOpenType.ROCKET_LINE -> {
                txtTitle.text = extraTitle
                txtPhoneNumberInfo.text = getString(R.string.rocket_line_offer_verification_key)
                txtPhoneNumber.text = userPhone
                btnVerify.text = getString(R.string.submit_key)
            }
            VerifyCodeOpenType.MAKE_PAYMENT -> {
                txtTitle.text = getString(R.string.payment_sms_verification_title_key)
                txtPhoneNumberInfo.text = getString(R.string.payment_sms_verification_key)
                txtPhoneNumber.text = userPhone
                btnVerify.text = getString(R.string.verify_key)
            }
        }
    }
}
