/*
 * Converts a TicketCommandDto to and from a JSON object with the keys command_id, type, app_id,
 * user_id and params, handing each value to an adapter taken from the given Moshi instance when
 * the class is built. fromJson reads keys in any order into local nullable variables and builds
 * the DTO only after the whole object is consumed. command_id, type, app_id and params are
 * required: an explicit null throws at once, and an absent key throws after the loop. user_id
 * alone may be null or missing. toJson writes all five keys in one fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.sync

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TicketCommandDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TicketCommandDto>() {
    /**
     * The position of each name here is the number selectName returns in fromJson, so reordering
     * this list means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("command_id", "type",
        "app_id", "user_id", "params")

    /**
     * Reused for both command_id and app_id when reading and writing.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), "commandId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
            emptySet(), "type")

    /**
     * Used only for user_id, which is the one key allowed to hold null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "userId")

    private val commandParamsDtoAdapter: JsonAdapter<CommandParamsDto> =
            moshi.adapter(CommandParamsDto::class.java, emptySet(), "params")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("TicketCommandDto").append(')')
    }

    /**
     * A key that appears twice keeps its last value, because each branch overwrites the local
     * variable. Unknown keys are ignored. For example,
     * {"command_id":"a","type":2,"app_id":"x","params":{}} gives userId = null, provided the
     * params adapter accepts the empty object.
     */
    override fun fromJson(reader: JsonReader): TicketCommandDto {
        var commandId: String? = null
        var type: Int? = null
        var appId: String? = null
        var userId: String? = null
        var params: CommandParamsDto? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for a name that is not listed.
            when (reader.selectName(options)) {
                0 -> {
                    commandId = stringAdapter.fromJson(reader)
                    // This catches a key that is present but holds JSON null. A key that never
                    // appears is caught by missingProperty after the loop, so the two cases
                    // produce different errors.
                    if (commandId == null) {
                        throw Util.unexpectedNull("commandId", "command_id", reader)
                    }
                }

                1 -> {
                    type = intAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull("type", "type", reader)
                    }
                }

                2 -> {
                    appId = stringAdapter.fromJson(reader)
                    if (appId == null) {
                        throw Util.unexpectedNull("appId", "app_id", reader)
                    }
                }

                // No check here: null and absence both leave userId as null.
                3 -> userId = nullableStringAdapter.fromJson(reader)
                4 -> {
                    params = commandParamsDtoAdapter.fromJson(reader)
                    if (params == null) {
                        throw Util.unexpectedNull("params", "params", reader)
                    }
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipName drops the unknown key and skipValue consumes its whole value,
                    // including nested objects or arrays, so the next hasNext starts at the
                    // following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run only here, after endObject. JSON that lacks "type" therefore
        // fails with missingProperty("type", "type", reader) only once the whole object has been
        // read.
        return TicketCommandDto(
            commandId = commandId ?: throw Util.missingProperty("commandId", "command_id", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            appId = appId ?: throw Util.missingProperty("appId", "app_id", reader),
            userId = userId,
            params = params ?: throw Util.missingProperty("params", "params", reader)
        )
    }

    /**
     * A null DTO is rejected instead of written as JSON null. Callers that need null must use the
     * nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: TicketCommandDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("command_id")
        stringAdapter.toJson(writer, value_.commandId)
        writer.name("type")
        intAdapter.toJson(writer, value_.type)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.appId)
        writer.name("user_id")
        // Whether a null userId leaves a "user_id": null entry in the output depends on the
        // writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value_.userId)
        writer.name("params")
        commandParamsDtoAdapter.toJson(writer, value_.params)
        writer.endObject()
    }
}
