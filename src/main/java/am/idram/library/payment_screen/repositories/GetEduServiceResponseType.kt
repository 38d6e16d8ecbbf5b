/*
 * Gson type token that keeps the parsed response as a raw JsonObject.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GetEduServiceResponseType : TypeToken<JsonObject>() {}
