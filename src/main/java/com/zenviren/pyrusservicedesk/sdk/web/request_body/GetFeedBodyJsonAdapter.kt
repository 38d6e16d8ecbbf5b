/*
 * Converts GetFeedBody to and from JSON with Moshi. fromJson reads keys by their index in options
 * through per-type delegate adapters. It calls the primary constructor directly, because
 * GetFeedBody has no defaulted parameters and so needs no mask or reflective constructor. toJson
 * writes all seven keys in a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
internal class GetFeedBodyJsonAdapter(
        moshi: Moshi
) : JsonAdapter<GetFeedBody>() {

    /**
     * Index order must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "user_id", "security_key", "instance_id",
            "version", "keep_unread", "api_sign")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(),
            "appId")

    /**
     * Shared by every nullable String property; unlike in the AddCommentRequestBody adapter,
     * user_id is read through this one, so a null user id is accepted here.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet<Annotation>(), "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(),
            "version")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
            emptySet<Annotation>(), "keepUnread")

    /**
     * Capacity 33 is 21 prefix characters, 11 for the class name and one parenthesis.
     */
    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("GetFeedBody").append(')') }

    override fun fromJson(reader: JsonReader): GetFeedBody {
        reader.beginObject()
        var appId: String? = null
        var userId: String? = null
        var securityKey: String? = null
        var instanceId: String? = null
        var version: Int? = null
        var keepUnread: Boolean? = null
        var apiSign: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // appId, version and keepUnread are required: an explicit null fails here with
                // unexpectedNull, and an absent key fails after the loop with missingProperty.
                0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id", reader)
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> securityKey = nullableStringAdapter.fromJson(reader)
                3 -> instanceId = nullableStringAdapter.fromJson(reader)
                4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                        reader)
                5 -> keepUnread = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("keepUnread",
                        "keep_unread", reader)
                6 -> apiSign = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options (selectName returned -1) are skipped together with their
                    // whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nullable properties stay null when their keys are absent, and a repeated key keeps its
        // last value.
        return GetFeedBody(
                appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
                userId = userId,
                securityKey = securityKey,
                instanceId = instanceId,
                version = version ?: throw Util.missingProperty("version", "version", reader),
                keepUnread = keepUnread ?: throw Util.missingProperty("keepUnread", "keep_unread", reader),
                apiSign = apiSign
        )
    }

    override fun toJson(writer: JsonWriter, value_: GetFeedBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values pass through the nullable delegates, and whether their keys appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("security_key")
        nullableStringAdapter.toJson(writer, value_.securityKey)
        writer.name("instance_id")
        nullableStringAdapter.toJson(writer, value_.instanceId)
        writer.name("version")
        intAdapter.toJson(writer, value_.version)
        writer.name("keep_unread")
        booleanAdapter.toJson(writer, value_.keepUnread)
        writer.name("api_sign")
        nullableStringAdapter.toJson(writer, value_.apiSign)
        writer.endObject()
    }
}
