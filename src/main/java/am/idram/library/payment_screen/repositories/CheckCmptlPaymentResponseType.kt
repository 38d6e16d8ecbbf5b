/*
 * Captures the full generic type IdramResponseModel<CmptlCarInfoModel> so Gson can parse it
 * despite type erasure.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.service_new.data.cmptl.CmptlCarInfoModel
import com.google.gson.reflect.TypeToken

class CheckCmptlPaymentResponseType :

    TypeToken<IdramResponseModel<CmptlCarInfoModel>>() {

}
