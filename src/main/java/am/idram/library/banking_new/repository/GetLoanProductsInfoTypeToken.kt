/*
 * Captures the enveloped list of LoanInfoResponseModel so each element is parsed into that class.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetLoanProductsInfoTypeToken: TypeToken<IdramResponseModel<List<LoanInfoResponseModel>>>()
