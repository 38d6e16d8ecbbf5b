/*
 * Sorts a nullable string into Unknown when its Locale.ROOT lowercase form equals
 * slotRegistry.UnknownMarker.decodeValue(). Otherwise it is sorted into Known, which holds the
 * original, unlowercased value.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.util.Locale

sealed class StringValue {

    class Known(private val value: String?) : StringValue()

    object Unknown : StringValue()

    companion object {
        fun fromString(value: String?): StringValue {
            // Locale.ROOT keeps the match independent of the device locale.
            return when (value?.lowercase(Locale.ROOT)) {
                slotRegistry.UnknownMarker.decodeValue() -> {
                    StringValue.Unknown
                }
                else -> {
                    StringValue.Known(value)
                }
            }
        }
    }
}
