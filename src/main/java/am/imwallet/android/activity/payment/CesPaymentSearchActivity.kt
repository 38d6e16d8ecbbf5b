/*
 * Looks up enforcement debts by debtor id and phone number. A tap on search checks that both
 * fields are filled, shows progress and calls checkCesInfo. handleResponse then closes the
 * progress dialog, maps the JSON reply onto CesServiceModel with Gson and opens CesPaymentActivity
 * with that model as a parcel.
 */
package am.imwallet.android.activity.payment

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.CesServiceModel
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import org.json.JSONObject

class CesPaymentSearchActivity : ApiClient<PaymentApiManager>() {

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_ces_payment_search)
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.ces_key)
        findViewById<View>(R.id.btn_search).setOnClickListener {
            val debtorId = findViewById<EditText>(R.id.txt_debtor_id).text.toString().trim()
            val phone = findViewById<EditText>(R.id.txt_phone_number).text.toString().trim()
            // The inputs are trimmed first, so a field holding only spaces counts as empty and no
            // request is sent.
            if (debtorId.isEmpty() || phone.isEmpty()) {
                showInfoAlertByResId(R.string.fill_all_fields_key)
                return@setOnClickListener
            }
            showProgressDialog()
            apiManager.checkCesInfo(Helper.getAuthToken(this), debtorId, phone)
        }
        return true
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Dismissed for every response id and for a null body, so the dialog never stays open
        // after a reply.
        dismissProgressDialog()
        // The debts found open the payment page.
        if (id == PaymentApiManager.ID_CES_SERVICE_CHECK && response != null) {
            // The whole response object is mapped field by field; keys that do not match the model
            // are left unset.
            val ces = Gson().fromJson(response.toString(), CesServiceModel::class.java)
            startActivity(Intent(this, CesPaymentActivity::class.java).putExtra(CesPaymentActivity.EXTRA_CES_SERVICE, ces))
        }
    }

}
