/*
 * Holds one process-wide analytics handle and turns key/value pairs into a bundle for event
 * logging. createInstance has to run first. Until it does, analytics stays null and logEvent drops
 * every event without any error.
 */
package am.idram.library.util

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.google.firebase.analytics.FirebaseAnalytics

import java.io.Serializable

@SuppressLint("StaticFieldLeak")
object Firebase {
    var analytics: FirebaseAnalytics? = null

    fun createInstance(context: Context) {
        analytics = FirebaseAnalytics.getInstance(context)
    }

    fun logEvent(
        eventName: String,
        vararg values: Pair<String, Any?>
    ) {
        analytics?.run {
            val bundle = Bundle()
            values.forEach {
                // Branches are tried from top to bottom. String, Int, Long, Float and Boolean
                // values are also Serializable, so they must stay above that case to keep their
                // typed puts. A null value, or one matching no branch, is left out of the bundle.
                when (val value = it.second) {
                    is Int -> bundle.putInt(it.first, value)
                    is String -> bundle.putString(it.first, value)
                    is Long -> bundle.putLong(it.first, value)
                    is Float -> bundle.putFloat(it.first, value)
                    is Boolean -> bundle.putBoolean(it.first, value)
                    is Serializable -> bundle.putSerializable(it.first, value)
                    is Parcelable -> bundle.putParcelable(it.first, value)
                }
            }
            // Inside run this call resolves to the analytics instance's own logEvent(String,
            // Bundle), not to this function.
            logEvent(eventName, bundle)
        }
    }
}
