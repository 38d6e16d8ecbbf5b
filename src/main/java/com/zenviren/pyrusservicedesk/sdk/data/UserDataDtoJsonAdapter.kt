/*
 * Reads and writes UserDataDto as a JSON object through Moshi. Three delegate adapters are
 * resolved once in the constructor. While reading, keys are matched by their position in options,
 * and all four keys are written in a fixed order. app_id and user_id are required strings;
 * security_key and last_note_id may be null or absent.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserDataDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserDataDto>() {
    /**
     * Branch numbers in fromJson follow this order: 0 is app_id, 1 is user_id, 2 is security_key
     * and 3 is last_note_id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "user_id", "security_key",
            "last_note_id")

    /**
     * Shared by appId and userId, both of which are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "appId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "securityKey")

    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "lastNoteId")

    /**
     * 33 is the exact length of "GeneratedJsonAdapter(UserDataDto)": 21 + 11 + 1.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("UserDataDto").append(')') }

    override fun fromJson(reader: JsonReader): UserDataDto {
        reader.beginObject()
        var appId: String? = null
        var userId: String? = null
        var securityKey: String? = null
        var lastNoteId: Long? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for app_id or user_id throws immediately rather than being
                // stored.
                0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId",
                        "app_id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                2 -> securityKey = nullableStringAdapter.fromJson(reader)
                3 -> lastNoteId = nullableLongAdapter.fromJson(reader)
                -1 -> {
                    // Unrecognised keys are skipped together with their values, so extra fields in
                    // the object do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A required key that never appeared throws here, after the whole object has been
        // consumed.
        return UserDataDto(
            appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
            userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
            securityKey = securityKey,
            lastNoteId = lastNoteId
        )
    }

    override fun toJson(writer: JsonWriter, value: UserDataDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("app_id")
        stringAdapter.toJson(writer, value.appId)
        writer.name("user_id")
        stringAdapter.toJson(writer, value.userId)
        writer.name("security_key")
        nullableStringAdapter.toJson(writer, value.securityKey)
        writer.name("last_note_id")
        nullableLongAdapter.toJson(writer, value.lastNoteId)
        writer.endObject()
    }
}
