/*
 * Converts AddCommentResponseData to and from JSON with Moshi, handing each value to a nested
 * adapter built once from the given Moshi instance. fromJson walks the object a single time and
 * keeps whichever of the three keys appear. Absent keys leave their property null, and unknown
 * keys are skipped. toJson names the three keys in the same order as the options table.
 */
package com.zenviren.pyrusservicedesk.sdk.data.intermediate

import com.zenviren.pyrusservicedesk.sdk.data.AttachmentDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AddCommentResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<AddCommentResponseData>() {
    /**
     * Positions here are the indexes fromJson switches on: 0 is comment_id, 1 is attachments and 2
     * is sentAttachments.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id", "attachments", "sentAttachments")
    /**
     * The boxed Long type lets this adapter yield null for a JSON null.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
            "commentId")
    private val nullableListOfLongAdapter: JsonAdapter<List<Long>?> = moshi.adapter(Types.newParameterizedType(
            List::class.java, Long::class.javaObjectType), emptySet(), "attachmentIds")
    private val nullableListOfAttachmentDtoAdapter: JsonAdapter<List<AttachmentDto>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java, AttachmentDto::class.java), emptySet(),
            "sentAttachments")

    override fun toString(): String = StringBuilder(44).append("GeneratedJsonAdapter(").append("AddCommentResponseData").append(')').toString()

    override fun fromJson(reader: JsonReader): AddCommentResponseData {
        var commentId: Long? = null
        var attachmentIds: List<Long>? = null
        var sentAttachments: List<AttachmentDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the option index, or -1 for any other key; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                0 -> commentId = nullableLongAdapter.fromJson(reader)
                1 -> attachmentIds = nullableListOfLongAdapter.fromJson(reader)
                2 -> sentAttachments = nullableListOfAttachmentDtoAdapter.fromJson(reader)
                -1 -> {
                    // Both the name and the value must be consumed, so that the next selectName
                    // starts at a key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AddCommentResponseData(
                commentId = commentId,
                attachmentIds = attachmentIds,
                sentAttachments = sentAttachments
        )
    }

    override fun toJson(writer: JsonWriter, value_: AddCommentResponseData?) {
        // Writing null is refused here, even though the parameter type allows it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        nullableLongAdapter.toJson(writer, value_.commentId)
        writer.name("attachments")
        nullableListOfLongAdapter.toJson(writer, value_.attachmentIds)
        writer.name("sentAttachments")
        nullableListOfAttachmentDtoAdapter.toJson(writer, value_.sentAttachments)
        writer.endObject()
    }
}
