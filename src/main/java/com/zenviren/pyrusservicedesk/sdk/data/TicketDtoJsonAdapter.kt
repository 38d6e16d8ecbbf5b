/*
 * Converts TicketDto to and from a JSON object with snake_case keys through Moshi. The constructor
 * resolves one delegate adapter per value type, and both fromJson and toJson route every key
 * through its delegate. fromJson gathers values into local nullable variables while keys arrive in
 * any order, and builds the ticket only after the object closes. toJson writes all eleven keys in
 * a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.data

import com.zenviren.pyrusservicedesk.sdk.data.json.DateJ
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class TicketDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketDto>() {
    /**
     * selectName returns a key's position in this list, so the when branches in fromJson depend on
     * this order: 0 is ticket_id and 10 is show_rating_text.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket_id", "user_id", "subject",
            "author", "is_read", "last_comment", "comments", "is_active", "created_at", "show_rating",
            "show_rating_text")

    /**
     * Delegates are shared by type: this one serves only ticketId, while the nullable String and
     * nullable Boolean delegates each serve three properties. The trailing name only labels lookup
     * errors.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
            emptySet(), "ticketId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subject")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isRead")

    private val nullableCommentDtoAdapter: JsonAdapter<CommentDto?> = moshi.adapter(CommentDto::class.java,
            emptySet(), "lastComment")

    private val nullableListOfCommentDtoAdapter: JsonAdapter<List<CommentDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommentDto::class.java),
                    emptySet(), "comments")

    /**
     * The DateJ qualifier makes Moshi pick the adapter registered for that annotation on Long,
     * rather than the plain Long adapter.
     */
    private val nullableLongAtDateJAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            setOf(DateJ()), "createdAt")

    /**
     * Capacity 31 fits "GeneratedJsonAdapter(TicketDto)" exactly: 21 characters of prefix, 9 of
     * type name and 1 closing parenthesis.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("TicketDto").append(')') }

    override fun fromJson(reader: JsonReader): TicketDto {
        reader.beginObject()
        // Each field starts null so an absent key can be detected afterwards; a repeated key
        // simply overwrites the earlier value.
        var ticketId: Long? = null
        var userId: String? = null
        var subject: String? = null
        var author: String? = null
        var isRead: Boolean? = null
        var lastComment: CommentDto? = null
        var comments: List<CommentDto>? = null
        var isActive: Boolean? = null
        var createdAt: Long? = null
        var showRating: Boolean? = null
        var showRatingText: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for a required key fails at once, naming both the property and the
                // JSON key.
                0 -> ticketId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
                        "ticket_id", reader)
                // For optional keys, an explicit null and an absent key both leave the property
                // null.
                1 -> userId = nullableStringAdapter.fromJson(reader)
                2 -> subject = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("subject",
                        "subject", reader)
                3 -> author = nullableStringAdapter.fromJson(reader)
                4 -> isRead = nullableBooleanAdapter.fromJson(reader)
                5 -> lastComment = nullableCommentDtoAdapter.fromJson(reader)
                6 -> comments = nullableListOfCommentDtoAdapter.fromJson(reader)
                7 -> isActive = nullableBooleanAdapter.fromJson(reader)
                8 -> createdAt = nullableLongAtDateJAdapter.fromJson(reader)
                9 -> showRating = nullableBooleanAdapter.fromJson(reader)
                10 -> showRatingText = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // The unknown key's name and its whole value, however nested, are consumed so
                    // the reader lands on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Required keys are checked only after endObject, so a missing ticket_id or subject throws
        // once the object has been fully read.
        reader.endObject()
        return TicketDto(
            ticketId = ticketId ?: throw Util.missingProperty("ticketId", "ticket_id", reader),
            userId = userId,
            subject = subject ?: throw Util.missingProperty("subject", "subject", reader),
            author = author,
            isRead = isRead,
            lastComment = lastComment,
            comments = comments,
            isActive = isActive,
            createdAt = createdAt,
            showRating = showRating,
            showRatingText = showRatingText
        )
    }

    override fun toJson(writer: JsonWriter, value: TicketDto?) {
        // Null is refused here; wrapping the adapter with nullSafe() lets callers write JSON null
        // instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket_id")
        longAdapter.toJson(writer, value.ticketId)
        writer.name("user_id")
        nullableStringAdapter.toJson(writer, value.userId)
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        writer.name("author")
        nullableStringAdapter.toJson(writer, value.author)
        writer.name("is_read")
        nullableBooleanAdapter.toJson(writer, value.isRead)
        writer.name("last_comment")
        nullableCommentDtoAdapter.toJson(writer, value.lastComment)
        writer.name("comments")
        nullableListOfCommentDtoAdapter.toJson(writer, value.comments)
        writer.name("is_active")
        nullableBooleanAdapter.toJson(writer, value.isActive)
        writer.name("created_at")
        nullableLongAtDateJAdapter.toJson(writer, value.createdAt)
        writer.name("show_rating")
        nullableBooleanAdapter.toJson(writer, value.showRating)
        writer.name("show_rating_text")
        nullableStringAdapter.toJson(writer, value.showRatingText)
        writer.endObject()
    }
}
