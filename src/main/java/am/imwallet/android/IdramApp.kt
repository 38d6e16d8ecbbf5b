/*
 * Sets up the application process and keeps track of its activities. On creation it registers a
 * push handler, migrates older preference values through syncInfo, fills the shared CommonLibrary
 * settings, starts the Koin dependency graph and applies a fixed font scale and the user's locale.
 * The class registers itself as its own activity lifecycle listener, so each created activity is
 * added to the companion's activityStack and isAppStarted follows that list, while clearStack
 * finishes every tracked activity. Pause, resume and stop events are forwarded to Foreground,
 * which onCreate builds before it registers the callbacks at its end, because those callbacks read
 * the lateinit field.
 */
package am.imwallet.android

import am.idram.library.base.CommonLibrary
import am.idram.library.base.UpdateForegroundListener
import am.idram.library.di.apiModule
import am.idram.library.di.mainModule
import am.idram.library.di.retrofitModule
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.Firebase
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.idram.library.util.initOneSignal
import am.imwallet.android.data.UserSettings
import am.imwallet.android.di.idramModule
import am.imwallet.android.util.Foreground
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.StrictMode
import android.text.TextUtils

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex

import com.google.gson.Gson
import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.androidx.fragment.koin.fragmentFactory
import org.koin.core.context.startKoin

