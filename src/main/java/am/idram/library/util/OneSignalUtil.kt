/*
 * Hooks the OneSignal push SDK into the app's stored preferences and sets the OneSignal external
 * user id. `initOneSignal` sets verbose logging, initializes the SDK and then registers an
 * optional click listener and a user-state observer. Each time the user state changes, the
 * observer reads the JSON settings saved under USER_SELECTED_SETTINGS, copies the current push
 * subscription id into them and writes them back.
 */
package am.idram.library.util

import am.idram.library.authorization.data.UserSettings
import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.onesignal.OneSignal
import com.onesignal.debug.LogLevel
import com.onesignal.notifications.INotificationClickListener
import com.onesignal.user.state.IUserStateObserver
import com.onesignal.user.state.UserChangedState

fun PreferencesManager.initOneSignal(
    appId: String,
    context: Context,
    callbacks: INotificationClickListener? = null
) {
    // The log level is set before `initWithContext`, so initialization itself is logged verbosely.
    OneSignal.Debug.logLevel = LogLevel.VERBOSE
    OneSignal.initWithContext(context, appId)
    callbacks?.let {
        OneSignal.Notifications.addClickListener(it)
    }
    // The observer is registered once per call, so calling this twice leaves two observers that
    // both rewrite the same key.
    OneSignal.User.addObserver(object : IUserStateObserver {
        override fun onUserStateChange(state: UserChangedState) {
            // Stored settings are kept as JSON under USER_SELECTED_SETTINGS
            val settings = Gson().fromJson(
                sharedPreferences.getString(USER_SELECTED_SETTINGS, ""),
                UserSettings::class.java
            ) ?: return
            // The id is copied only when it is non-empty, so a state change that comes before a
            // subscription exists keeps any id saved earlier.
            if (!TextUtils.isEmpty(OneSignal.User.pushSubscription.id)) {
                settings.userOneSignalId = OneSignal.User.pushSubscription.id
            }
            // The settings are written back on every state change, even when the id did not
            // change.
            insert(USER_SELECTED_SETTINGS, settings)
        }
    })
}

/**
 * The receiver string itself is passed to `OneSignal.login` as the external user id.
 */
fun String.setExternalUserId() {
    OneSignal.login(this)
}
