/*
 * Subclassing TypeToken keeps IdramResponseModel<ApplyLoanClientInfo> past type erasure, so Gson
 * can fill the nested payload.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import com.google.gson.reflect.TypeToken

class ClientInfoToken : TypeToken<IdramResponseModel<ApplyLoanClientInfo>>()
