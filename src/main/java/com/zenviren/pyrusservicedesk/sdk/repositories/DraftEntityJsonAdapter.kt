/*
 * Reads and writes DraftEntity as a JSON object with ticket_id and text keys. fromJson walks the
 * object's names and collects each known value into a nullable local, skipping unknown keys, then
 * builds the entity only when both keys were seen. toJson writes both keys in fixed order and
 * throws on a null entity.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class DraftEntityJsonAdapter(moshi: Moshi) : com.squareup.moshi.JsonAdapter<com.zenviren.pyrusservicedesk.sdk.repositories.DraftEntity>() {
    /**
     * The position in this list is what selectName returns: 0 for ticket_id, 1 for text and -1 for
     * any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("ticket_id",
            "text")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!,
            emptySet(), "ticketId")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "text")

    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("DraftEntity").append(')').toString()
    }

    override fun fromJson(reader: JsonReader): com.zenviren.pyrusservicedesk.sdk.repositories.DraftEntity {
        var ticketId: Long? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A key that is present with a null value throws at once, and a repeated key
                    // overwrites the earlier value.
                    ticketId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ticketId",
                            "ticket_id", reader)
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("text", "text",
                            reader)
                }
                -1 -> {
                    // Unknown keys are skipped name first, then value, so extra fields do not make
                    // parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key missing from the object throws missingProperty here instead of taking a default.
        return com.zenviren.pyrusservicedesk.sdk.repositories.DraftEntity(ticketId ?: throw Util.missingProperty("ticketId", "ticket_id", reader),
                text ?: throw Util.missingProperty("text", "text", reader))
    }

    override fun toJson(writer: JsonWriter, value: com.zenviren.pyrusservicedesk.sdk.repositories.DraftEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ticket_id")
        longAdapter.toJson(writer, value.ticketId)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }
}
