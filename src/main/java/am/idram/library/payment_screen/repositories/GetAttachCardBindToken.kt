/*
 * Lets Gson parse the response into a generic JsonObject rather than a model class.
 */
package am.idram.library.payment_screen.repositories

import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class GetAttachCardBindToken : TypeToken<JsonObject>()
