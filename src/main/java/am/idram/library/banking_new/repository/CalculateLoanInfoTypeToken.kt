/*
 * Captures the full generic type IdramResponseModel<ApplyLoanPaymentInfoModel> so Gson can
 * deserialize it despite runtime type erasure.
 */
package am.idram.library.banking_new.repository

import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.network.base.IdramResponseModel
import com.google.gson.reflect.TypeToken

class CalculateLoanInfoTypeToken : TypeToken<IdramResponseModel<ApplyLoanPaymentInfoModel>>()
