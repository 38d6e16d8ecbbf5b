/*
 * Wraps one private SharedPreferences file as a typed key-value store. insert writes primitives
 * natively and serializes other objects to JSON with Gson, and getByKey reads values back by
 * reified type. The named getters use getByKey with fixed keys and fallbacks, and tracked
 * listeners can be removed together.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.data.response_model.AuthToken
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PreferencesManager(private val context: Context) {

    /**
     * Holds listeners added through registerSharedPrefListener so the no-argument unregister can
     * remove them all; SharedPreferences itself references listeners only weakly.
     */
    private val sharedPreferencesListenersList = mutableListOf<SharedPreferences.OnSharedPreferenceChangeListener>()

    /**
     * Opened on first access, under the app name followed by "_pref", in private mode.
     */
    val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences("${context.getString(R.string.app_name)}" + "_pref", Context.MODE_PRIVATE)
    }

    companion object {
        private const val APP_CONFIG = "appConfigData"
        private const val APP_EXTERNAL = "appExternalData"
        private const val SELECTED_LANGUAGE = "selectedLanguage"
        private const val USER_SETTINGS = "userSelectedSettings"
    }

    fun clear() {
        sharedPreferences.edit()
            .clear()
            .apply()
    }

    operator fun contains(key: String) = sharedPreferences.contains(key)

    fun getAppConfig(): ApplicationConfigResponseModel? = getByKey(APP_CONFIG)

    // Primitive types are read directly, anything else is parsed from its stored JSON
    inline fun <reified T> getByKey(key: String, defaultValue: Any? = null): T {
        // T::class drops nullability, so getByKey<String?> takes the String branch. A missing
        // primitive returns the given default or a sentinel: getByKey<Int>("count") with nothing
        // stored gives -1.
        return when (T::class) {
            Int::class -> sharedPreferences.getInt(key, defaultValue as Int? ?: -1) as T
            String::class -> sharedPreferences.getString(key, defaultValue as String? ?: "") as T
            Boolean::class -> sharedPreferences.getBoolean(key, defaultValue as Boolean? ?: false) as T
            Float::class -> sharedPreferences.getFloat(key, defaultValue as Float? ?: -1f) as T
            Long::class -> sharedPreferences.getLong(key, defaultValue as Long? ?: -1L) as T
            else -> Gson().fromJson(sharedPreferences.getString(key, defaultValue as String? ?: ""), T::class.java)
        }
    }

    fun getExternalPayment(): String = getByKey<String?>(APP_EXTERNAL) ?: ""

    /**
     * AppLanguage is not primitive, so it is parsed from JSON; a null result falls back to
     * English.
     */
    fun getLanguage(): AppLanguage = getByKey<AppLanguage?>(SELECTED_LANGUAGE) ?: AppLanguage.ENGLISH

    /**
     * Reads the token and the stored pin from TokenEncryptionManager and passes both to
     * restorePin, using an empty string when no pin is stored.
     */
    fun getPin(): String {
        val entityToken = TokenEncryptionManager(context).getToken()
        val encryptedPin = TokenEncryptionManager(context).restorePin()
        return restorePin(entityToken, encryptedPin ?: "")
    }

    fun getToken(key: String): AuthToken? = Gson().fromJson(sharedPreferences.getString(key, ""), AuthToken::class.java)

    // Insert Data to sharedprefs
    fun insert(key: String, value: Any) {
        // Each branch opens its own editor, and apply() updates memory at once while writing to
        // disk in the background. Non-primitives are stored as JSON strings, which getByKey's else
        // branch parses.
        when (value) {
            is Int -> sharedPreferences.edit().putInt(key, value).apply()
            is Float -> sharedPreferences.edit().putFloat(key, value).apply()
            is String -> sharedPreferences.edit().putString(key, value).apply()
            is Boolean -> sharedPreferences.edit().putBoolean(key, value).apply()
            is Long -> sharedPreferences.edit().putLong(key, value).apply()
            else -> {
                val jsonString = Gson().toJson(value)
                sharedPreferences.edit().putString(key, jsonString).apply()
            }
        }
    }

    fun getUserSettings(): UserSettings = getByKey<UserSettings?>(USER_SETTINGS) ?: UserSettings()

    fun registerSharedPrefListener(sharedPreferencesListener: SharedPreferences.OnSharedPreferenceChangeListener) {
        sharedPreferencesListenersList.add(sharedPreferencesListener)
        sharedPreferences.registerOnSharedPreferenceChangeListener(sharedPreferencesListener)
    }

    fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    /**
     * With no argument, unregisters every tracked listener and empties the list; otherwise removes
     * only the given one. Listeners registered on sharedPreferences directly are not tracked here.
     */
    fun unregisterSharedprefListener(preferenceChangedListener: SharedPreferences.OnSharedPreferenceChangeListener? = null) {
        if (preferenceChangedListener == null) {
            for (listener in sharedPreferencesListenersList) {
                sharedPreferences.unregisterOnSharedPreferenceChangeListener(listener)
            }
            sharedPreferencesListenersList.clear()
        } else {
            sharedPreferencesListenersList.remove(preferenceChangedListener)
            sharedPreferences.unregisterOnSharedPreferenceChangeListener(preferenceChangedListener)
        }
    }
}
