/*
 * Converts between UTC time strings with a literal trailing Z and epoch milliseconds, for Moshi
 * values marked with DateJ. Nullable and non-null variants share one formatter, and the non-null
 * reader falls back to 0 if parsing returns null.
 */
package com.zenviren.pyrusservicedesk.sdk.data.json

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DateAdapter {
    /**
     * The pattern has no millisecond field, so 1500 ms is written as second 1 and reads back as
     * 1000.
     */
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    @FromJson
    @DateJ
    fun fromJson(dateString: String?): Long? {
        return dateString?.let { dateFormat.parse(it)?.time }
    }

    @ToJson
    fun toJson(@DateJ time: Long?): String? {
        return time?.let {
            return dateFormat.format(Date(time))
        }
    }


    @FromJson
    @DateJ
    @JvmName("fromJson")
    fun fromJsonNonNull(dateString: String): Long {
        return dateFormat.parse(dateString)?.time ?: 0L
    }

    @ToJson
    @JvmName("toJson")
    fun toJsonNonNull(@DateJ time: Long): String {
        return dateFormat.format(Date(time))
    }
}
