/*
 * Lets the user enter an 8-character code for a cash-register service and check it with the
 * server. Once checked, it opens the payment screen. setupView reads the CashRegisterModel from
 * the intent and shows its logo and its title in the app's language. The search button checks the
 * input and calls cashRegisterServiceCheck. handleResponse then parses the reply into a
 * CashRegisterPaymentModel and starts CashRegistersPaymentActivity with it. The fields model and
 * serviceNameText are set in setupView and read later by the click handler and by handleResponse.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.idram.library.service_new.data.CashRegisterModel
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Gallery
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.google.gson.Gson
import org.json.JSONObject

class CustomerSearchActivity : ApiClient<PaymentApiManager>() {

    /**
     * Lazy, so UserSettings is read only on first use, which happens in setupView once the
     * activity exists.
     */
    private val appLanguage: String by lazy { UserSettings(this@CustomerSearchActivity).getLanguage() }

    private var model: CashRegisterModel? = null
    /**
     * Kept so that handleResponse can copy the same localized title onto the payment model.
     */
    private var serviceNameText: String? = null

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_customer_search)

        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.cash_registers_service_fee_key)

        val icon = findViewById<AppCompatImageView>(R.id.icon)
        val title = findViewById<AppCompatTextView>(R.id.title)

        val editText = findViewById<AppCompatEditText>(R.id.edit_text)

        val searchButton: AppCompatButton = findViewById(R.id.btn_search)

        // If the extra is missing this is null: the logo and title fall back to empty strings, and
        // a valid search then sends no request.
        model = intent.getParcelableExtra("cashRegisterModelExtra")

        Gallery.loadImage(icon, model?.logoMobile.orEmpty())
        // "en" picks titleEN and "ru" picks titleRU; any other language value falls back to
        // titleAM.
        serviceNameText = if (appLanguage == "en") model?.titleEN else if (appLanguage == "ru") model?.titleRU else model?.titleAM
        title.text = serviceNameText.orEmpty()

        searchButton.setOnClickListener {
            Helper.closeKeyboard(this@CustomerSearchActivity, searchButton)

            val serviceId = model?.serviceId
            var error: String? = null
            val check = editText.text.toString()
            // Empty input gets the fill-in message; any other length than 8, such as 7 or 9, gets
            // the length message with "8" filled in.
            if (check.isEmpty()) {

                error = getString(R.string.please_fil_tin_key)
            } else if (check.length != 8) {
                error = getString(R.string.field_length_restriction_info_message_key, getString(R.string.tin_key), "8")
            }

            if (error != null) {
                showInfoAlert(error)
                return@setOnClickListener
            }

            // With no serviceId, no progress dialog is shown and no request is sent.
            if (serviceId != null) {
                showProgressDialog()
                apiManager.cashRegisterServiceCheck(serviceId, check, Helper.getAuthToken(this@CustomerSearchActivity))
            }
        }

         return true
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this@CustomerSearchActivity, this)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        // Dismissed before parsing, so the dialog from the search click closes even when the reply
        // is unusable. A null response becomes the text "null", which Gson turns into a null
        // model, so nothing opens.
        dismissProgressDialog()
        val model = Gson().fromJson(response.toString(), CashRegisterPaymentModel::class.java)
        if (model != null) {

            // True only when rocketLineDates is non-null and has at least one entry.
            val rocketLineHandNumEnabled = model.rocketLineData?.rocketLineDates.isNullOrEmpty().not()
            val rocketLineData = model.rocketLineData
            val intent = Intent(this@CustomerSearchActivity, CashRegistersPaymentActivity::class.java)
            // Set before putExtra so the next screen gets the title shown on this one.
            model.serviceName = serviceNameText.orEmpty()
            intent.putExtra("cashPaymentModelExtra", model)
            intent.putExtra("rocket_line_data_extra", rocketLineData)
            intent.putExtra("rocket_line_check_enabled_extra", rocketLineHandNumEnabled)
            startActivity(intent)
        }
    }
}
