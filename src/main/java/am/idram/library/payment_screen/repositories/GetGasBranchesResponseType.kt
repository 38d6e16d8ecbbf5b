/*
 * Gson type token for an IdramResponseModel envelope that carries a list of GasBranchDataModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.GasBranchDataModel
import com.google.gson.reflect.TypeToken

class GetGasBranchesResponseType : TypeToken<IdramResponseModel<List<GasBranchDataModel>>>() {

}
