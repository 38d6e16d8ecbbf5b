/*
 * Lets the user pick a bank, enter a deposit account number and ask the server to check it, then
 * opens BankDepositAccount with the reply. Setup requests the bank list. handleResponse fills
 * banks from response id 1100000007, selects the first bank and shows the list in a horizontal
 * recycler. Tapping a bank stores it in selectedBank, and configureView shows the passport and
 * phone fields only for INECO_BANK_SERVICE_ID. The search button checks the fields and calls
 * checkBankDepositAccount, and a reply with id 172 becomes intent extras for the next screen.
 */
package am.imwallet.android.activity.withdraw

import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BanksManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.TransferDepositDataModel
import am.imwallet.android.data.WithdrawBank
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker
import am.imwallet.android.util.Helper
import am.imwallet.android.view.Button
import am.imwallet.android.view.adapter.BanksRecyclerAdapter
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONArray
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * Registered as the bank adapter's click listener, so onItemClick receives positions that index
 * into banks.
 */
class SelectDepositAccountActivity : ApiClient<BanksManager>(), BanksRecyclerAdapter.ItemClickListener {


    private lateinit var txtDepositAccount: AppCompatEditText
    private lateinit var txtPassportId: AppCompatEditText
    private lateinit var txtPhoneNumber: AppCompatEditText
    /**
     * Stays null until the bank list arrives; a search made before then sends -1 as the service
     * id.
     */
    private var selectedBank: WithdrawBank? = null
    /**
     * Only handleResponse adds to this list. Adapter positions match its indexes because the
     * adapter is built from this same list.
     */
    private var banks: MutableList<WithdrawBank> = ArrayList()

