/*
 * Supplies Gson with the reified type of an envelope whose payload is a SignLoanResponseModel.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class CreateRocketLineExtensionTypeToken: TypeToken<IdramResponseModel<SignLoanResponseModel>>()
