/*
 * Gson uses this token's captured type to deserialize a list of LoanPersonalDataResponseModel
 * inside the envelope.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetLoanPersonalDataTypeToken: TypeToken<IdramResponseModel<List<LoanPersonalDataResponseModel>>>()
