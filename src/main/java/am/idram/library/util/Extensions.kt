/*
 * Kotlin extension helpers for list index wrapping, casting, Gson-based object and list
 * conversion, view visibility, LiveData observation, number parsing and formatting, and app
 * locale. The conversion helpers serialise the receiver to JSON and parse it back as the target
 * type, returning null instead of throwing when that fails. The helpers do not depend on each
 * other; the only shared state read is CommonLibrary.appBaseUrl.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary

import android.app.Activity
import android.util.Log
import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.Locale

/**
 * Wraps around: for a list of size 3, index 1 gives 2 and index 2 gives 0; an empty list gives 0.
 */
fun <E> List<E>.calculateNextIndex(currentIndex: Int): Int {
    return if (currentIndex + 1 >= this.size) 0 else currentIndex + 1
}

inline fun <T, reified R : Any> T.castTo(): R? {
    return try {
        // R is reified, so the cast is checked at runtime and a mismatch throws, which is caught
        // and returned as null.
        this as R?
    } catch (e: Exception) {
        null
    }
}

/**
 * Copies only what Gson serialises and can map by field name into destinationClass; any Gson
 * failure yields null.
 */
fun <T : Any?, R> T.convertTo(destinationClass: Class<R>): R? {
    val gson = Gson()
    return try {
        val stringObject = gson.toJson(this)
        gson.fromJson(stringObject, destinationClass)
    } catch (e: Exception) {
        null
    }
}

fun getImageBaseUrl(): String = CommonLibrary.appBaseUrl + "/"

val imageBaseUrl: String
    @JvmName("imageBaseUrl") get() = getImageBaseUrl()

fun View.gone() {
    visibility = View.GONE
}

/**
 * Unlike gone, the view keeps its layout space, and its click listener is removed, so show does
 * not bring clicks back.
 */
fun View.hide() {
    visibility = View.INVISIBLE
    setOnClickListener(null)
}

fun ViewBinding.gone() {
    root.gone()
}

fun ViewBinding.show() {
    root.show()
}

fun ViewBinding.hide() {
    root.hide()
}

inline fun <T : Any?, reified R : Any> T.convertTo(): R? {
    val gson = Gson()
    return try {
        val stringObject = gson.toJson(this)
        gson.fromJson(stringObject, R::class.java)
    } catch (e: Exception) {
        null
    }
}

inline fun <T : Any?, reified R : Any?> List<T>.convertToListOf(): ArrayList<R>? {
    val gson = Gson()
    return try {
        val stringObject = gson.toJson(this)
        // The anonymous TypeToken subclass keeps the reified element type, so Gson builds R items
        // rather than generic maps.
        gson.fromJson(stringObject, object : TypeToken<ArrayList<R>>() {}.type)
    } catch (e: Exception) {
        null
    }
}

fun <T : Any?, R : Any?> List<T>.convertToListOf(destinationClass: Class<R>): ArrayList<R>? {
    val gson = Gson()
    return try {
        val stringObject = gson.toJson(this)
        // getParameterized builds ArrayList<destinationClass> at runtime for callers that have no
        // reified type.
        gson.fromJson(stringObject, TypeToken.getParameterized(ArrayList::class.java, destinationClass).type)
    } catch (e: Exception) {
        null
    }
}

/**
 * Falls back only on null or "", returning "" when the fallback itself gives null; a blank "  " is
 * returned as is.
 */
fun String?.ifNullOrEmpty(defaultValue: () -> String?) = if (this.isNullOrEmpty()) {
    defaultValue() ?: ""
} else this

fun <T> LiveData<T>.observeOnce(lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
    observe(lifecycleOwner, object : Observer<T> {
        // The wrapper removes itself after the first value, so later changes never reach observer.
        override fun onChanged(value: T) {
            observer.onChanged(value)
            removeObserver(this)
        }
    })
}

/**
 * Observes and passes on only non-null values; a null value is skipped.
 */
fun <T> LiveData<T>.observeNonNull(lifecycleOwner: LifecycleOwner, observer: (T & Any) -> Unit) {
    observe(lifecycleOwner) { value -> value?.let(observer) }
}


fun Double.toPlainString(): String {
    // Always two decimals, e.g. 3.14159 gives "3.14"; the default locale decides the decimal
    // separator.
    return "%.2f".format(this)
}

fun String.parseToDouble(): Double {
    return try {
        // Strips grouping commas first, so "1,234.50" parses to 1234.5; unparsable text yields
        // 0.0.
        this.replace(",", "", true).toDouble()
    } catch (
        e: Exception
    ) {
        0.0
    }
}

inline fun <T : Any?, reified R : Any> T.castTo(destinationClass: Class<R>): R? {
    return try {
        this as R?
    } catch (e: Exception) {
        null
    }
}

fun setAppLocale(context: Activity, localeCode: String) {
    val resource = context.resources
    val dm = resource.displayMetrics
    val config = resource.configuration
    Log.d("RecreatedInfo", "setAppLocale")
    // Lowercases the code before building the Locale and updates the activity's resources in
    // place; views already showing text are not changed by this call.
    config.setLocale(Locale(localeCode.lowercase(Locale.getDefault())))
    resource.updateConfiguration(config, dm)
}

inline fun <reified T : Any?> Any.toList(): List<T> =
    Gson().fromJson(this.toString(), object : TypeToken<List<T>>() {}.type)

fun View.show() {
    visibility = View.VISIBLE
}
