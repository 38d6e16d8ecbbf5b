/*
 * Takes a personal code, requests property taxes through PaymentApiManager and opens
 * TaxesPaymentEditor with the result. createContentView reads the period and entity type from the
 * fragment arguments; these must be set before the title is chosen and before any search runs.
 * searchBtnClick validates the code and calls one of two getTaxes overloads, chosen by the period.
 * handleResponse builds the editor intent according to the response id and adds the shared Rocket
 * Line extras and the tax type. It also dismisses the progress dialog that the search opened.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.TaxTypeEnum
import am.imwallet.android.R
import am.imwallet.android.activity.ApiClientTabs
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.PaymentApiManager
import am.imwallet.android.data.AuthToken
import am.imwallet.android.data.RocketLineData
import am.imwallet.android.data.TaxesItemModel
import am.imwallet.android.data.TaxesModel
import am.imwallet.android.paymentmanagment.RocketLineAvailabilityChecker
import am.imwallet.android.util.Helper

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.gson.Gson

import org.json.JSONObject

import java.util.ArrayList
import java.util.Collections

class PropertyTaxSearchFragment :
    ApiClientTabs<PaymentApiManager>(),
    ApiManager.ApiListener {

    /**
     * This is assigned only in createContentView when arguments exist; without arguments, the
     * title step and any search throw on first access.
     */
    private lateinit var taxPeriod: PeriodByYearEnum
    private var personalCode: EditText? = null
    private var searchBtn: AppCompatButton? = null
    /**
     * This single instance is shared across searches: entityType comes from the arguments,
     * personalCode is refreshed on each tap, and the same object goes to the 2021 request and to
     * the editor.
     */
    private val taxPaymentModel = PropertyTaxPaymentModel(null, null)

    /**
     * Converts the response to JSON text and parses it again with Gson into the list model.
     */
    private fun getTaxesObject(jsonObject: JSONObject?): TaxesModel {
        val s = jsonObject.toString()
        return Gson().fromJson(s, TaxesModel::class.java)
    }

    private fun searchBtnClick() {
        val authToken: AuthToken? = Helper.getAuthToken(requireContext())
        // The code is trimmed, so input made only of spaces counts as empty and is rejected by the
        // check below.
        taxPaymentModel.personalCode = personalCode?.text.toString().trim()
        if (Helper.isEmpty(taxPaymentModel.personalCode)) {
            showToastByResId(R.string.fill_all_fields_key)
            return
        }
        Helper.closeKeyboard(requireActivity(), personalCode)
        // This dialog stays open until handleResponse dismisses it.
        showDialog("progress_dialog")
        // For the pre-2021 period only the code is sent; the later period sends the whole model,
        // which includes the entity type and period.
        when (taxPeriod) {
            PeriodByYearEnum.TAX_FOR_2020_PREVIOUS ->
                apiManager?.getTaxes(authToken, taxPaymentModel.personalCode)
            PeriodByYearEnum.TAX_FOR_2021_BEYOND ->
                apiManager?.getTaxes(authToken, taxPaymentModel)
        }
    }

    override fun createContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        val view: View? = inflater?.inflate(
            R.layout.fragment_property_tax_search,
            container,
            false
        )

        arguments?.apply {
            // The cast throws unless the "taxPeriod" argument holds a PeriodByYearEnum.
            taxPeriod = getSerializable("taxPeriod") as PeriodByYearEnum
            taxPaymentModel.entityType = getString("entityTypeExtraKey")
        }

        view?.apply {
            searchBtn = findViewById(R.id.search_button)
            personalCode = findViewById(R.id.personal_code)
            val title = findViewById<TextView>(R.id.title)
            title.text = when (taxPeriod) {
                PeriodByYearEnum.TAX_FOR_2020_PREVIOUS ->
                    getString(R.string.property_tax_info_key)
                PeriodByYearEnum.TAX_FOR_2021_BEYOND ->
                    getString(R.string.property_tax_2021_info_key)
            }
        }

        personalCode?.requestFocus()
        searchBtn?.setOnClickListener { searchBtnClick() }
        return view
    }

    override fun onPause() {
        super.onPause()
        Helper.closeKeyboard(requireActivity(), personalCode)
    }

    /**
     * Any id other than 16 and ID_GET_TAXES_2021 still starts the editor, but with only the common
     * extras below.
     */
    override fun handleResponse(id: Int, response: JSONObject?) {
        val intent = Intent(requireContext(), TaxesPaymentEditor::class.java)

        if (id == 16) {
            val taxesObject = getTaxesObject(response)
            val items = taxesObject.items

            // Group consecutive items sharing a description, then sort each group in reverse order
            val itemsGrouped = ArrayList<ArrayList<TaxesItemModel>>()
            // Only adjacent items merge into a group. For example, descriptions A, A, B, A give
            // the groups [A, A], [B] and [A].
            if (items.isNotEmpty()) {
                var list = ArrayList<TaxesItemModel>()
                list.add(items[0])

                for (i in 1 until items.size) {
                    if (items[i - 1].description == items[i].description) {
                        list.add(items[i])
                    } else {
                        itemsGrouped.add(list)
                        list = ArrayList()
                        list.add(items[i])
                    }
                }
                itemsGrouped.add(list)
            }

            val taxesItemsModelList = ArrayList<TaxesItemModel>()
            for (i in itemsGrouped.indices) {
                // reverseOrder uses TaxesItemModel's natural ordering, so each group is sorted
                // descending within itself while the groups keep their original order.
                Collections.sort(itemsGrouped[i], java.util.Collections.reverseOrder())
                taxesItemsModelList.addAll(itemsGrouped[i])
            }

            taxesObject.items = taxesItemsModelList
            intent.putExtra("payment_object", taxesObject)
        } else if (id == PaymentApiManager.ID_GET_TAXES_2021) {
            intent.putExtra(
                TaxesPaymentEditor.EXTRA_PAYMENT_OBJECT_2021,
                Gson().fromJson(response.toString(), TaxListResponseModel::class.java)
            )
            // The editor receives the same model, so it knows the code, entity type and period
            // that were searched.
            intent.putExtra(TaxesPaymentEditor.EXTRA_PROPERTY_TAX_PAYMENT_MODEL, taxPaymentModel)
        }

        intent.putExtra("search_by_personal_code", true)
        // If the response is null, toString yields "null" here rather than throwing.
        intent.putExtra(
            "rocket_line_check_enabled_extra",
            RocketLineAvailabilityChecker().getRocketLineAvailability(response.toString())
        )

        val gson = Gson()
        // optJSONObject returns null when the key is missing or is not an object, so the extra
        // below is then put as null.
        val installmentLimits = response?.optJSONObject("InstallmentLimits")
        val data = installmentLimits?.let {
            gson.fromJson(installmentLimits.toString(), RocketLineData::class.java)
        }

        dismissDialog("progress_dialog")
        intent.putExtra("rocket_line_data_extra", data)
        // This tax type is set for every response id.
        intent.putExtra("tax_type", TaxTypeEnum.REAL_ESTATE_AND_LAND)
        startActivity(intent)
    }

    override fun createApiManager(): PaymentApiManager? {
        // The fragment is passed as the listener, so results come back to handleResponse.
        return PaymentApiManager(requireContext(), this)
    }
}
