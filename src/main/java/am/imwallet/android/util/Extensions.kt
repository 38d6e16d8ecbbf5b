/*
 * Helpers for Android apps: checking whether a package is installed, converting objects and lists
 * by passing them through JSON with Gson, copying a TextView's text to the clipboard, formatting
 * and parsing numbers, looking up translations, building view animations, and showing a skeleton
 * loader. Each function stands on its own and none of them share state.
 */
package am.imwallet.android.util

import am.idram.library.payment_screen.data.Translation
import am.imwallet.android.R
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import com.faltenreich.skeletonlayout.Skeleton
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat

/**
 * getPackageInfo throws NameNotFoundException when the package is not found, so reaching the next
 * line means it was found.
 */
fun Context.checkPackageExists(packageName: String): Boolean {
    return try {
        packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/**
 * Serializes the receiver to JSON, then reads that JSON back as destinationClass. Fields are
 * matched by their JSON names, so fields that don't match are left at their defaults. Any
 * exception during parsing gives null.
 */
fun <T, R> T.convertTo(destinationClass: Class<R>): R? {
    val gson = Gson()
    return try {
        gson.fromJson<R>(gson.toJson(this), destinationClass)
    } catch (e: Exception) {
        null
    }
}

/**
 * Works like the Class-based convertTo, but takes the target type from the reified R.
 */
inline fun <T, reified R> T.convertTo(): R? {
    val gson = Gson()
    return try {
        val element = gson.toJson(this)
        gson.fromJson(element, R::class.java)
    } catch (e: Exception) {
        null
    }
}

inline fun <T, reified R> List<T>.convertToListOf(): ArrayList<R>? {
    val gson = Gson()
    return try {
        val element = gson.toJson(this)
        gson.fromJson<ArrayList<R>?>(element, object : TypeToken<ArrayList<R?>>() {}.type)
    } catch (e: Exception) {
        null
    }
}

/**
 * TypeToken.getParameterized builds ArrayList<destinationClass> at runtime, so Gson creates list
 * elements of that class instead of generic maps.
 */
fun <T, R> List<T>.convertToListOf(destinationClass: Class<R>): ArrayList<R>? {
    val gson = Gson()
    return try {
        gson.fromJson(
            gson.toJson(this),
            TypeToken.getParameterized(ArrayList::class.java, destinationClass).type
        )
    } catch (e: Exception) {
        null
    }
}

fun TextView.copyTextToClipboard() {
    val clipboardManager = (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
    // The clip label is the fixed string "text"; the clip holds the TextView's current text.
    clipboardManager.setPrimaryClip(ClipData.newPlainText("text", this.text))
    Toast.makeText(context, context.getString(R.string.copied_to_clipboard_key), Toast.LENGTH_SHORT)
        .show()
}

/**
 * Formats with ',' for grouping and '.' for decimals, and with 2 to maxFractionDigits fraction
 * digits. For example, 1234.5 becomes "1,234.50".
 */
fun Double.format(maxFractionDigits: Int = 3): String {
    val format = NumberFormat.getInstance() as DecimalFormat
    val symbols = format.decimalFormatSymbols
    symbols.groupingSeparator = ','
    symbols.decimalSeparator = '.'
    // UNNECESSARY throws ArithmeticException when digits would be lost, so exact values print
    // unchanged. When it throws, the catch formats again with HALF_EVEN. For example, 1.23456 with
    // 3 digits becomes "1.235".
    format.roundingMode = RoundingMode.UNNECESSARY
    format.maximumFractionDigits = maxFractionDigits
    format.minimumFractionDigits = 2
    // decimalFormatSymbols returns a copy, so the changed separators only take effect once the
    // copy is set back here.
    format.decimalFormatSymbols = symbols
    try {
        return format.format(this)
    } catch (e: Exception) {
        format.roundingMode = RoundingMode.HALF_EVEN
        return format.format(this)
    }
}

fun Long.format(): String {
    val format = NumberFormat.getInstance() as DecimalFormat
    val symbols = format.decimalFormatSymbols
    symbols.groupingSeparator = ','
    symbols.decimalSeparator = '.'
    format.roundingMode = RoundingMode.UNNECESSARY
    format.maximumFractionDigits = 3
    format.minimumFractionDigits = 2
    format.decimalFormatSymbols = symbols
    return format.format(this)
}

/**
 * Removes ',' grouping before parsing, so "1,234.5" becomes "1,234.50". Text that can't be parsed
 * gives an empty string.
 */
fun String.format(): String {
    val number = this.replace(",", "", true)
    try {
        return number.toDouble().format(3)
    } catch (e: Exception) {
        return ""
    }
}

/**
 * Removes commas, then parses. Text that can't be parsed gives 0.0.
 */
fun String.parseToDouble(): Double {
    val number = this.replace(",", "", true)
    return try {
        number.toDouble()
    } catch (e: Exception) {
        0.0
    }
}

fun getImageBaseUrl() = "https://www.media-server.example/"

/**
 * The receiver is a language code, compared ignoring case. Returns the value of the first match. A
 * null or empty list, or no match, gives "".
 */
fun String.getTranslationText(translationList: List<Translation>?): String? {
    if (!translationList.isNullOrEmpty()) {
        for (i in translationList.indices) {
            if (translationList[i].lang.equals(this, true)) {
                return translationList[i].value
            }
        }
    }
    return ""
}

/**
 * The argument o only fixes the type N. There is no try, so a parse failure throws to the caller.
 */
inline fun <T, reified N> Collection<T>.parseToAnotherType(o: N): N? {
    val gson = Gson()
    return gson.fromJson(gson.toJson(this), object : TypeToken<N>() {}.type)
}

fun View.rotateAnimation(duration: Long, value: Float): ViewPropertyAnimatorCompat {
    val rotateAnimation = ViewCompat.animate(this)
    rotateAnimation.run {
        setDuration(duration)
        rotation(value)
    }
    return rotateAnimation
}

fun View.scaleAnimation(
    duration: Long,
    scaleX: Float,
    scaleY: Float
): ViewPropertyAnimatorCompat {
    val scaleCompat = ViewCompat.animate(this).setDuration(duration)
    scaleCompat.scaleX(scaleX).scaleY(scaleY)
    return scaleCompat
}

/**
 * The isSkeleton check means repeat calls don't show the skeleton again.
 */
fun Skeleton.show() {
    if (!isSkeleton()) {
        showSkeleton()
    }
}
