/*
 * Reads and writes CommentDto as a JSON object with snake-case keys, handing each field to a Moshi
 * adapter built once in the constructor. fromJson walks the object key by key and records in a
 * bitmask which fields arrived. It then calls either the primary constructor or a defaults
 * constructor fetched by reflection, depending on that mask. toJson writes all eight keys in a
 * fixed order. The cached constructor is the only mutable state and is shared across calls.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.zenviren.pyrusservicedesk.sdk.data.json.DateJ
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentDto>() {
    /**
     * The order here sets the index that selectName returns, so the when branches in fromJson must
     * stay aligned with it: 0 is comment_id and 7 is rating_comment.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "body", "is_inbound",
            "attachments", "created_at", "author", "rating", "rating_comment")

    /**
     * fromJson turns a null from this adapter into an unexpectedNull error.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            emptySet(), "commentId")

    /**
     * Shared by body and rating_comment.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "body")

    private val booleanAdapter: JsonAdapter<Boolean> =
            moshi.adapter(Boolean::class.java, emptySet(), "isInbound")

    private val nullableListOfAttachmentDtoAdapter: JsonAdapter<List<AttachmentDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    AttachmentDto::class.java), emptySet(), "attachments")

    /**
     * Same Long type as longAdapter, but the DateJ qualifier makes Moshi resolve a different
     * adapter for created_at.
     */
    private val longAtDateJAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
            setOf(DateJ()), "creationDate")

    private val nullableAuthorDtoAdapter: JsonAdapter<AuthorDto?> =
            moshi.adapter(AuthorDto::class.java, emptySet(), "author")

    /**
     * The boxed Integer class lets a JSON null rating stay null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

    @Volatile
    private var constructorRef: Constructor<CommentDto>? = null

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("CommentDto").append(')')
    }

    /**
     * A missing key leaves its local at the initial value shown and its mask bit set; a repeated
     * key overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): CommentDto {
        var commentId = 0L
        var isInbound = false
        reader.beginObject()
        // All bits start set, and each field that is read clears its own bit, so a set bit marks a
        // parameter left to CommentDto's default. created_at (16) and author (32) never clear a
        // bit.
        var mask = -1
        var body: String? = null
        var attachments: List<AttachmentDto>? = null
        var creationDate: Long? = null
        var author: AuthorDto? = null
        var rating: Int? = null
        var ratingComment: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    commentId = longAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("commentId", "comment_id", reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    isInbound = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isInbound",
                            "is_inbound", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    attachments = nullableListOfAttachmentDtoAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                // A created_at that is present but null throws here; an absent one is caught later
                // by missingProperty.
                4 -> {
                    creationDate = longAtDateJAdapter.fromJson(reader) ?:
                    throw Util.unexpectedNull("creationDate", "created_at", reader)
                }
                // author clears no mask bit, so whether it is present does not affect which
                // constructor is chosen.
                5 -> author = nullableAuthorDtoAdapter.fromJson(reader)
                6 -> {
                    rating = nullableIntAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
                7 -> {
                    ratingComment = nullableStringAdapter.fromJson(reader)
                    mask = mask and 128.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -208 is -1 with bits 1, 2, 4, 8, 64 and 128 cleared (-1 and not 207), meaning every
        // field that clears a bit was present. No default is then needed. Example: a payload
        // lacking only rating keeps bit 64 set, so the mask is -144 and the else branch runs.
        return if (mask == -208) {
            CommentDto(
                    commentId = commentId,
                    body = body,
                    isInbound = isInbound,
                    attachments = attachments,
                    creationDate = creationDate ?: throw Util.missingProperty("creationDate",
                            "created_at", reader),
                    author = author,
                    rating = rating,
                    ratingComment = ratingComment
            )
        } else {
            // The parameter list is the eight fields, then the Int mask, then a marker slot. It
            // must match CommentDto's declared parameter order, or getDeclaredConstructor throws.
            val localConstructor: Constructor<CommentDto> = constructorRef ?:
            CommentDto::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    List::class.java, Long::class.javaPrimitiveType, AuthorDto::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask tells the constructor which arguments to replace with their defaults, for
            // parameters that have one, for example commentId when comment_id was absent. The
            // trailing null fills the marker slot.
            localConstructor.newInstance(
                    commentId,
                    body,
                    isInbound,
                    attachments,
                    creationDate ?: throw Util.missingProperty("creationDate", "created_at", reader),
                    author,
                    rating,
                    ratingComment,
                    mask,
                    null
            )
        }
    }

    /**
     * Null field values go to the adapters as well; the writer's serializeNulls setting decides
     * whether those keys appear.
     */
    override fun toJson(writer: JsonWriter, value_: CommentDto?) {
        // A null top-level value is rejected here; wrapping with nullSafe() handles it instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        longAdapter.toJson(writer, value_.commentId)
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)
        writer.name("is_inbound")
        booleanAdapter.toJson(writer, value_.isInbound)
        writer.name("attachments")
        nullableListOfAttachmentDtoAdapter.toJson(writer, value_.attachments)
        writer.name("created_at")
        longAtDateJAdapter.toJson(writer, value_.creationDate)
        writer.name("author")
        nullableAuthorDtoAdapter.toJson(writer, value_.author)
        writer.name("rating")
        nullableIntAdapter.toJson(writer, value_.rating)
        writer.name("rating_comment")
        nullableStringAdapter.toJson(writer, value_.ratingComment)
        writer.endObject()
    }
}
