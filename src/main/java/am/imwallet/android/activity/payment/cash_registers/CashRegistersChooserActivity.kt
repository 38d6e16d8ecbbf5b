/*
 * Lists the cash-register services fetched from the payment API and lets the user filter them by
 * title before opening a customer search for the chosen one. setupView inflates the layout,
 * attaches the adapter, sends the services request and shows a progress dialog. handleResponse
 * fills the shared cashServices list when response 30 arrives and hides the dialog. Every query
 * change or submit reruns startSearch over that list, and tapping an item starts
 * CustomerSearchActivity with the model attached.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.idram.library.service_new.data.CashRegisterModel
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.UserSettings
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.json.JSONObject
import java.util.Locale

class CashRegistersChooserActivity : ApiClient<PaymentApiManager>() {

    private lateinit var recyclerView: RecyclerView
    /**
     * Every response 30 appends to this list and nothing clears it. It is the unfiltered source
     * for each search and the fallback display.
     */
    private val cashServices = ArrayList<CashRegisterModel>()

    private val servicesAdapter: CashRegistersAdapter by lazy { CashRegistersAdapter(this, ::onServiceClick) }

    /**
     * Read once, on first use. The value "en" selects titleEN, "ru" selects titleRU, and any other
     * value falls back to titleAM.
     */
    private val appLanguage by lazy { UserSettings(this).language }

    /**
     * Passed to the adapter as a function reference. The model travels as an intent extra under
     * CASH_REGISTER_MODEL_EXTRA_KEY.
     */
    fun onServiceClick(cashRegisterModel: CashRegisterModel) {
        val intent = Intent(this, CustomerSearchActivity::class.java)
        intent.putExtra(CASH_REGISTER_MODEL_EXTRA_KEY, cashRegisterModel)
        startActivity(intent)
    }

    private fun startSearch(newText: String?) {
        val searchText = newText?.lowercase(Locale.ROOT) ?: ""

        val originalList = cashServices
        val originalListCopy = originalList.map { it.copy() }

        // A null or empty query restores the full list without filtering.
        if (newText.isNullOrEmpty()) {
            servicesAdapter.submitList(cashServices)
            return
        }

        val filteredList = arrayListOf<CashRegisterModel>()

        // Match against the title in the app's current language
        originalListCopy.forEach { model ->
            when (appLanguage) {
                "en" -> {
                    // Both sides are lowercased, so this is a case-insensitive substring test. For
                    // example, the query "Bank" becomes "bank" and matches the title "City Bank".
                    // A null title never matches.
                    model.titleEN?.lowercase(Locale.ROOT)?.contains(searchText)?.let { if (it) filteredList.add(model) }
                }
                "ru" -> {
                    model.titleRU?.lowercase(Locale.ROOT)?.contains(searchText)?.let { if (it) filteredList.add(model) }
                }
                else -> {
                    model.titleAM?.lowercase(Locale.ROOT)?.contains(searchText)?.let { if (it) filteredList.add(model) }
                }
            }
        }

        if (filteredList.isEmpty()) {
            // Nothing matched: fall back to the full list
            servicesAdapter.submitList(null)
            servicesAdapter.submitList(cashServices)
        } else {
            servicesAdapter.submitList(null)
            servicesAdapter.submitList(filteredList)
        }
    }

    override fun handleResponse(responseID: Int, response: JSONObject?) {
        when (responseID) {
            // Any other response id is ignored.
            30 -> {
                val serviceListResponse = Gson().fromJson(response.toString(), CashMainResponseModel::class.java)
                cashServices.addAll(serviceListResponse.result)
                servicesAdapter.submitList(cashServices)
                dismissProgressDialog()
            }
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_cash_registers_chooser)

        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }
        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.cash_registers_service_fee_key)

        val searchView = findViewById<SearchView>(R.id.search_view)

        recyclerView = findViewById(R.id.services_recycler_view)
        recyclerView.adapter = servicesAdapter

        // The reply arrives later through handleResponse, which dismisses the progress dialog
        // shown next.
        apiManager.getCashRegisterServices(Helper.getAuthToken(this))
        showProgressDialog()

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                startSearch(query)
                Helper.closeKeyboard(this@CashRegistersChooserActivity, searchView)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                startSearch(newText)
                // Returning false leaves SearchView its default handling. Submit returns true
                // after closing the keyboard, marking the query as handled.
                return false
            }
        })

        return true
    }

    override fun createApiManager(): PaymentApiManager = PaymentApiManager(this, this)

    companion object {
        const val CASH_REGISTER_MODEL_EXTRA_KEY = "cashRegisterModelExtra"
        const val CASH_PAYMENT_MODEL_EXTRA_KEY = "cashPaymentModelExtra"
    }

}
