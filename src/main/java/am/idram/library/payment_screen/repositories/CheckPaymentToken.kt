/*
 * Gson type token under which a response body is deserialized into ServiceCommisionResponce.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import com.google.gson.reflect.TypeToken

class CheckPaymentToken : TypeToken<ServiceCommisionResponce>()
