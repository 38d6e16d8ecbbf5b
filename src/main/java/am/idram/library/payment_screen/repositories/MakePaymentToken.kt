/*
 * Gson type token under which a response deserializes to PaymentResponseModel.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import com.google.gson.reflect.TypeToken

class MakePaymentToken : TypeToken<PaymentResponseModel>()
