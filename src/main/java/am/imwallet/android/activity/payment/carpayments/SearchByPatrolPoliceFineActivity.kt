/*
 * Lets the user look up a traffic-police fine by act number or PIN code and sends the search
 * through PaymentApiManager. setupView reads the FineType passed in the intent and binds the
 * views. initData then sets the title, the input hint and the search click handler from that type.
 * On click, searchForPoliceFine checks the field, shows a progress dialog and sends the request
 * with a parameter key and request id chosen by type. handleResponse closes the dialog and parses
 * replies with Gson.
 */
package am.imwallet.android.activity.payment.carpayments

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.AuthToken
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.security.utils.TokenManager
import am.imwallet.android.view.EditText

import android.text.TextUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson

import java.util.HashMap

import org.json.JSONObject

class SearchByPatrolPoliceFineActivity: ApiClient<PaymentApiManager>() {
    companion object {
        /**
         * Intent extra key; callers must put a FineType under it, because setupView casts the
         * extra without a null check.
         */
        const val EXTRA_FINE_TYPE = "fine_type_extra"
    }

    private lateinit var pinCodeInputEdt: EditText
    private lateinit var searchButton: Button
    private lateinit var textInputLay: TextInputLayout
    /**
     * Default only until setupView replaces it with the type read from the intent; initData and
     * searchForPoliceFine both branch on it.
     */
    private var fineType: FineType = FineType.PATROL_SERVICE

    override fun createApiManager() = PaymentApiManager(this, this)

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_search_police_fine)
        val backBtn = findViewById<ImageView>(R.id.btn_back)
        backBtn.setOnClickListener { onBackPressed() }
        // Must run before initData, which picks the title and hint from fineType.
        fineType = intent.getSerializableExtra(EXTRA_FINE_TYPE) as FineType
        textInputLay = findViewById(R.id.info_field_lay)
        pinCodeInputEdt = findViewById(R.id.pin_code_field)
        searchButton = findViewById(R.id.search_button)
        initData()
        return true
    }

    private fun initData() {
        findViewById<TextView>(R.id.service_title).text = when (fineType) {
            FineType.PATROL_SERVICE -> getString(R.string.by_the_patrol_service_key)
            FineType.TECH_INSPECTION_AND_OTHER -> getString(R.string.tech_isnpect_cmtpl_other_key)
            FineType.TECHNICAL_DEVICE -> getString(R.string.through_technical_devices_key)
        }
        // The two act-number types share one hint; technical devices accept either a PIN code or
        // an act number.
        textInputLay.hint = when (fineType) {
            FineType.PATROL_SERVICE -> getString(R.string.act_number_key)
            FineType.TECH_INSPECTION_AND_OTHER -> getString(R.string.act_number_key)
            FineType.TECHNICAL_DEVICE -> getString(R.string.pin_code_of_the_fine_or_act_number_key)
        }
        pinCodeInputEdt.requestFocus()
        searchButton.setOnClickListener { searchForPoliceFine() }
    }

    private fun searchForPoliceFine() {
        // TextUtils.isEmpty is true for null or zero-length text, so only an empty field is
        // refused; whitespace-only input still passes.
        if (TextUtils.isEmpty(pinCodeInputEdt.text)) {
            showInfoAlert(getString(R.string.please_fill_all_fields_correctly_key))
            return
        }
        // The dialog stays up until handleResponse calls dismissProgressDialog.
        showProgressDialog()
        val mAuthToken: AuthToken = TokenManager.getAuthToken(this)
        // The map gets exactly one key, chosen below by fineType; for example, TECHNICAL_DEVICE
        // with input 12345 gives {PinCode=12345}, sent with id 61.
        val params: MutableMap<String, Any?> = HashMap()
        // Request code: 196 for searches by act number, 61 for searches by PIN code
        val requestId: Int = when (fineType) {
            FineType.PATROL_SERVICE -> {
                params["ActNumber"] = pinCodeInputEdt.text.toString()
                196
            }

            FineType.TECH_INSPECTION_AND_OTHER -> {
                params["ActNumber"] = pinCodeInputEdt.text.toString()
                196
            }

            FineType.TECHNICAL_DEVICE -> {
                params["PinCode"] = pinCodeInputEdt.text.toString()
                61
            }
        }
        apiManager.searchPatrolPoliceFine(mAuthToken, params, requestId)
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        dismissProgressDialog()
        // Only id 196 replies are parsed here; for any other id, such as 61, the method only
        // closes the dialog.
        if (id == 196) {
            // optJSONObject gives null when the key is absent or not an object, and the safe call
            // then skips the RocketLineData parse.
            response?.optJSONObject("InstallmentLimits")?.let {
                val data = Gson().fromJson(it.toString(), RocketLineData::class.java)

            }
            val data = Gson().fromJson<PatrolPoliceResponseModel>(
                response.toString(),
                PatrolPoliceResponseModel::class.java
            )
        }
    }
}
