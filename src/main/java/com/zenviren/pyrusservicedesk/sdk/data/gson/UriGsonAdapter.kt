/*
 * Lets Gson store android.net.Uri values as JSON strings. Deserialize parses the element's string
 * text with Uri.parse, and serialize writes the Uri's toString text as a string primitive, so a
 * written Uri reads back through the same pair.
 */
package com.zenviren.pyrusservicedesk.sdk.data.gson

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriGsonAdapter : JsonDeserializer<Uri?>, JsonSerializer<Uri?> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Uri {
        return Uri.parse(json.asString)
    }

    override fun serialize(src: Uri?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