class IdramApp : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * Assigned in onCreate before the lifecycle callbacks are registered; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var foreground: Foreground

    /**
     * Recomputed from the language stored in UserSettings on every read; onCreate reads it once to
     * set the resource locale.
     */
    private val userLocale: Locale
        get() {
            val userSettings = UserSettings(this)
            val userLanguage = userSettings.language
            return Locale(userLanguage)
        }

    // Moves values stored by older app versions into PreferencesManager / TokenEncryptionManager.
    private fun syncInfo() {
        // Runs on every launch. The token and PIN are moved out of plain preferences first, and
        // each old key is removed whether or not a value was found, so later runs find nothing
        // left to move.
        val preferencesManager = PreferencesManager(applicationContext)
        preferencesManager.remove("userData")
        val savedToken = preferencesManager.getToken("userTokenData")
        if (savedToken != null)
            TokenEncryptionManager(applicationContext).saveToken(savedToken)
        preferencesManager.remove("userTokenData")
        // The PIN is read with an empty default, and only a non-empty value is passed to savePin.
        if (!TextUtils.isEmpty(preferencesManager.sharedPreferences.getString("userPin", ""))) {
            val tokenEncryptionManager = TokenEncryptionManager(applicationContext)
            tokenEncryptionManager.savePin(preferencesManager.sharedPreferences.getString("userPin", "") as String)
        }
        preferencesManager.remove("userPin")

        // Once alreadySynced is set, only the screenshot flag is still migrated, and the early
        // return skips the language, settings and fingerprint steps below.
        val isAlreadySynced = preferencesManager.sharedPreferences.getBoolean("alreadySynced", false)
        if (isAlreadySynced) {
            val gson = Gson()
            // Gson returns null for an empty string, so a missing userSelectedSettings entry falls
            // back to a new settings object.
            val savedUserSettings = gson.fromJson(preferencesManager.sharedPreferences.getString("userSelectedSettings", ""), am.idram.library.authorization.data.UserSettings::class.java)
            val userSettings = savedUserSettings ?: am.idram.library.authorization.data.UserSettings()
            if (PreferenceUtil.isContain(applicationContext, "allow_screenshots_enabled")) {
                userSettings.allowScreenshots = PreferenceUtil.readBoolean(applicationContext, "allow_screenshots_enabled", false)
                PreferenceUtil.removeValue(applicationContext, "allow_screenshots_enabled")
            }
            preferencesManager.insert("userSelectedSettings", userSettings)
            return
        }

        val userSettings = UserSettings(applicationContext)
        // Language is migrated only for a user with a stored token. A stored code of ru or hy maps
        // to the matching AppLanguage, and anything else, including null, becomes ENGLISH. Without
        // an old language value, a token holder gets ENGLISH only if selectedLanguage is not
        // already set, so an existing choice is kept.
        if (userSettings.isContainsLanguage && PreferenceUtil.isContain(applicationContext, "token")) {
            val appLanguage: String? = userSettings.languageSync
            var language = AppLanguage.ENGLISH
            if (appLanguage == "ru")
                language = AppLanguage.RUSSIAN
            else if (appLanguage == "hy")
                language = AppLanguage.ARMENIAN
            preferencesManager.insert("selectedLanguage", language)
            UserSettings(applicationContext).removeAppLanguageFromSetting()
        } else if (PreferenceUtil.isContain(applicationContext, "token") &&
            !preferencesManager.contains("selectedLanguage")
        ) {
            preferencesManager.insert("selectedLanguage", AppLanguage.ENGLISH)
            UserSettings(applicationContext).removeAppLanguageFromSetting()
        }

        // The old value is copied with a default of -1, and then the old key is dropped.
        if (PreferenceUtil.isContain(applicationContext, "userUpdateAppSuggestion")) {
            val userUpdateAppSuggestion: Long
            userUpdateAppSuggestion = PreferenceUtil.readLong(applicationContext, "userUpdateAppSuggestion", -1)
            preferencesManager.insert("userUpdateAppSuggestion", userUpdateAppSuggestion)
            PreferenceUtil.removeValue(applicationContext, "userUpdateAppSuggestion")
        }

        val gson = Gson()
        val savedUserSettings = gson.fromJson(preferencesManager.sharedPreferences.getString("userSelectedSettings", ""), am.idram.library.authorization.data.UserSettings::class.java)
        val userSettings1 = savedUserSettings ?: am.idram.library.authorization.data.UserSettings()

        // Each old flag below is read, copied into the settings object and its key removed; an
        // absent key leaves the stored setting as it was.
        if (PreferenceUtil.isContain(applicationContext, "open_app_with_pin_enabled")) {
            userSettings1.openAppWithPin = PreferenceUtil.readBoolean(applicationContext, "open_app_with_pin_enabled", false)
            PreferenceUtil.removeValue(applicationContext, "open_app_with_pin_enabled")
        }

        if (PreferenceUtil.isContain(applicationContext, "one_signal_user_id")) {
            val oneSignalUserId = PreferenceUtil.readString(applicationContext, "one_signal_user_id", "")
            userSettings1.userOneSignalId = oneSignalUserId
            PreferenceUtil.removeValue(applicationContext, "one_signal_user_id")
        }

        if (PreferenceUtil.isContain(applicationContext, "confirm_payment_with_pin_enabled")) {
            userSettings1.payWithPin = PreferenceUtil.readBoolean(applicationContext, "confirm_payment_with_pin_enabled", false)
            PreferenceUtil.removeValue(applicationContext, "confirm_payment_with_pin_enabled")
        }

        if (PreferenceUtil.isContain(applicationContext, "fingerprint_enabled")) {
            userSettings1.faceIdEnable = PreferenceUtil.readBoolean(applicationContext, "fingerprint_enabled", false)
            PreferenceUtil.removeValue(applicationContext, "fingerprint_enabled")
        }

        // A stored token means the user has logged in before, so firstLogin is cleared.
        if (PreferenceUtil.isContain(applicationContext, "token")) {
            userSettings1.firstLogin = false
        }

        // This key is discarded, not migrated.
        if (PreferenceUtil.isContain(applicationContext, "extraDefaultPaymentSource")) {
            PreferenceUtil.removeValue(applicationContext, "extraDefaultPaymentSource")
        }

        if (PreferenceUtil.isContain(applicationContext, "allow_screenshots_enabled")) {
            userSettings1.allowScreenshots = PreferenceUtil.readBoolean(applicationContext, "allow_screenshots_enabled", false)
            PreferenceUtil.removeValue(applicationContext, "allow_screenshots_enabled")
        }

        // The merged settings are written once, after every flag has been applied.
        preferencesManager.insert("userSelectedSettings", userSettings1)

        // The fingerprint value is saved as the PIN only when it is non-empty, and the key is
        // removed either way.
        if (PreferenceUtil.isContain(applicationContext, "fingerprint_authentication_value")) {
            val fingerPrintValue = PreferenceUtil.readString(applicationContext, "fingerprint_authentication_value", "")
            if (!TextUtils.isEmpty(fingerPrintValue))
                TokenEncryptionManager(applicationContext).savePin(fingerPrintValue as String)
            PreferenceUtil.removeValue(applicationContext, "fingerprint_authentication_value")
        }

        // Set last, so a run that throws partway through repeats the full migration on the next
        // launch.
        preferencesManager.insert("alreadySynced", true)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installing MultiDex here, right after the base context is attached, happens before
        // onCreate and any class loading it triggers.
        MultiDex.install(this)
    }

    fun clearStack() {
        // Each activity is removed from the list by onActivityDestroyed once it is destroyed.
        for (activity in activityStack) {
            activity.finish()
        }
    }

    fun getUserLanguage(): String = UserSettings(this).language

    fun initStrictMode() {
        // The policy applies only to the calling thread and only logs disk and network access; it
        // never stops the app.
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.Builder()
            .detectDiskReads()
            .detectDiskWrites()
            .detectNetwork()
            .penaltyLog()
            .build())
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Any created activity marks the app as started; isAppStarted becomes false only when the
        // last tracked activity is destroyed.
        activityStack.add(activity)
        isAppStarted = true
    }

    override fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
        if (activityStack.isEmpty())
            isAppStarted = false
    }

    override fun onActivityPaused(activity: Activity) {
        foreground.onActivityPaused(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        // pinPageOpenTimer is treated as a millisecond timestamp, with -1 meaning none. True is
        // passed only when at least 20000 ms have elapsed: a timestamp of 1000 with a resume at
        // 25000 gives 24000, so true; no timestamp gives null, so false.
        val pinOpenedTime = PreferenceUtil.readLong(activity, "pinPageOpenTimer", -1)
        val videCall1 =
            if (pinOpenedTime != (-1).toLong()) java.lang.Long.valueOf(System.currentTimeMillis() - pinOpenedTime) else null
        foreground.onActivityResume(
            activity,
            videCall1 != null && java.lang.Boolean.valueOf(videCall1 >= 20000)
        )
    }

    /**
     * Saving state and starting need no handling here.
     */
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        foreground.onActivityStopped(activity)
    }

    override fun onCreate() {
        super.onCreate()

        val prefManager = PreferencesManager(applicationContext)
        val oneSignalIdString = getString(R.string.one_signali_id)

        // The push handler is set up first, before Helper.init and the preference migration.
        prefManager.initOneSignal(oneSignalIdString,applicationContext,Helper.MyNotificationOpenedHandler(applicationContext))

        Helper.init(this)
        // syncInfo runs before Foreground and Koin are created, so the migrated preferences are
        // written first.
        syncInfo()
        // Forces light mode in every activity, regardless of the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        foreground = Foreground()
        Firebase.createInstance(this)
        // Library code sets the app's Foreground.doNotShowPinPage flag through this listener.
        CommonLibrary.updateForegroundListener = object : UpdateForegroundListener {
            override fun updateForegroundListener(doNotShowPinPage: Boolean) {
                Foreground.doNotShowPinPage = doNotShowPinPage
            }
        }
        CommonLibrary.appVersion = "3.9.7"
        CommonLibrary.applicationId = "am.imwallet.android"
        CommonLibrary.setBuildType("LiveForStore")
        CommonLibrary.appLastUpdate = "10/02/2026"
        // When the wallet.server.url system property is set, it replaces the base, rewards and
        // socket URLs together, and the socket URL becomes that value plus /hubs/idhub.
        val serverUrl: String? = System.getProperty("wallet.server.url")
        CommonLibrary.appBaseUrl = serverUrl ?: "https://www.wallet-api.example"
        CommonLibrary.cashBaseBackUrl = serverUrl ?: "https://rewards.example"
        CommonLibrary.appAgent = "Wallet Android"
        CommonLibrary.applicationTye = ApplicationTye.IDRAM
        CommonLibrary.setFingerPrintID("YOUR_FINGERPRINT_API_KEY")
        CommonLibrary.setSocketBaseUrl(serverUrl?.plus("/hubs/idhub") ?: "https://www.wallet-api.example/hubs/idhub")
        CommonLibrary.setAlipayId("YOUR_ALIPAY_ID")
        CommonLibrary.setAlipaySiteName("WALLET")

        // startKoin may run only once per process, which holds here because Application.onCreate
        // runs once.
        startKoin {
            androidContext(this@IdramApp)
            fragmentFactory()
            modules(listOf(mainModule, retrofitModule, apiModule, idramModule))
        }

        // Zenviren setup runs on a background dispatcher so it does not block onCreate.
        CoroutineScope(Dispatchers.Default).launch {
            // Because setup runs in the background, it may still be running when the first
            // activity starts.
            val apiKey = getString(R.string.zenviren_key)
            ZenvirenServiceDesk.init(this@IdramApp, apiKey)
        }

        val conf = resources.configuration
        // Pinning the font scale to 1.0 makes the system font size setting have no effect on text,
        // and the locale comes from userLocale; updateConfiguration applies both to the
        // application resources.
        conf.fontScale = 1.0f
        conf.setLocale(userLocale)
        val dm = resources.displayMetrics
        resources.updateConfiguration(conf, dm)
        // Registered last, after foreground exists, because the pause, resume and stop callbacks
        // call into it.
        registerActivityLifecycleCallbacks(this)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        // This only requests a collection, which the runtime may ignore.
        System.gc()
    }

    companion object {
        @JvmField
        var isAppStarted = false

        @JvmField
        var activityStack: MutableList<Activity> = arrayListOf()
    }
}
