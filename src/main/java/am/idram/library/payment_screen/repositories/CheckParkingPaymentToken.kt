/*
 * Captures JsonObject as a Gson runtime type, so the parsed response stays an untyped tree.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class CheckParkingPaymentToken : TypeToken<JsonObject>()
