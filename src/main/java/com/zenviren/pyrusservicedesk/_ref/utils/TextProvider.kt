/*
 * Parcelable descriptions of text that become strings only once a Context is supplied. The kinds
 * are literal text, string resources, formatted resources, timestamps with a pattern resource, and
 * concatenations. text(context) resolves them, recursing for Combine, while the plus operators and
 * textRes extensions build them.
 */
package com.zenviren.pyrusservicedesk._ref.utils

import android.content.Context
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import java.text.SimpleDateFormat
import java.util.Date

sealed class TextProvider : Parcelable {

    @Parcelize
    data class Simple(val text: String) : TextProvider()

    @Parcelize
    data class Date(val timestamp: Long, @StringRes val format: Int) : TextProvider()

    @Parcelize
    data class Res(@StringRes val res: Int) : TextProvider()

    @Parcelize
    data class Format(
            @StringRes val res: Int,
            val params: List<String>) : TextProvider()

    @Parcelize
    data class Combine(
            val leftText: TextProvider,
            val rightText: TextProvider) : TextProvider()
}

fun TextProvider.text(context: Context): String =
        when (this) {
            is TextProvider.Simple -> text
            is TextProvider.Res -> context.getString(res)
            is TextProvider.Format -> context.getString(res, *params.toTypedArray())
            is TextProvider.Date -> context.formatDate(timestamp, format)
            is TextProvider.Combine -> leftText.text(context) + rightText.text(context)
        }

fun Int.textRes(): TextProvider = TextProvider.Res(this)

/**
 * Wraps the string literally as Simple, so it is never looked up as a resource.
 */
fun String.textRes(): TextProvider = TextProvider.Simple(this)

operator fun TextProvider.plus(textProvider: TextProvider): TextProvider = TextProvider.Combine(this, textProvider)

operator fun TextProvider.plus(text: String): TextProvider = TextProvider.Combine(this, text.textRes())

fun Context.formatDate(timestamp: Long, @StringRes format: Int): String = Date(timestamp).printDate(getString(format))

/**
 * A new SimpleDateFormat is built per call, using the default locale and time zone.
 */
private fun Date.printDate(format: String): String = SimpleDateFormat(format).format(this)
