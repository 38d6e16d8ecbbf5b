/*
 * Captures IdramResponseModel<ApplyLoanClientInfo> through a TypeToken subclass so Gson knows the
 * wrapped payload type.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import com.google.gson.reflect.TypeToken

class DeleteAttachCardToken : TypeToken<IdramResponseModel<ApplyLoanClientInfo>>()
