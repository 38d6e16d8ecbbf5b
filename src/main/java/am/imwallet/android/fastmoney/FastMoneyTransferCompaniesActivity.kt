/*
 * Lets the user pick a transfer system, type the transfer code and the sender's name, and choose
 * the source country, then opens FastMoneyTransferActivity with these as extras. The systems come
 * from a string array resource, and onItemClick keeps the tapped position. The country list is
 * fetched from the bank on the first tap of the country field and parsed in handleResponse. It is
 * then shown in a chooser whose pick arrives in onItemsChoose. Next leaves the screen only when
 * the code, the name and the country are all filled.
 */
package am.imwallet.android.fastmoney

import am.imwallet.android.IdramApp
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClient
import am.imwallet.android.api.BankClientApiManger
import am.imwallet.android.data.CountryModel
import am.imwallet.android.fragments.SlideUpBaseFragment
import am.imwallet.android.fragments.SlideUpChooserFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.view.adapter.UtilityPaymentRecyclerAdapter
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import org.json.JSONObject

class FastMoneyTransferCompaniesActivity : ApiClient<BankClientApiManger>(),
    UtilityPaymentRecyclerAdapter.ItemClickListener, View.OnClickListener,
    SlideUpBaseFragment.OnActionListener {
    private var companies: Array<String> = arrayOf()
    /**
     * Index into companies; it stays 0 if the user never taps a system.
     */
    private var selectedCompany = 0
    private var countries: ArrayList<String> = arrayListOf()
    private var selectedCountry: String? = null

    override fun createApiManager(): BankClientApiManger {
        return BankClientApiManger(this, this)
    }

    override fun setupView(): Boolean {
        setContentView(R.layout.activity_fast_money_transfer_companies)
        // The transfer systems; the first one is chosen until the user taps another.
        companies = resources.getStringArray(R.array.fast_money_companies)
        // Every system gets the same icon, one entry per name.
        val adapter = UtilityPaymentRecyclerAdapter(companies, IntArray(companies.size) { R.drawable.e_money_system_orange })
        adapter.setItemClickListener(this)
        findViewById<RecyclerView>(R.id.fast_money_companies_recycler_view).adapter = adapter
        findViewById<View>(R.id.spinner_container).setOnClickListener(this)
        findViewById<View>(R.id.btn_next).setOnClickListener(this)
        return true
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.spinner_container -> {
                // The countries come from the bank once, then the chooser opens on the kept list.
                if (countries.isEmpty()) {
                    showProgressDialog()
                    apiManager.getClientCountryInfo(Helper.getAuthToken(this))
                } else {
                    openCountryChooser()
                }
            }
            R.id.btn_next -> {
                val code = findViewById<EditText>(R.id.txt_code).text.toString().trim()
                val sender = findViewById<EditText>(R.id.txt_name_surname).text.toString().trim()
                // The fields are trimmed, so input made only of spaces counts as empty.
                if (code.isEmpty() || sender.isEmpty() || selectedCountry == null) {
                    showInfoAlertByResId(R.string.fill_all_fields_key)
                    return
                }
                startActivity(
                    Intent(this, FastMoneyTransferActivity::class.java)
                        .putExtra(FastMoneyTransferActivity.EXTRA_TRANSFER_SYSTEM, companies[selectedCompany])
                        .putExtra(FastMoneyTransferActivity.EXTRA_TRANSFER_CODE, code)
                        .putExtra(FastMoneyTransferActivity.EXTRA_SENDER_NAME, sender)
                        .putExtra(FastMoneyTransferActivity.EXTRA_SOURCE_COUNTRY, selectedCountry)
                )
            }
        }
    }

    private fun openCountryChooser() {
        Helper.closeKeyboard(this, findViewById(R.id.txt_name_surname))
        // Positions reported by this chooser are indexes into countries, as built by
        // handleResponse.
        val fragment = SlideUpChooserFragment.newInstance("", getString(R.string.select_country_key), countries, true)
        fragment.onActionListener = this
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_up)
            .add(R.id.frame_container, fragment)
            .addToBackStack("country_chooser")
            .commit()
    }

    override fun onItemClick(pos: Int) {
        selectedCompany = pos
    }

    override fun onItemsChoose(pos: Int) {
        // The position indexes the country names, which can be fewer than the server's entries
        // (see handleResponse).
        selectedCountry = countries[pos]
        findViewById<TextView>(R.id.txt_country).text = selectedCountry
        onBackPressed()
    }

    override fun handleResponse(id: Int, response: JSONObject) {
        if (id == BankClientApiManger.ID_CLIENT_COUNTRY) {
            dismissProgressDialog()
            // Each country is listed under its name in the user's language.
            val language = (applicationContext as IdramApp).getUserLanguage()
            val result = response.getJSONArray("Result")
            // The list is replaced, not appended to, so a repeated fetch does not duplicate names.
            countries = arrayListOf()
            for (i in 0 until result.length()) {
                val country = Gson().fromJson(result.getJSONObject(i).toString(), CountryModel::class.java)
                // The name in the user's language is preferred, then the first name given. An
                // entry with no names adds nothing, so three entries with an empty second one give
                // two names.
                val name = country.country.firstOrNull { it.lang == language } ?: country.country.firstOrNull()
                name?.let { countries.add(it.value) }
            }
            // The chooser opens as soon as the list is parsed, completing the tap that started the
            // fetch.
            openCountryChooser()
        }
    }
}
