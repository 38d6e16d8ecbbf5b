/*
 * Converts ExtraUsers to and from a JSON object with user_id and title keys, using one nullable
 * string adapter for both fields. Reading skips unknown keys and leaves absent ones null instead
 * of failing; writing emits both keys in a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ExtraUsersJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExtraUsers>() {
    /**
     * selectName returns 0 for user_id and 1 for title, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("user_id", "title")

    /**
     * Reused for title, since both fields are nullable strings.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "userId")

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ExtraUsers").append(')')
    }

    /**
     * A repeated key keeps its last value, and a JSON null gives a null field.
     */
    override fun fromJson(reader: JsonReader): ExtraUsers {
        reader.beginObject()
        var userId: String? = null
        var title: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> userId = nullableStringAdapter.fromJson(reader)
                1 -> title = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ExtraUsers(
                userId = userId,
                title = title
        )
    }

    override fun toJson(writer: JsonWriter, value_: ExtraUsers?) {
        // A null top-level value throws; wrapping with nullSafe() handles it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }
}
