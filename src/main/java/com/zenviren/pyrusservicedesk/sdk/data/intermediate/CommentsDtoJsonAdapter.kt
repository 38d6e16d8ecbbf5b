/*
 * Converts CommentsDto to and from JSON with Moshi while keeping the class's Kotlin default
 * arguments. fromJson clears one mask bit for each key it sees. If all four keys were present, it
 * calls the primary constructor. Otherwise it reflectively calls the synthetic defaults
 * constructor with that mask, so missing parameters take their defaults. That constructor is
 * looked up on first need and cached, and toJson writes all four keys in a fixed order.
 */
package com.zenviren.pyrusservicedesk.sdk.data.intermediate

import com.zenviren.pyrusservicedesk.sdk.data.CommentDto
import com.zenviren.pyrusservicedesk.sdk.data.RatingSettingsDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentsDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CommentsDto>() {
    /**
     * Index order drives fromJson: 0 is comments, 1 is show_rating, 2 is show_rating_text and 3 is
     * rating_settings, and index n matches mask bit n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "show_rating",
            "show_rating_text", "rating_settings")
    private val listOfCommentDtoAdapter: JsonAdapter<List<CommentDto>> = moshi.adapter(Types.newParameterizedType(
            List::class.java, CommentDto::class.java), emptySet(), "comments")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "showRating")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "showRatingText")
    private val nullableRatingSettingsDtoAdapter: JsonAdapter<RatingSettingsDto?> =
            moshi.adapter(RatingSettingsDto::class.java, emptySet(), "ratingSettings")

    /**
     * Volatile makes a constructor cached by one thread visible to others; a race only repeats the
     * lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CommentsDto>? = null

    override fun toString(): String = StringBuilder(33).append("GeneratedJsonAdapter(").append("CommentsDto").append(')').toString()

    override fun fromJson(reader: JsonReader): CommentsDto {
        // Starts as false, not null, because the defaults constructor takes a primitive boolean.
        // When show_rating is absent, its bit stays set and this placeholder is ignored.
        var showRating: Boolean? = false
        reader.beginObject()
        var comments: List<CommentDto>? = null
        var showRatingText: String? = null
        var ratingSettings: RatingSettingsDto? = null
        // All bits start set, and a set bit tells the defaults constructor to use that parameter's
        // default.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The three non-nullable values reject a JSON null through Util.unexpectedNull,
                // which names both the property and its key.
                0 -> {
                    comments = listOfCommentDtoAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("comments", "comments", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    showRating = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showRating", "show_rating", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    showRatingText = stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("showRatingText", "show_rating_text", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    // A null here is accepted and still clears bit 3, so an explicit null
                    // overrides any default for ratingSettings.
                    ratingSettings = nullableRatingSettingsDtoAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means bits 0 to 3 are all cleared, i.e. every key appeared, so the non-null
        // casts hold.
        if (mask == 0xfffffff0.toInt()) {
            return CommentsDto(
                    comments = comments as List<CommentDto>,
                    showRating = showRating as Boolean,
                    showRatingText = showRatingText as String,
                    ratingSettings = ratingSettings
            )
        } else {
            var constructorRef = this.constructorRef
            if (constructorRef == null) {
                // The parameter list is the four properties, an Int mask and the marker type,
                // which is the shape Kotlin emits for default arguments.
                constructorRef = CommentsDto::class.java.getDeclaredConstructor(List::class.java,
                        Boolean::class.javaPrimitiveType, String::class.java, RatingSettingsDto::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructorRef
            }
            // The null fills the marker slot. For example, with only comments read the mask is
            // 0xfffffffe, so the other three parameters take their defaults.
            return constructorRef.newInstance(comments, showRating, showRatingText, ratingSettings, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comments")
        listOfCommentDtoAdapter.toJson(writer, value_.comments)
        writer.name("show_rating")
        booleanAdapter.toJson(writer, value_.showRating)
        writer.name("show_rating_text")
        stringAdapter.toJson(writer, value_.showRatingText)
        writer.name("rating_settings")
        nullableRatingSettingsDtoAdapter.toJson(writer, value_.ratingSettings)
        writer.endObject()
    }
}
