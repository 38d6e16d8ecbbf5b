/*
 * Gson type token for an IdramResponseModel envelope whose payload is a list of
 * NewServiceDataModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.data.NewServiceDataModel
import com.google.gson.reflect.TypeToken

class GetServicesResponseType :

    TypeToken<IdramResponseModel<List<NewServiceDataModel>>>() {

}
