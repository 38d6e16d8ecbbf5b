/*
 * Same type as the extension-info token, a RocketLineTermsInfo payload, kept as a separate class.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetRocketLineGroupingInfoTypeToken: TypeToken<IdramResponseModel<RocketLineTermsInfo>>()
