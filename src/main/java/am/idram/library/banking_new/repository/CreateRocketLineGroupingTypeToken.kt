/*
 * Same envelope and payload type as the extension token, kept as a distinct class for this call.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class CreateRocketLineGroupingTypeToken: TypeToken<IdramResponseModel<SignLoanResponseModel>>()