    override fun createApiManager(): BanksManager? {
        return BanksManager(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_select_deposit_account)
        txtDepositAccount = findViewById(R.id.txt_deposit_account)
        txtPassportId = findViewById(R.id.txt_passport_id)
        txtPhoneNumber = findViewById(R.id.txt_phone_number)
        findViewById<ImageView>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<AppCompatTextView>(R.id.txt_toolbar_title).setText(R.string.to_deposit_account_key)

        // Checks run in order: the account number first, then the passport and phone fields only
        // when the selected bank has the special service id.
        findViewById<Button>(R.id.btn_search).setOnClickListener {
            if (Helper.isEmpty(txtDepositAccount.getText().toString())) {
                showInfoAlert(getString(R.string.fill_all_fields_key));
                return@setOnClickListener
            }

            if (selectedBank != null && selectedBank?.serviceId == INECO_BANK_SERVICE_ID) {
               if (Helper.isEmpty(txtPassportId.getText().toString())) {
                   showInfoAlert(getString(R.string.fill_all_fields_key));
                   return@setOnClickListener
                }

                // A length of 1 or less means only the "0" kept by the watcher is present. For
                // example, "0" is rejected and "091" passes.
                if (txtPhoneNumber.getText().toString().length <= 1) {
                    showInfoAlert(getString(R.string.fill_all_fields_key));
                    return@setOnClickListener
                }
            }

            // Each click builds a new PaymentApiManager, passing this activity twice in the same
            // way as createApiManager.
            val apiManager: PaymentApiManager = PaymentApiManager(
                this, this
            )
            showProgressDialog()
            apiManager.checkBankDepositAccount(
                Helper.getAuthToken(this),
                selectedBank?.serviceId ?: -1,
                txtDepositAccount.text.toString(),
                txtPassportId.text.toString(),
                txtPhoneNumber.text.toString()
            )
        }

        // The progress dialog shown here is dismissed at the top of handleResponse.
        showProgressDialog()
        apiManager.getDepositBanksList(Helper.getAuthToken(this))
        txtPhoneNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Keep the leading "0" of the phone number when the field is cleared
                if (s?.length == 0) {
                    txtPhoneNumber.setText("0")
                    txtPhoneNumber.setSelection(txtPhoneNumber.length());
                }

            }

        })

        return true
    }

    /**
     * Hidden fields keep their text and are still sent by the search request. Choosing the special
     * bank resets the phone field to "0" each time, so a typed number is replaced.
     */
    private fun configureView() {
        if (selectedBank != null && selectedBank?.serviceId == INECO_BANK_SERVICE_ID) {
            findViewById<TextInputLayout>(R.id.lay_number).visibility = View.VISIBLE
            txtPhoneNumber.setText("0")
            findViewById<TextInputLayout>(R.id.lay_passport_id).visibility = View.VISIBLE
        } else {
            findViewById<TextInputLayout>(R.id.lay_number).visibility = View.GONE
            findViewById<TextInputLayout>(R.id.lay_passport_id).visibility = View.GONE
        }
    }

    override fun onItemClick(pos: Int) {
        selectedBank = banks[pos]
        configureView()
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        // The dialog is dismissed for every response id, including ids this method does not
        // handle.
        dismissProgressDialog()

        when (id) {
            1100000007 -> {
                val resultArray: JSONArray? = response.optJSONArray("Result")
                if (resultArray != null) {
                    val gson = Gson()
                    // An empty array returns before the list is read, so banks and the recycler
                    // stay unchanged.
                    if (resultArray.length() <= 0) {
                        return
                    }
                    for (index in 0 until resultArray.length()) {
                        // Each element is cast to JSONObject; any other element type throws here.
                        val bankObject = resultArray.get(index) as JSONObject
                        val withdrawBank = gson.fromJson(
                            bankObject.toString(),
                            WithdrawBank::class.java
                        )
                        banks.add(withdrawBank)
                    }
                }

                // Banks are appended rather than replaced, so the list keeps any entries added by
                // an earlier response.
                if (banks.isNotEmpty()) {

                    // The first bank becomes the default selection, so the field layout matches it
                    // before the user taps anything.
                    selectedBank = banks[0]
                    configureView()
                    val banksRecyclerView =
                        findViewById<RecyclerView>(R.id.banks_recycler_view)
                    banksRecyclerView.setHasFixedSize(true)
                    val layoutManager =
                        LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                    banksRecyclerView.layoutManager = layoutManager
                    val adapter = BanksRecyclerAdapter(banks, 0)
                    adapter.setItemClickListener(this)
                    banksRecyclerView.adapter = adapter
                }
            }

            172 -> {

                val dataModel: TransferDepositDataModel?
                val gson = Gson()
                val type: Type = object : TypeToken<TransferDepositDataModel>() {}.type
                // The whole response is parsed into the data model that is passed to the next
                // screen.
                dataModel = gson.fromJson(response.toString(), type) as TransferDepositDataModel?
                val intent = Intent(
                    this,
                    BankDepositAccount::class.java
                )
                intent.putExtra("deposit_data_model_extra", dataModel)
                // The bank extras are null if no bank is selected.
                intent.putExtra("bank_name_extra", selectedBank?.name)
                intent.putExtra("bank_id_extra", selectedBank?.id)
                // The passport and phone values are sent as typed, even when their fields are
                // hidden.
                intent.putExtra("passport_id_extra", txtPassportId.text.toString())
                intent.putExtra("phone_number_extra", txtPhoneNumber.text.toString())
                intent.putExtra("service_type_extra", selectedBank?.serviceType)

                // The availability flag is computed from the full response text. The
                // InstallmentLimits object is parsed separately and sent as null when it is
                // missing.
                intent.putExtra("rocket_line_check_enabled_extra", RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString()))
                val rocketLineObject = response.optJSONObject("InstallmentLimits")
                val rocketLineData : RocketLineData? = if (rocketLineObject != null) gson.fromJson(
                    rocketLineObject.toString(),
                    RocketLineData::class.java
                ) else null
                intent.putExtra("rocket_line_data_extra", rocketLineData)

                startActivity(intent)
            }

        }
    }

    /**
     * This service id turns on the passport and phone fields and their checks, both in the search
     * button and in configureView.
     */
    companion object {
        @JvmStatic
        val INECO_BANK_SERVICE_ID = 222
    }
}
