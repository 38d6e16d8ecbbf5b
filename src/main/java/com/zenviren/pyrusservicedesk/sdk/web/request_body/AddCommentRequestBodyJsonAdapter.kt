/*
 * Converts AddCommentRequestBody to and from JSON with Moshi. fromJson matches each key to its
 * index in options and reads it with a per-type delegate adapter. It also records in mask0 which
 * defaulted parameters were seen. It then builds the object with the primary constructor when all
 * of those were present, or else with a default-argument constructor found by reflection and
 * cached in constructorRef. toJson writes all ten keys in a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION")
internal class AddCommentRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<AddCommentRequestBody>() {
    /**
     * The position of each name is the number selectName returns and the when branches in fromJson
     * test, so reordering these names means renumbering those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("app_id", "user_id", "security_key",
            "instance_id", "version", "comment", "attachments", "user_name", "rating", "extra_fields")

    /**
     * Reused for every non-null String property, so it also reads user_id and user_name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(),
            "appId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet<Annotation>(), "userId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet<Annotation>(),
            "version")

    private val nullableListOfAttachmentDtoAdapter: JsonAdapter<List<AttachmentDto>?> =
            moshi.adapter<List<AttachmentDto>?>(Types.newParameterizedType(List::class.java, AttachmentDto::class.java),
            emptySet<Annotation>(), "attachments")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
            emptySet<Annotation>(), "rating")

    private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
            moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
            String::class.java), emptySet<Annotation>(), "extraFields")

    @Volatile
    private var constructorRef: Constructor<AddCommentRequestBody>? = null

    /**
     * Capacity 43 is the exact length of the result: 21 prefix characters, 21 for the class name
     * and one parenthesis.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("AddCommentRequestBody").append(')') }

    override fun fromJson(reader: JsonReader): AddCommentRequestBody {
        reader.beginObject()
        var appId: String? = null
        var userId: String? = null
        var securityKey: String? = null
        var instanceId: String? = null
        var version: Int? = null
        var comment: String? = null
        var attachments: List<AttachmentDto>? = null
        var userName: String? = null
        var rating: Int? = null
        var extraFields: Map<String, String>? = null
        // Starts with every bit set; bits 0x20, 0x40 and 0x100 match parameter positions 5, 6 and
        // 8 (comment, attachments, rating), and each is cleared once its key is read, even when
        // the value is null.
        var mask0 = -1
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit JSON null for a required key fails here with unexpectedNull, while
                // an absent key is only caught after the loop by missingProperty.
                0 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id", reader)
                1 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)
                2 -> securityKey = nullableStringAdapter.fromJson(reader)
                3 -> instanceId = nullableStringAdapter.fromJson(reader)
                4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version", "version",
                        reader)
                5 -> {
                    comment = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000020.inv()
                }
                6 -> {
                    attachments = nullableListOfAttachmentDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000040.inv()
                }
                7 -> userName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userName", "user_name",
                        reader)
                8 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000100.inv()
                }
                // extraFields has no default, so it clears no mask bit and an absent key leaves it
                // null.
                9 -> extraFields = nullableMapOfStringStringAdapter.fromJson(reader)
                -1 -> {
                    // Keys not in options are dropped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All defaulted properties were present, so the primary constructor can be used directly
        return if (mask0 == -353) {
            // -353 is -1 with 0x20, 0x40 and 0x100 cleared (-1 - 352), a value mask0 reaches only
            // when comment, attachments and rating were all read.
            AddCommentRequestBody(
                    appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
                    userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                    securityKey = securityKey,
                    instanceId = instanceId,
                    version = version ?: throw Util.missingProperty("version", "version", reader),
                    comment = comment,
                    attachments = attachments,
                    userName = userName ?: throw Util.missingProperty("userName", "user_name", reader),
                    rating = rating,
                    extraFields = extraFields
            )
        } else {
            // The parameter list mirrors the primary constructor plus an Int mask and the marker,
            // the shape Kotlin gives its synthetic default-argument constructor.
            val localConstructor = this.constructorRef ?: AddCommentRequestBody::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    String::class.java,
                    List::class.java,
                    String::class.java,
                    Int::class.javaObjectType,
                    Map::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also {
                        this.constructorRef = it
                    }
            // The constructor applies the default for each parameter whose bit is still set; if
            // only rating was absent, mask0 is -97 and its set 0x100 bit gives rating null, while
            // the trailing null fills the marker slot.
            localConstructor.newInstance(
                    appId ?: throw Util.missingProperty("appId", "app_id", reader),
                    userId ?: throw Util.missingProperty("userId", "user_id", reader),
                    securityKey,
                    instanceId,
                    version ?: throw Util.missingProperty("version", "version", reader),
                    comment,
                    attachments,
                    userName ?: throw Util.missingProperty("userName", "user_name", reader),
                    rating,
                    extraFields,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AddCommentRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null values go through the nullable delegates, and whether their keys appear in the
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
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value_.comment)
        writer.name("attachments")
        nullableListOfAttachmentDtoAdapter.toJson(writer, value_.attachments)
        writer.name("user_name")
        stringAdapter.toJson(writer, value_.userName)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("extra_fields")
        nullableMapOfStringStringAdapter.toJson(writer, value_.extraFields)
        writer.endObject()
    }
}
