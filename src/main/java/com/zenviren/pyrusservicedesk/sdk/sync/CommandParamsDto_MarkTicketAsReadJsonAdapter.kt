/*
 * Converts JSON objects with the keys ticket_id, user_id, app_id and comment_id to and from
 * CommandParamsDto.MarkTicketAsRead. fromJson reads the keys in any order by their index in
 * options and builds the object after the closing brace. toJson writes all four keys in a fixed
 * order. ticketId and appId must be present and non-null, while userId and commentId may be null
 * or absent.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CommandParamsDto_MarkTicketAsReadJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommandParamsDto.MarkTicketAsRead>() {
  /**
   * Indexes 0 to 3 here match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ticket_id", "user_id", "app_id",
      "comment_id")

  private val longAdapter: JsonAdapter<Long> =
      moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "ticketId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "userId")

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter<String>(String::class.java, emptySet(), "appId")

  /**
   * Uses the boxed Long type so that a null comment_id is accepted, unlike the required ticket_id,
   * which is read through longAdapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "commentId")

  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter(").append("CommandParamsDto.MarkTicketAsRead").append(')') }

  override fun fromJson(reader: JsonReader): CommandParamsDto.MarkTicketAsRead {
    var ticketId_: Long? = null
    var userId_: String? = null
    var appId_: String? = null
    var commentId_: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> ticketId_ = longAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("ticketId", "ticket_id", reader)
        1 -> userId_ = nullableStringAdapter.fromJson(reader)
        2 -> appId_ = stringAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("appId", "app_id", reader)
        3 -> commentId_ = nullableLongAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unknown
          // fields are ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, {"app_id":"a"} fails here with missingProperty for ticketId.
    return CommandParamsDto.MarkTicketAsRead(
        ticketId = ticketId_ ?: throw Util.missingProperty("ticketId", "ticket_id", reader),
        userId = userId_,
        appId = appId_ ?: throw Util.missingProperty("appId", "app_id", reader),
        commentId = commentId_
    )
  }

  /**
   * Throws on a null value instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: CommandParamsDto.MarkTicketAsRead?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ticket_id")
    longAdapter.toJson(writer, value_.ticketId)
    writer.name("user_id")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("app_id")
    stringAdapter.toJson(writer, value_.appId)
    writer.name("comment_id")
    nullableLongAdapter.toJson(writer, value_.commentId)
    writer.endObject()
  }
}
