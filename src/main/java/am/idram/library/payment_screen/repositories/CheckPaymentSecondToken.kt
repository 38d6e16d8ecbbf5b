/*
 * Captures ServiceCommisionResponce as a Gson runtime type so that responses deserialize straight
 * into it.
 */
package am.idram.library.payment_screen.repositories

import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import com.google.gson.reflect.TypeToken

class CheckPaymentSecondToken : TypeToken<ServiceCommisionResponce>()
