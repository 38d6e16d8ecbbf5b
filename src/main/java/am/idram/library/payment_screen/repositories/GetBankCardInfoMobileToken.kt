/*
 * Captures JsonObject for Gson, so the parsed response stays a plain JSON tree.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GetBankCardInfoMobileToken : TypeToken<JsonObject>()
