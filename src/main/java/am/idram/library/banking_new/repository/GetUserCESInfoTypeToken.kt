/*
 * Generic envelope token whose typed payload is CESResponseModel, letting Gson fill that model
 * directly.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetUserCESInfoTypeToken: TypeToken<IdramResponseModel<CESResponseModel>>()
