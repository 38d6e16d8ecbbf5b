/*
 * Retains the LoanDataTermResponseModel type argument so the envelope's data is parsed into that
 * model.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.LoanDataTermResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class SetLoanTermDataTypeToken: TypeToken<IdramResponseModel<LoanDataTermResponseModel>>()
