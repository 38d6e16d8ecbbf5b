/*
 * Gson type token that parses a response as an untyped JsonObject tree.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CheckLoanRepaymentResponseType : TypeToken<JsonObject>() {

}
