/*
 * Gson type token that leaves the parsed response as a generic JsonObject.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CheckMemoPaymentResponseType: TypeToken<JsonObject>() {

}
