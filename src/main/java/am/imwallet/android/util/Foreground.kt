/*
 * Decides, from activity lifecycle calls, when the app comes back to the foreground, and then
 * checks the app version and may ask for the PIN. onActivityResume sets current. Login and
 * recovery screens go straight to openPinPage; other screens first load the app config (from the
 * server, or the cached copy on error) through checkApplicationUpdate. That method either opens
 * SuggestionActivity or returns true so that openPinPage can run. onActivityStopped clears
 * foreground after a 200 ms delay, but only if no other activity became current in that time. The
 * fields foreground, isFirstTime, current and the static doNotShowPinPage hold this state between
 * calls.
 */
package am.imwallet.android.util

import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.activity.SuggestionActivity
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.authorisation.AskForFingerprintActivity
import am.imwallet.android.activity.authorisation.RecoveryCodeActivity
import am.imwallet.android.activity.personal.PinCodeRecovery
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.AuthorizationManager
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import java.lang.ref.WeakReference
import org.json.JSONObject

const val OPEN_PIN_PAGE_INTERVAL = 20000

class Foreground() {


    /**
     * Set to true by openPinPage when the app returns. Cleared only by onActivityCeased.
     */
    private var foreground = false
    /**
     * The first openPinPage that goes on to the foreground step only clears this flag and does not
     * show the PIN screen.
     */
    private var isFirstTime = true
    /**
     * The last resumed activity. onActivityCeased compares it with the stopped activity to tell a
     * move between screens from leaving the app.
     */
    private var current: Activity? = null

    companion object {
        /**
         * One-shot flag. openPinPage always resets it to false at the end, even when the PIN step
         * did not run.
         */
        @JvmStatic
        var doNotShowPinPage = false

    }

    /**
     * get application configs for getting app version and updates
     * */

    private fun getApplicationConfig(activity: Activity, isOpenPinPage: Boolean) {

        val authorizationManager = AuthorizationManager(activity, object : ApiManager.ApiListener {
            override fun onError(id: Int, errorType: Int, exception: Exception?) {
                // On error, uses the config from Helper.getApplicationConfig instead of the server
                // response.
                val applicationConfigData = Helper.getApplicationConfig(activity)
                if (checkApplicationUpdate(activity, applicationConfigData)) {
                    openPinPage(activity, isOpenPinPage)

                }
            }

            override fun onResponse(id: Int, response: JSONObject?) {
                val gson = Gson()
                // If "Result" is missing, nothing else happens: there is no version check and no
                // PIN page.
                response!!.optJSONObject("Result")?.let { result ->
                    val applicationConfig = gson.fromJson(
                        result.toString(),
                        ApplicationConfigResponseModel::class.java
                    )
                    val preferencesManager = PreferencesManager(activity)
                    preferencesManager.insert("appConfigData", applicationConfig)
                    if (checkApplicationUpdate(activity, applicationConfig)) {
                        openPinPage(activity, isOpenPinPage)
                    }
                }
            }
        })

        authorizationManager.getApplicationConfig(null)
    }

    /**
     * Returns true only when no suggestion screen was opened. Checks run in order: below
     * minSupportedVersion, then an exact entry in unsupportedVersions (both open
     * SuggestionActivity), then below suggestVersion, which is handled by openAppUpdateSuggestion.
     */
    internal fun checkApplicationUpdate(
        activity: Activity,
        applicationConfig: ApplicationConfigResponseModel
    ): Boolean {

        val appVersion = Helper.getVersionName(activity)
        if (checkVersion(applicationConfig.minSupportedVersion ?: "", appVersion!!)) {
            activity.startActivity(Intent(activity, SuggestionActivity::class.java))
            return false
        }
        applicationConfig.unsupportedVersions?.let {
            for (verName in it.indices) {
                if (appVersion == it[verName]) {
                    activity.startActivity(Intent(activity, SuggestionActivity::class.java))
                    return false
                }
            }
        }
        return if (checkVersion(applicationConfig.suggestVersion ?: "", appVersion))
            openAppUpdateSuggestion(activity)
        else
            true
    }


