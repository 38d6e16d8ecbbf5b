package com.zalmeza.android.fpjs_pro_internal

import android.content.ContentResolver
import android.net.Uri

internal class AndroidIdProvider(
    private val contentResolver: ContentResolver?
) {
    private fun queryAndroidId(): String? {
        val uri = Uri.parse(
            androidIdProviderUri()
        )
        try {
            val selection: String? = null
            val args: Array<String>? = arrayOf("android_id")
            // A null resolver skips the query and falls through to null.
            contentResolver?.let { resolver ->
                resolver.query(uri, null, selection, args, null)?.use { cursor ->
                    if (!cursor.moveToFirst()) {
                        return null
                    }
                    // The value is read from column 1, so a row with fewer than two columns gives
                    // nothing.
                    if (cursor.columnCount < 2) {
                        return null
                    }
                    // A non-numeric value yields no identifier.
                    return try {
                        // The decimal text is shown as unsigned hex, e.g. "255" gives "ff" and
                        // "-1" gives "ffffffffffffffff".
                        java.lang.Long.toHexString(cursor.getString(1).toLong())
                    } catch (e: NumberFormatException) {
                        null
                    }
                }
            }
        } catch (ex: Exception) {
            // Any other failure in the query also yields null instead of propagating.
            return null
        }
        return null
    }

    fun fetchAndroidId(): String? {
        // A failed lookup falls back to an empty string.
        return executeSafely { queryAndroidId() }.getOrDefault("")
    }
}
