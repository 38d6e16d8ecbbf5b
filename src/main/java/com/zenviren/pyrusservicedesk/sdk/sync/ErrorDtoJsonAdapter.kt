/*
 * Converts JSON objects with the keys text and code to and from ErrorDto, using a nullable string
 * adapter and a nullable boxed-int adapter from Moshi. Both fields are optional, so reading never
 * fails because a field is missing or null.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ErrorDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ErrorDto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("text", "code")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter<String?>(String::class.java, emptySet(), "text")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "code")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("ErrorDto").append(')') }

  /**
   * An empty object {} yields ErrorDto(text = null, code = null), and unknown keys are skipped.
   */
  override fun fromJson(reader: JsonReader): ErrorDto {
    var text_: String? = null
    var code_: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> text_ = nullableStringAdapter.fromJson(reader)
        1 -> code_ = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return ErrorDto(
        text = text_,
        code = code_
    )
  }

  /**
   * A null ErrorDto throws. A non-null one always writes both keys, and its nulls are handled by
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: ErrorDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("code")
    nullableIntAdapter.toJson(writer, value_.code)
    writer.endObject()
  }
}
