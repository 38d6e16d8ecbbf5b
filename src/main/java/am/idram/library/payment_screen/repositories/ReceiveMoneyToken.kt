/*
 * Describes PaymentResponseModel as a Gson runtime type for deserializing the response body.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import com.google.gson.reflect.TypeToken

class ReceiveMoneyToken : TypeToken<PaymentResponseModel>()
