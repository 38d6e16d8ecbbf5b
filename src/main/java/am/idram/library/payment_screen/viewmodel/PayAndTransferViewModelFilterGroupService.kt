/*
 * Searches service categories for a query, matching case-insensitively against localized texts
 * from getIdramString, and writes the matches into resultData. Categories whose title matches
 * become the category list. Services whose name matches are grouped under their category, even
 * when the category title itself does not match. Fields are set only on matches, so empty results
 * leave earlier values in resultData.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.payment_screen.compose.composeUtil.GroupChooserModel
import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.ServiceDataModel
import am.idram.library.util.getIdramString

import android.content.Context

internal fun filterGroupService(
    baseData: List<MainServiceDataModel>?,
    filterOnServices: Boolean,
    resultData: GroupChooserModel,
    context: Context,
    query: String
) {
    val resultServiceData = ArrayList<Pair<MainServiceDataModel, List<ServiceDataModel>>>()
    val searchData = arrayListOf<MainServiceDataModel>()
    baseData?.let { searchData.addAll(it) }
    // With query "gas", a category titled "Utilities" that holds a "Gas" service joins the service
    // groups but not the category list.
    val categories = searchData.mapNotNull {
        val services = it.services?.filter {
            context.getIdramString(it.nameKey).contains(query, true)
        }?.toCollection(arrayListOf())
        if (!services.isNullOrEmpty()) {
            resultServiceData.add(it to services)
        }
        return@mapNotNull if (context.getIdramString(it.title).contains(query, true)) it else null
    }.toMutableList()

    if (resultServiceData.isNotEmpty() && filterOnServices) {
        resultData.serviceItems = resultServiceData
    }

    if (categories.isNotEmpty()) {
        // The label is the categories string only when filtering on services; otherwise it is
        // null.
        resultData.mainService = if (filterOnServices) {
            context.getString(R.string.categories_key) to categories
        } else {
            null to categories
        }
    }
}
