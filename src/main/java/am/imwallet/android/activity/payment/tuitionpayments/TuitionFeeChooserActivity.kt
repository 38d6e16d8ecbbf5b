/*
 * Lists the institutions of one fee type grouped under their parents, filters them by a search
 * text and opens the fee form for the one tapped. setupView needs the fee type in the intent;
 * initView then wires the toolbar, list and search box, and getData asks the server for the
 * services. handleResponse groups the returned services by parent id into
 * parentEducationServiceList and shows it; makeSearch filters copies of that list, so the full
 * list stays intact and clearing the search shows it again. Until the answer arrives the list is
 * null and a search finds nothing.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import am.idram.library.service_new.data.EducationService
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.ParentEducationService
import am.imwallet.android.util.Helper

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.util.Locale

import org.json.JSONArray
import org.json.JSONObject

class TuitionFeeChooserActivity : ApiClient<PaymentApiManager>() {
    /**
     * Full groups from the last answer; search works on copies and never changes it.
     */
    private var parentEducationServiceList: ArrayList<ParentEducationService>? = null
    private var tuitionType: FeeTypes = FeeTypes.TUITION


    /**
     * Created on first use; a tap opens TuitionFeeActivity with the tapped item and the current
     * fee type.
     */
    private val adapterTuitionFees: AdapterTuitionFees by lazy {
        AdapterTuitionFees {
            val intent = Intent(this@TuitionFeeChooserActivity, TuitionFeeActivity::class.java).apply {
                putExtra("education_service_key", it)
                putExtra("extraServiceType", tuitionType)
            }
            startActivity(intent)
        }
    }

    private fun getData() {
        showProgressDialog()

        // The fee type goes as its position in the enum: TUITION 0, CONDOMINIUM 1.
        apiManager.getEducations(
            Helper.getAuthToken(this@TuitionFeeChooserActivity),
            tuitionType.ordinal
        )
    }

    private fun initView() {
        findViewById<View>(R.id.btn_back).setOnClickListener { onBackPressed() }

        val title = findViewById<TextView>(R.id.txt_toolbar_title)
        title.typeface = Helper.getDefaultBoldTypeface()

        // The when covers both fee types, so a new FeeTypes value will not compile until it gets a
        // title here.
        title.text = when (tuitionType) {
            FeeTypes.TUITION -> getString(R.string.tuition_fees_key)
            FeeTypes.CONDOMINIUM -> getString(R.string.condominium_key)
        }
        
        findViewById<RecyclerView>(R.id.tuition_fee_recycler_view).adapter = adapterTuitionFees

        val searchViewLayout: FrameLayout = findViewById(R.id.search_bar_layout)
        val searchView: SearchView = searchViewLayout.findViewById(R.id.search_view)

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submitting also closes the keyboard; returning true marks the submit as handled.
            override fun onQueryTextSubmit(query: String?): Boolean {
                makeSearch(query)
                Helper.closeKeyboard(this@TuitionFeeChooserActivity, searchView)
                return true
            }

            // Each keystroke filters the list; returning false leaves the default handling to
            // SearchView.
            override fun onQueryTextChange(newText: String?): Boolean {
                makeSearch(newText)
                return false
            }
        })

        // The editor action of the inner text field is consumed and only closes the keyboard.
        val editText = searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)

        editText.setOnEditorActionListener { _, _, _ ->
            Helper.closeKeyboard(this, searchView)
            true
        }
    }

    private fun makeSearch(newText: String?) {
        // Both the query and the titles are lowercased with Locale.ROOT, so matching doesn't vary
        // with the device language.
        val text = newText?.lowercase(Locale.ROOT).orEmpty()

        // Shallow copies: the filter below replaces serviceList on a copy instead of changing the
        // list the full groups share.
        val list = ArrayList(parentEducationServiceList.orEmpty().map { it.copy() })

        if (!newText.isNullOrEmpty()) {

            val searchedList = ArrayList<ParentEducationService>()

            // Example: for "art", a group with "Art School" and "Math Club" is kept with only "Art
            // School", and a group with only "Math Club" is dropped.
            list.forEach {

                val contains =
                    it.serviceList.any { item -> item.title.orEmpty().lowercase(Locale.ROOT).contains(text) }

                if (contains) {
                    searchedList.add(it)
                }
            }

            searchedList.forEach {
                it.serviceList = ArrayList(it.serviceList.filter { filter ->
                    filter.title.orEmpty().lowercase(Locale.ROOT).contains(text)
                })
            }
            // true is passed only with search results.
            adapterTuitionFees.setData(searchedList, true)
        } else {
            // An empty or null query shows the full list again.
            adapterTuitionFees.setData(parentEducationServiceList)
        }
    }

    override fun handleResponse(id: Int, response: JSONObject?) {
        when (id) {
            126 -> {
                // A null response gives an empty array and so an empty list.
                val list = response?.getJSONArray("Services") ?: JSONArray()

                // Rebuilt on each answer, so groups from earlier answers are dropped.
                parentEducationServiceList = arrayListOf()

                val gson = Gson()

                for (i in 0 until list.length()) {
                    val obj = list.getJSONObject(i)

                    val item = gson.fromJson(obj.toString(), EducationService::class.java)

                    // index holds the group with this parent id, not a position, or null.
                    val index = parentEducationServiceList!!.find {
                        it.id == item.parentId
                    }

                    // Groups appear in the order their parent first shows up, named after that
                    // first service's parentName.
                    if (index == null) {
                        parentEducationServiceList!!.add(
                            ParentEducationService(
                                item.parentId,
                                item.parentName,
                                arrayListOf(item)
                            )
                        )
                    } else {
                        // Services keep the order of the answer; the loop then sets this same list
                        // on the group with the matching id.
                        index.serviceList.add(item)
                        parentEducationServiceList!!.forEach {
                            if (it.id == index.id) {
                                it.serviceList = index.serviceList
                            }
                        }
                    }
                }
                // The list is shown once all services are grouped.
                adapterTuitionFees.submitList(parentEducationServiceList)
                dismissProgressDialog()
            }
        }
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.new_activity_tuition_fees)

        // The plain cast throws when the extra is missing, so callers must pass a FeeTypes.
        tuitionType = intent.getSerializableExtra("extraServiceType") as FeeTypes

        // Runs after tuitionType is set, since the toolbar title depends on it.
        initView()
        getData()

        return true
    }

    override fun createApiManager(): PaymentApiManager = PaymentApiManager(this,this)

}
