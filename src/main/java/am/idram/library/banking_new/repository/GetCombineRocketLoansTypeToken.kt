/*
 * The subclass preserves IdramResponseModel<CombineRocketResponseModel> at runtime, so a Gson
 * fromJson call yields the typed nested model.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetCombineRocketLoansTypeToken : TypeToken<IdramResponseModel<CombineRocketResponseModel>>()
