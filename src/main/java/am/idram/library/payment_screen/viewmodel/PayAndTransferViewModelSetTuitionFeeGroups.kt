/*
 * Attaches service groups to a group response for tuition or condominium fees. It maps the
 * education service type to the matching ServiceType and stores the result of
 * createServicesGroupsFrom in the response's groups. The when has no else branch, so a new
 * EduServiceType value will not compile until it is mapped here.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.ServiceType
import am.idram.library.service_new.data.EduServiceType

import com.google.gson.JsonArray
import com.google.gson.JsonObject

internal fun PayAndTransferViewModel.setTuitionFeeGroups(response: GroupDataModel?, groupArray: JsonArray, serviceItem: JsonObject, type: EduServiceType) {
    // A null response is left alone, and the groups are not built.
    response?.let { mResponse ->
        val groupType = when (type) {
            EduServiceType.TUITION -> ServiceType.TUITION_FEE
            EduServiceType.CONDOMINIUM -> ServiceType.CONDOMINIUM_FEE
        }
        mResponse.groups = createServicesGroupsFrom(groupArray, serviceItem, groupType)
    }
}
