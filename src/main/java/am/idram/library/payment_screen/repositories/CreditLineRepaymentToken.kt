/*
 * Gson type token for deserializing a response body into PaymentResponseModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import com.google.gson.reflect.TypeToken

class CreditLineRepaymentToken : TypeToken<PaymentResponseModel>()
