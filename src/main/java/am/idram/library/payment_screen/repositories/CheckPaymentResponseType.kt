/*
 * Gson type token for reading a response as a plain JsonObject tree.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CheckPaymentResponseType : TypeToken<JsonObject>() {

}
