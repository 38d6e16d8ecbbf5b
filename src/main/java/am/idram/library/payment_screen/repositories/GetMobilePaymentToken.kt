/*
 * Gson type token describing a response body parsed into MobilePaymentResponseModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.MobilePaymentResponseModel
import com.google.gson.reflect.TypeToken

class GetMobilePaymentToken : TypeToken<MobilePaymentResponseModel>()
