/*
 * Preserves IdramResponseModel<List<RaBudgetDistrictsDataClass>> at runtime so Gson fills the list
 * with typed elements.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.RaBudgetDistrictsDataClass
import com.google.gson.reflect.TypeToken

class GetExtTaxServiceListResponseType :

    TypeToken<IdramResponseModel<List<RaBudgetDistrictsDataClass>>>() {

}
