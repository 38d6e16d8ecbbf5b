/*
 * Confirms a phone-number alias with an SMS code. setupView reads the phone, the change-or-assign
 * flag and the account id from the intent, then initView titles the screen and wires the verify
 * button. A non-empty code shows a progress dialog and sends setAliasConfirmSms. handleResponse
 * processes only request id 242: OpCode 0 shows a success alert whose button restarts
 * MainActivity, and any other code shows the server's OpDesc.
 */
package am.imwallet.android.activity.banking

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button
import android.content.Intent
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.json.JSONObject

class VerifyAliasCodeActivity : ApiClient<BankClientApiManger>() {

    /**
     * Holds the intent extras. userPhone and accountId stay null if the caller omits them and are
     * passed to the request as they are.
     */
    private var userPhone: String? = null
    private var isChangeAlias: Boolean = false
    private var accountId: String? = null
    private lateinit var txtTitle: TextView
    private lateinit var txtPhoneNumber: TextView
    private lateinit var txtVerifyCode: EditText
    private lateinit var btnVerify: Button

    /**
     * The extras must be read before initView, because initView uses isChangeAlias for the title
     * and userPhone for the label.
     */
    override fun setupView() : Boolean{
        setContentView(R.layout.activity_verify_alias_code)

        userPhone = intent.getStringExtra(EXTRA_USER_PHONE)
        isChangeAlias = intent.getBooleanExtra(EXTRA_IS_CHANGE_MOBILE_NUMBER, false)
        accountId = intent.getStringExtra(EXTRA_ACCOUNT_ID)

        initView()
        
        return true
    }

    private fun initView() {
        findViewById<ImageView>(R.id.btn_back).setOnClickListener { onBackPressed() }
        txtTitle = findViewById(R.id.txt_title)
        if(isChangeAlias) {
            txtTitle.text = getString(R.string.change_alias_title_key)
        } else {
            txtTitle.text = getString(R.string.assign_alias_title_key)
        }

        txtPhoneNumber = findViewById(R.id.txt_verified_mobile_value)
        txtPhoneNumber.text = userPhone
        
        txtVerifyCode = findViewById(R.id.txt_verify_code)
        btnVerify = findViewById(R.id.btn_verify)
        btnVerify.setOnClickListener {
            // TextUtils.isEmpty treats only null or zero-length text as empty, so a code made of
            // spaces is still sent.
            if(TextUtils.isEmpty(txtVerifyCode.text)) {
                showInfoAlert(getString(R.string.verification_code_alert_info_key))
            } else {
                showProgressDialog()
                // The auth token is fetched at click time, so each retry uses the current token.
                val authToken = Helper.getAuthToken(this)
                apiManager.setAliasConfirmSms(authToken,accountId, userPhone, txtVerifyCode.text.toString())
            }
        }
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Responses carrying any other id fall through and are ignored here.
        if (id == 242) {
            val opCode = response!!.optInt("OpCode")
            // optInt returns 0 when OpCode is missing or not a number, so such a response takes
            // the success branch.
            if (opCode == 0) {
                dismissProgressDialog()
                val msg = if (isChangeAlias) {
                    getString(R.string.alias_mobile_change_alert_key)
                } else {
                    getString(R.string.alias_mobile_successfully_added_alert_key)
                }

                // The dialog button starts MainActivity with selectedTabIndex 1 and
                // needToResetBanking false. finishAffinity then closes this activity and those
                // beneath it in the task that share its affinity, so back cannot return to the
                // code screen.
                showAlert(getString(R.string.info_key), msg, { _, _ ->
                    val intent = Intent(this@VerifyAliasCodeActivity, MainActivity::class.java).apply {
                        putExtra("selectedTabIndex", 1)
                        putExtra("needToResetBanking", false)
                    }

                    dismissProgressDialog()
                    startActivity(intent)
                    finishAffinity()
                })
            } else {
                dismissProgressDialog()
                showErrorAlert(response.optString("OpDesc")){ }
            }
        }
    }

    /**
     * Intent keys that callers must use when starting this activity; setupView reads exactly these
     * three.
     */
    companion object {

        const val EXTRA_USER_PHONE = "extraUserPhone"
        const val EXTRA_IS_CHANGE_MOBILE_NUMBER = "extraIsChangeMobileNumber"
        const val EXTRA_ACCOUNT_ID = "extraAccountId"
    }

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }
}
