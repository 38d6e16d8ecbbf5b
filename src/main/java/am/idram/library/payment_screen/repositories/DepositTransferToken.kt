/*
 * Tells Gson, through this TypeToken subclass, to build a PaymentResponseModel from the response.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import com.google.gson.reflect.TypeToken

class DepositTransferToken : TypeToken<PaymentResponseModel>()
