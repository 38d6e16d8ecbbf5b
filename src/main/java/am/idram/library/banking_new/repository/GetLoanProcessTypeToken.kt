/*
 * Keeps the List<ApplyLoanInfoResponseModel> type argument visible to Gson, since a plain class
 * literal would lose it.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class GetLoanProcessTypeToken: TypeToken<IdramResponseModel<List<ApplyLoanInfoResponseModel>>>()
