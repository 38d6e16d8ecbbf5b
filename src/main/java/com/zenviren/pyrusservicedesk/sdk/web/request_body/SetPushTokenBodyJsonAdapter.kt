/*
 * Reads and writes SetPushTokenBody as a JSON object with only seven keys: the connection fields
 * app_id, user_id, security_key, instance_id and version, plus token and type. The fields that
 * SetPushTokenBody fixes on RequestBodyBase (need_full_info, commands and the rest) are neither
 * read nor written by this adapter. Reading collects values into locals in any key order, then
 * checks that app_id, version and type were present before calling the constructor. Writing emits
 * the seven keys in a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.web.request_body

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SetPushTokenBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SetPushTokenBody>() {
  /**
   * The when branches in fromJson rely on this order: 0 is app_id, 4 is version, 5 is token and 6
   * is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("app_id", "user_id",
      "security_key", "instance_id", "version", "token", "type")

  /**
   * Shared by the two required strings, app_id and type; the non-null checks are made at each call
   * site.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "appId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "userId")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(),
      "version")

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SetPushTokenBody").append(')') }

  /**
   * A required key that holds JSON null fails with unexpectedNull, and a required key that is
   * missing fails with missingProperty; keys that are not recognised are skipped.
   */
  override fun fromJson(reader: JsonReader): SetPushTokenBody {
    reader.beginObject()
    var appId: String? = null
    var userId: String? = null
    var securityKey: String? = null
    var instanceId: String? = null
    var version: Int? = null
    var token: String? = null
    var tokenType: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          appId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("appId", "app_id",
              reader)
        }
        1 -> userId = nullableStringAdapter.fromJson(reader)
        2 -> securityKey = nullableStringAdapter.fromJson(reader)
        3 -> instanceId = nullableStringAdapter.fromJson(reader)
        4 -> version = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        5 -> token = nullableStringAdapter.fromJson(reader)
        6 -> {
          // The error names the property tokenType but the JSON key type, because the two differ
          // for this field.
          tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tokenType",
              "type", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"app_id":"a","version":1,"type":"t"} builds a body with token, userId, securityKey
    // and instanceId all null; without type it throws missingProperty for tokenType.
    return SetPushTokenBody(
        appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
        userId = userId,
        securityKey = securityKey,
        instanceId = instanceId,
        version = version ?: throw Util.missingProperty("version", "version", reader),
        token = token,
        tokenType = tokenType ?: throw Util.missingProperty("tokenType", "type", reader)
    )
  }

  /**
   * A null value is rejected here; writing nullable values needs the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: SetPushTokenBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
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
    writer.name("token")
    nullableStringAdapter.toJson(writer, value_.token)
    // The JSON key is type, while the property it comes from is tokenType.
    writer.name("type")
    stringAdapter.toJson(writer, value_.tokenType)
    writer.endObject()
  }
}
