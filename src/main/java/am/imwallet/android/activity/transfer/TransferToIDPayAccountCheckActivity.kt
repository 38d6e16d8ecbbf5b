/*
 * Looks up an IDPay account by the phone number typed in. When the lookup succeeds, it opens
 * TransferToIDPayAccountActivity with the phone and the whole reply. The search click checks the
 * field, closes the keyboard and sends checkIDPayAccount. handleResponse reads the reply's OpCode
 * and either shows OpDesc or moves on.
 */
package am.imwallet.android.activity.transfer

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import org.json.JSONObject

class TransferToIDPayAccountCheckActivity : ApiClient<PaymentApiManager>() {
    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_transfer_to_idpay_account_check)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.transfer_to_idpay_accounts_key)
        findViewById<View>(R.id.btn_search).setOnClickListener {
            val phone = findViewById<EditText>(R.id.mobile_field).text.toString().trim()
            // A blank phone, or one made only of spaces, stops before the keyboard is closed or
            // any request is sent.
            if (phone.isEmpty()) {
                showInfoAlertByResId(R.string.fill_all_fields_key)
                return@setOnClickListener
            }
            Helper.closeKeyboard(this, findViewById(R.id.mobile_field))
            showProgressDialog()
            // The account is looked up by phone before any amount is known.
            apiManager.checkIDPayAccount(Helper.getAuthToken(this), phone, null, null)
        }
        return true
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        if (id == PaymentApiManager.ID_IDPAY_SERVICE) {
            dismissProgressDialog()
            // ApiClient hands this id over whatever its OpCode, so a refusal is shown here.
            if (response.optInt("OpCode", -1) != 0) {
                showErrorAlert(response.optString("OpDesc"))
                return
            }
            // The reply's Phone is preferred over the typed number, and the whole reply goes on as
            // a JSON string that the next screen parses.
            startActivity(
                Intent(this, TransferToIDPayAccountActivity::class.java)
                    .putExtra(TransferToIDPayAccountActivity.EXTRA_PHONE,
                        response.optString("Phone", findViewById<EditText>(R.id.mobile_field).text.toString().trim()))
                    .putExtra(TransferToIDPayAccountActivity.EXTRA_CHECK_RESPONSE, response.toString())
            )
        }
    }
}
