/*
 * Maps an Android Uri to its string form and back, using JSON null when there is no value.
 */
package com.zenviren.pyrusservicedesk.sdk.data.json

import android.net.Uri
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class UriAdapter : JsonAdapter<Uri>() {

    /**
     * Peeks first so that a null token is consumed by nextNull and never reaches nextString.
     */
    @FromJson
    override fun fromJson(jr: JsonReader): Uri? =
        if (jr.peek() == JsonReader.Token.NULL) jr.nextNull<Uri>() else Uri.parse(jr.nextString())

    @ToJson
    override fun toJson(jw: JsonWriter, value: Uri?) {
        value?.let { jw.value(value.toString()) } ?: jw.nullValue()
    }
}
