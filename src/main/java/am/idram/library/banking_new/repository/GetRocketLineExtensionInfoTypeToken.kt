/*
 * Provides Gson the reified envelope type carrying a RocketLineTermsInfo payload for the extension
 * request.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetRocketLineExtensionInfoTypeToken: TypeToken<IdramResponseModel<RocketLineTermsInfo>>()
