/*
 * Converts JSON objects with snake_case keys to and from CommandParamsDto.CreateComment, using one
 * child adapter per field type taken from the Moshi instance at construction. fromJson matches
 * each key by its position in options, keeps the values in nullable locals and builds the object
 * once the closing brace is read. toJson always writes all nine keys in one fixed order.
 * requestNewTicket, appId and ticketId are required: a null value fails as soon as it is read, and
 * a missing key fails when the object is built. The other six fields accept null or absence.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDataDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommandParamsDto_CreateCommentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandParamsDto.CreateComment>() {
  /**
   * Each name's index here is the branch number matched in fromJson, so adding or reordering names
   * means renumbering those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("request_new_ticket", "user_id",
      "app_id", "comment", "attachments", "ticket_id", "rating", "rating_comment", "extra_fields")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "requestNewTicket")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "appId")

  /**
   * Built from the parameterized List<AttachmentDataDto> type so that Moshi supplies an element
   * adapter for each attachment.
   */
  private val nullableListOfAttachmentDataDtoAdapter: JsonAdapter<List<AttachmentDataDto>?> =
      moshi.adapter<List<AttachmentDataDto>?>(Types.newParameterizedType(List::class.java,
      AttachmentDataDto::class.java), emptySet(), "attachments")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "ticketId")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rating")

  /**
   * The keys and values of extra_fields are both read and written as strings.
   */
  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter<Map<String, String>?>(Types.newParameterizedType(Map::class.java, String::class.java,
      String::class.java), emptySet(), "extraFields")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CommandParamsDto.CreateComment").append(')') }

  override fun fromJson(reader: JsonReader): CommandParamsDto.CreateComment {
    // Each local stays null until its key is read, and that is how missing required keys are
    // detected after the loop.
    var requestNewTicket_: Boolean? = null
    var userId_: String? = null
    var appId_: String? = null
    var comment_: String? = null
    var attachments_: List<AttachmentDataDto>? = null
    var ticketId_: Long? = null
    var rating_: Int? = null
    var ratingComment_: String? = null
    var extraFields_: Map<String, String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field raises unexpectedNull, which names both the Kotlin
        // property and the JSON key.
        0 -> requestNewTicket_ = booleanAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("requestNewTicket", "request_new_ticket", reader)
        1 -> userId_ = nullableStringAdapter.fromJson(reader)
        2 -> appId_ = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appId", "app_id", reader)
        3 -> comment_ = nullableStringAdapter.fromJson(reader)
        4 -> attachments_ = nullableListOfAttachmentDataDtoAdapter.fromJson(reader)
        5 -> ticketId_ = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticketId", "ticket_id", reader)
        6 -> rating_ = nullableIntAdapter.fromJson(reader)
        7 -> ratingComment_ = nullableStringAdapter.fromJson(reader)
        8 -> extraFields_ = nullableMapOfStringStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped together with their values, so extra fields in the input are
          // ignored rather than rejected.
          reader.skipValue()
        }
      }
    }
    // A key that appears twice keeps its last value, because each branch simply overwrites the
    // local.
    reader.endObject()
    return CommandParamsDto.CreateComment(
        requestNewTicket = requestNewTicket_ ?: throw Util.missingProperty("requestNewTicket",
            "request_new_ticket", reader),
        userId = userId_,
        appId = appId_ ?: throw Util.missingProperty("appId", "app_id", reader),
        comment = comment_,
        attachments = attachments_,
        ticketId = ticketId_ ?: throw Util.missingProperty("ticketId", "ticket_id", reader),
        rating = rating_,
        ratingComment = ratingComment_,
        extraFields = extraFields_
    )
  }

  /**
   * Rejects a null value outright; writing null is left to the nullSafe wrapper that the message
   * names.
   */
  override fun toJson(writer: JsonWriter, value_: CommandParamsDto.CreateComment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Whether a null nullable field is written as a null value or omitted depends on the writer's
    // serializeNulls setting.
    writer.name("request_new_ticket")
    booleanAdapter.toJson(writer, value_.requestNewTicket)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("app_id")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("attachments")
    nullableListOfAttachmentDataDtoAdapter.toJson(writer, value_.attachments)
    writer.name("ticket_id")
    longAdapter.toJson(writer, value_.ticketId)
    writer.name("rating")
    nullableIntAdapter.toJson(writer, value_.rating)
    writer.name("rating_comment")
    nullableStringAdapter.toJson(writer, value_.ratingComment)
    writer.name("extra_fields")
    nullableMapOfStringStringAdapter.toJson(writer, value_.extraFields)
    writer.endObject()
  }
}
