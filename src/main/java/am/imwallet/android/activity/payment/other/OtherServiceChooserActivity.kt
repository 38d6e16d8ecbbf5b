/*
 * Shows a searchable list of payment services and opens OtherServiceActivity for the one the user
 * picks. setupView fills the adapter from the lazily loaded allServices and connects the search
 * box to startSearch. A tap on a service without branches opens the service screen at once. A tap
 * on a service with branches first stores it in selectedService and requests its branches.
 * handleResponse then sends both the stored service and the parsed branches, so selectedService
 * must be set before request 194 is answered.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.adapter.OtherServiceBranch
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.activity.payment.tuitionpayments.getStringByIdName
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.util.Helper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.json.JSONObject

class OtherServiceChooserActivity : ApiClient<PaymentApiManager>() {
    private lateinit var recyclerView: RecyclerView

    /**
     * Loaded on first access and reused for every search. A null result counts as an empty list
     * when filtering, but it is passed to the adapter unchanged when the query is empty.
     */
    private val allServices : List<OtherServiceModel>? by lazy {
        getOtherServicesList()
    }

    /**
     * Set only on the branch path of onServiceClick and read when the branch response arrives;
     * because it is lateinit, reading it before that throws.
     */
    private lateinit var selectedService: OtherServiceModel

    private val servicesAdapter : AdapterOtherServices by lazy {
        AdapterOtherServices(this::onServiceClick)
    }

    fun onServiceClick(selectedService: OtherServiceModel) {
        if (selectedService.hasBranch) {
            showProgressDialog()
            this.selectedService = selectedService
            // The next screen opens later, from handleResponse, once the branches for this
            // serviceId come back.
            apiManager.getOtherPaymentBranches(selectedService.serviceId, Helper.getAuthToken(this))
        } else {
            val intent = Intent(this, OtherServiceActivity::class.java)
            intent.putExtra(EXTRA_OTHER_SERVICE_KEY, selectedService)
            startActivity(intent)
        }
    }

    private fun startSearch(search: String?) {
        // A null query becomes an empty keyword. Both sides are lowercased, so matching ignores
        // case; for example, "gas" matches a name that resolves to "Gas Supply".
        val searchKeyWord = search?.lowercase() ?: ""
        // Filtering runs over copies of each model, so on a match the adapter receives new
        // instances, not the objects held in allServices.
        val searchableServices = ArrayList((allServices ?: arrayListOf()).map { it.copy() })
        if (!search.isNullOrEmpty()) {
            val filteredList = searchableServices.filter {
                // Matches against the text the nameId resource resolves to, not against nameId
                // itself.
                this.getStringByIdName(it.nameId).lowercase().contains(searchKeyWord)
            }
            // Clearing first makes the adapter drop the old list instead of diffing against it.
            // When nothing matches, the full list is shown.
            servicesAdapter.submitList(null)
            servicesAdapter.submitList(if (filteredList.isEmpty()) allServices else filteredList)
        } else {
            servicesAdapter.submitList(allServices)
        }
    }

    override fun handleResponse(requestId: Int, response: JSONObject?) {
        // The dialog is dismissed for every response id, not only 194.
        dismissProgressDialog()
        when(requestId) {
            194 -> {
                // The "Result" array is parsed with Gson into OtherServiceBranch items, which are
                // sent as a parcelable list under "other_service_branch_key".
                val jsonString = response?.getJSONArray("Result").toString()
                val gson = Gson()
                val result = gson.fromJson(jsonString, Array<OtherServiceBranch>::class.java).asList()
                val intent = Intent(this, OtherServiceActivity::class.java)
                intent.putExtra(EXTRA_OTHER_SERVICE_KEY, selectedService)
                intent.putParcelableArrayListExtra("other_service_branch_key", ArrayList(result))
                startActivity(intent)
            }
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_other_service_chooser)
        findViewById<View>(R.id.btn_back).setOnClickListener {
            onBackPressed()
        }

        findViewById<TextView>(R.id.txt_toolbar_title).text = getString(R.string.other_key)

        val searchView = findViewById<SearchView>(R.id.search_view)
        recyclerView = findViewById(R.id.services_recycler_view)
        servicesAdapter.submitList(allServices)
        recyclerView.adapter = servicesAdapter

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                startSearch(newText)
                // Returning false leaves the default behaviour to SearchView; the list is still
                // filtered on every keystroke.
                return false
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                startSearch(query)
                Helper.closeKeyboard(this@OtherServiceChooserActivity, searchView)
                // Returning true marks the submit as handled once the list is filtered and the
                // keyboard is hidden.
                return true
            }
        })
        return true
    }

    override fun createApiManager(): PaymentApiManager {
        return PaymentApiManager(this, this)
    }

    companion object {
        const val EXTRA_OTHER_SERVICE_KEY = "extraOtherService"
    }
}