    /**
     * receive application version and check needed is there update or suggestion
     *
     * */
    private fun checkVersion(version: String, currentVersionInfo: String): Boolean {
        // If either version is empty, the result is false, so that check is skipped.
        if (TextUtils.isEmpty(version) || TextUtils.isEmpty(currentVersionInfo))
            return false
        val versionArrayStr = version.split(".").map { it.trim() }
        val currentVersionInfoArrayStr = currentVersionInfo.split(".").map { it.trim() }


        // Only the parts of the required version are compared; missing or non-numeric parts count
        // as 0. For example, "2.1" against "2.0.5": 2 equals 2, then 0 is less than 1, so true.
        // "2.1" against "2.1.3" gives false.
        for (i in versionArrayStr.indices) {
            val currentPart = currentVersionInfoArrayStr.getOrNull(i)?.toIntOrNull() ?: 0
            val versionPart = versionArrayStr[i].toIntOrNull() ?: 0
            if (currentPart < versionPart)
                return true
            else if (currentPart > versionPart)
                return false
        }
        return false
    }


    private fun onActivityCeased(activity: Activity?) {
        if (!foreground)
            Log.i("ForegroundKtx", "still background $activity")
        else if (activity == current && activity != null && !activity.isChangingConfigurations) {
            foreground = false
        } else
            Log.i("ForegroundKtx", "still foreground $activity")
    }

    fun onActivityPaused(activity: Activity) {
    }

    fun onActivityResume(activity: Activity, isOpenPinPage: Boolean) {
        current = activity
        // These screens skip loading the config and go straight to openPinPage.
        if (activity is AuthorizationActivity || activity is PinCodeRecovery || activity is RecoveryCodeActivity || activity is AskForFingerprintActivity || activity is SuggestionActivity) {
            openPinPage(activity, isOpenPinPage)
        } else
            getApplicationConfig(activity, isOpenPinPage)
    }

    fun onActivityStopped(activity: Activity) {
        // A rotation or other configuration change is not treated as leaving the app.
        if (activity.isChangingConfigurations)
            return
        // A weak reference, so the delayed callback does not keep the stopped activity in memory.
        val activityRef = WeakReference<Activity>(activity)
        PreferenceUtil.writeValue(activity, "pinPageOpenTimer", System.currentTimeMillis())
        // The 200 ms delay lets the next activity resume and replace current first. Moving between
        // the app's own screens therefore does not clear foreground.
        Handler().postDelayed({ onActivityCeased(activityRef.get()) }, 200)
    }

    internal fun openPinPage(activity: Activity, isOpenPinPage: Boolean) {

        // The body runs only on a change from background to foreground.
        if (!foreground && !activity.isChangingConfigurations) {
            foreground = true
            ProfileSettings.isDataExist(activity, "__IS_DATA_EXIST__", false)
            if(!isFirstTime) {
                val preferencesManager = PreferencesManager(activity)
                val userSettings = Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )
                if (userSettings.openAppWithPin && !doNotShowPinPage)
                    // Shows the PIN screen only when isOpenPinPage is true and the activity is not
                    // a login or recovery screen.
                    if (activity !is AuthorizationActivity && activity !is PinCodeRecovery && activity !is RecoveryCodeActivity && activity !is AskForFingerprintActivity && isOpenPinPage) {
                        activity.startActivity(
                            Intent(
                                activity,
                                ConfirmPinActivity::class.java
                            )
                                .putExtra(
                                    ConfirmPinActivity.EXTRA_OPEN_APP_PIN_CONFIRM_BACKGROUND,
                                    true
                                )
                        )
                    }
            }else{
                isFirstTime=false
            }

        }

        if (doNotShowPinPage)
            doNotShowPinPage = false
    }

    /**
     * Returns false when SuggestionActivity is opened, so the PIN page is not opened. A stored
     * value of -1 (none) shows the suggestion. Otherwise the suggestion shows once ONE_DAY_COUNT
     * ms have passed; for example, a value stored 30 hours ago gives 108,000,000 ≥ 86,400,000.
     */
    private fun openAppUpdateSuggestion(activity: Activity): Boolean {
        val infoViewTimeoutCalculator = InfoViewTimeoutCalculator()
        val preferencesManager = PreferencesManager(activity)
        val weekTime: Long = preferencesManager.sharedPreferences.getLong("userUpdateAppSuggestion", -1L)
        if (weekTime == -1L || infoViewTimeoutCalculator.availableViewSuggest(
                ONE_DAY_COUNT,
                weekTime
            )
        ) {
            activity.startActivityForResult(
                Intent(
                    activity,
                    SuggestionActivity::class.java
                ), 1
            )
            return false
        }
        return true

    }

}
