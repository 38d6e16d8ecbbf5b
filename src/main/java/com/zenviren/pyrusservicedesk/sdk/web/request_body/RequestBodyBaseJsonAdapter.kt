/*
 * Converts RequestBodyBase to and from a JSON object with snake_case keys, passing each field to a
 * Moshi adapter that is looked up once in the constructor. Reading matches each incoming key
 * against the options table by index and keeps the value in a local variable. The object is built
 * only after the whole JSON object has been consumed, so the order of keys in the input does not
 * matter. Writing emits all thirteen keys in one fixed order. Only need_full_info, app_id and
 * version are required; every other field may be absent or null.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.zenviren.pyrusservicedesk.sdk.data.UserDataDto
import com.zenviren.pyrusservicedesk.sdk.sync.TicketCommandDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class RequestBodyBaseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RequestBodyBase>() {
  /**
   * selectName returns a position in this list, so index 0 is need_full_info and index 12 is
   * locale; reordering or inserting names means renumbering the when branches in fromJson to
   * match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("need_full_info",
      "additional_users", "last_note_id", "commands", "author_id", "author_name", "app_id",
      "user_id", "security_key", "instance_id", "version", "api_sign", "locale")

  /**
   * The last argument is the property name Moshi reports in error messages; it does not limit
   * which fields the adapter may serve.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "needFullInfo")

  private val nullableListOfUserDataDtoAdapter: JsonAdapter<List<UserDataDto>?> =
      moshi.adapter<List<UserDataDto>?>(Types.newParameterizedType(List::class.java,
      UserDataDto::class.java), emptySet(), "additionalUsers")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "lastNoteId")

  private val nullableListOfTicketCommandDtoAdapter: JsonAdapter<List<TicketCommandDto>?> =
      moshi.adapter<List<TicketCommandDto>?>(Types.newParameterizedType(List::class.java,
      TicketCommandDto::class.java), emptySet(), "commands")

  /**
   * One nullable adapter serves every optional string field (authorId, authorName, userId,
   * securityKey, instanceId, apiSign, locale), despite the name passed here.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "authorId")

  /**
   * This adapter can still return null for a JSON null, which is why each call site adds its own
   * elvis check.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "appId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "version")

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("RequestBodyBase").append(')') }

  /**
   * Any key that is absent leaves its local null; a required field then fails with missingProperty
   * at construction, while optional fields stay null.
   */
  override fun fromJson(reader: JsonReader): RequestBodyBase {
    reader.beginObject()
    var needFullInfo: Boolean? = null
    var additionalUsers: List<UserDataDto>? = null
    var lastNoteId: Long? = null
    var commands: List<TicketCommandDto>? = null
    var authorId: String? = null
    var authorName: String? = null
    var appId: String? = null
    var userId: String? = null
    var securityKey: String? = null
    var instanceId: String? = null
    var version: Int? = null
    var apiSign: String? = null
    var locale: String? = null
    // A repeated key simply overwrites the earlier local, so the last occurrence wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A key that is present with a literal null raises unexpectedNull at once; this differs
          // from the missingProperty error raised later when the key is absent.
          needFullInfo = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("needFullInfo",
              "need_full_info", reader)
        }
        1 -> additionalUsers = nullableListOfUserDataDtoAdapter.fromJson(reader)
        2 -> lastNoteId = nullableLongAdapter.fromJson(reader)
        3 -> commands = nullableListOfTicketCommandDtoAdapter.fromJson(reader)
        4 -> authorId = nullableStringAdapter.fromJson(reader)
        5 -> authorName = nullableStringAdapter.fromJson(reader)
        6 -> appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId",
            "app_id", reader)
        7 -> userId = nullableStringAdapter.fromJson(reader)
        8 -> securityKey = nullableStringAdapter.fromJson(reader)
        9 -> instanceId = nullableStringAdapter.fromJson(reader)
        10 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        11 -> apiSign = nullableStringAdapter.fromJson(reader)
        12 -> locale = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well leaves the reader at the next name; for example, in
          // {"foo":[1,2],"app_id":"a"} the whole array is discarded before app_id is matched.
          reader.skipValue()
        }
      }
    }
    // endObject must come after the loop, once hasNext reports no more names, or the reader is not
    // positioned to continue past this object.
    reader.endObject()
    // Example: {"app_id":"a","version":3,"need_full_info":true} yields appId "a", version 3,
    // needFullInfo true and null for all ten optional fields; leaving out version throws
    // missingProperty for version.
    return RequestBodyBase(
        needFullInfo = needFullInfo ?: throw Util.missingProperty("needFullInfo", "need_full_info",
        reader),
        additionalUsers = additionalUsers,
        lastNoteId = lastNoteId,
        commands = commands,
        authorId = authorId,
        authorName = authorName,
        appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
        userId = userId,
        securityKey = securityKey,
        instanceId = instanceId,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        apiSign = apiSign,
        locale = locale
    )
  }

  /**
   * A null value is refused here rather than written as JSON null; callers that need nulls must
   * use the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: RequestBodyBase?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether those null pairs reach the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("need_full_info")
    booleanAdapter.toJson(writer, value_.needFullInfo)
    writer.name("additional_users")
    nullableListOfUserDataDtoAdapter.toJson(writer, value_.additionalUsers)
    writer.name("last_note_id")
    nullableLongAdapter.toJson(writer, value_.lastNoteId)
    writer.name("commands")
    nullableListOfTicketCommandDtoAdapter.toJson(writer, value_.commands)
    writer.name("author_id")
    nullableStringAdapter.toJson(writer, value_.authorId)
    writer.name("author_name")
    nullableStringAdapter.toJson(writer, value_.authorName)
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
    writer.name("api_sign")
    nullableStringAdapter.toJson(writer, value_.apiSign)
    writer.name("locale")
    nullableStringAdapter.toJson(writer, value_.locale)
    writer.endObject()
  }
}
