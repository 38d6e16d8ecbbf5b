/*
 * Describes an envelope whose data is a list of ApplyLoanInfoResponseModel, the same type as
 * GetLoanProcessTypeToken.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetLoanOptionDataTypeToken: TypeToken<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>()
