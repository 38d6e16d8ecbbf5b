/*
 * Converts a TicketCommandResultDto to and from a JSON object with the keys command_id,
 * comment_id, ticket_id and error. No key is required: any key that is missing or null simply
 * leaves its field null. Unknown keys are skipped. toJson writes all four keys in one fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TicketCommandResultDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketCommandResultDto>() {
    /**
     * The order here matches the branch numbers 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command_id", "comment_id",
        "ticket_id", "error")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "commandId")

    /**
     * Uses the boxed Long type, so JSON null maps to Kotlin null instead of failing. It is shared
     * by comment_id and ticket_id.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
            emptySet(), "commentId")

    private val nullableErrorDtoAdapter: JsonAdapter<ErrorDto?> =
            moshi.adapter(ErrorDto::class.java, emptySet(), "error")

    override fun toString(): String = buildString(44) {
        append("GeneratedJsonAdapter(").append("TicketCommandResultDto").append(')') }

    /**
     * An empty object {} yields a DTO whose four fields are all null. A repeated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): TicketCommandResultDto {
        var commandId: String? = null
        var commentId: Long? = null
        var ticketId: Long? = null
        var error: ErrorDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> commandId = nullableStringAdapter.fromJson(reader)
                1 -> commentId = nullableLongAdapter.fromJson(reader)
                2 -> ticketId = nullableLongAdapter.fromJson(reader)
                3 -> error = nullableErrorDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skips both the key and its full value so that reading resumes at the next
                    // key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TicketCommandResultDto(
            commandId = commandId,
            commentId = commentId,
            ticketId = ticketId,
            error = error
        )
    }

    /**
     * A null DTO throws, as in the other adapter. Null fields are passed on to the writer, and its
     * serializeNulls setting decides whether they appear.
     */
    override fun toJson(writer: JsonWriter, value_: TicketCommandResultDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command_id")
        nullableStringAdapter.toJson(writer, value_.commandId)
        writer.name("comment_id")
        nullableLongAdapter.toJson(writer, value_.commentId)
        writer.name("ticket_id")
        nullableLongAdapter.toJson(writer, value_.ticketId)
        writer.name("error")
        nullableErrorDtoAdapter.toJson(writer, value_.error)
        writer.endObject()
    }
}
