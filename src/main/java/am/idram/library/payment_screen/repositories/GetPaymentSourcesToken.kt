/*
 * Captures the doubly generic IdramResponseModel<List<PaymentSource>> so Gson builds PaymentSource
 * elements instead of maps.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.network.base.IdramResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import com.google.gson.reflect.TypeToken

class GetPaymentSourcesToken : TypeToken<IdramResponseModel<List<PaymentSource>>>()
