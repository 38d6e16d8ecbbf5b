/*
 * Gson type token that leaves the parsed response as an untyped JsonObject tree.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GetAccountInfoMobileToken : TypeToken<JsonObject>()
