/*
 * Builds request URLs from base URLs held in CommonLibrary, and collects the identifiers and
 * device details that requests carry. Some values are read from the injected preferences under
 * fixed keys, the session id comes from the token manager, and others come from Android system
 * APIs. Several getters log their value with makeLog, and `apply` then returns that same string.
 * getDeviceInfo puts screen, locale and time-zone data into one JSON string, using the private
 * helpers near the end of the class.
 */
package am.idram.library.util

import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.base.CommonLibrary
import am.idram.library.network.pathModel.MainRequestModel

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import android.view.WindowManager
import android.webkit.WebView

import com.google.gson.Gson
import com.google.gson.JsonObject

import java.util.GregorianCalendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class NetworkSystemManager(
    private val preferencesManager: PreferencesManager,
    private val tokenEncryptionManager: TokenEncryptionManager,
    private val context: Context,
) {
    /**
     * With withApi true, the path goes right after the trailing slash of "base/api/", so it should
     * have no leading slash. Otherwise one "/" is placed between base and path. For base B and
     * path p this gives "B/api/p" or "B/p". A null path appears as the text "null".
     */
    fun getCashBackRequestUrl(resourcePath: String?, withApi: Boolean = true): String {
        return if (withApi) {
            "${getCashBackBaseUrlWithApi()}${resourcePath}"
        } else {
            "${getCashBackUrl()}/${resourcePath}"
        }
    }
    private fun getCashBackBaseUrlWithApi(): String {
        return "${CommonLibrary.cashBaseBackUrl}/api/".apply {
            makeLog("NetworkSystemManager", this)
        }
    }

    private fun getCashBackUrl(): String = CommonLibrary.cashBaseBackUrl

    /**
     * Same joining rule as getCashBackRequestUrl, but with the app base URL.
     */
    fun getRequestUrl(resourcePath: String?, withApi: Boolean = true): String {
        return if (withApi) {
            "${getAppBaseUrlWithApi()}${resourcePath}"
        } else {
            "${getAppBaseUrl()}/${resourcePath}"
        }
    }

    fun getAppBaseUrl(): String = CommonLibrary.appBaseUrl

    fun getAppBaseUrlWithApi(): String = "${CommonLibrary.appBaseUrl}/api/".apply {
        makeLog("NetworkSystemManager", this)
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so missing keys count as empty. The result is
     * null only when both are empty. For visitor "" and request "r" the result is ";r". For
     * visitor "v" and request "" it is "v;".
     */
    fun getVisitorId(): String? {
        val visitorId: String? = preferencesManager.sharedPreferences.getString("visitor_id_info", "")
        val requestId: String? = preferencesManager.sharedPreferences.getString("request_id_info", "")

        return when {
            TextUtils.isEmpty(visitorId) && TextUtils.isEmpty(requestId) -> null
            TextUtils.isEmpty(visitorId) -> ";$requestId"
            else -> "$visitorId;$requestId"
        }
    }

    /**
     * The stored config JSON is parsed twice, and the first parse is used only for the log. When
     * nothing is stored, Gson parses the empty default to null, so the result is false.
     */
    fun isEnableVisitorId(): Boolean {
        val data = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("appConfigData", ""),
            ApplicationConfigResponseModel::class.java
        )
        makeLog("ConfigInfo", (data?.isFingerprintProEnabled == true).toString())
        return Gson().fromJson(
            preferencesManager.sharedPreferences.getString("appConfigData", ""),
            ApplicationConfigResponseModel::class.java
        )?.isFingerprintProEnabled == true
    }

    fun getAppVersion(): String = CommonLibrary.appVersion.apply {
        makeLog("NetworkSystemManager", this)
    }

    fun getSessionId(): String {
        // Empty when there is no token or the token has no session id.
        return tokenEncryptionManager.getToken()?.sessionId.orEmpty()
    }

    fun getUserAgent(): String = "${CommonLibrary.appAgent} ${CommonLibrary.appVersion}".apply {
        makeLog("NetworkSystemManager", this)
    }

    /**
     * ANDROID_ID is read twice, once for the log. A null value becomes "".
     */
    @SuppressLint("HardwareIds")
    fun getDeviceID(): String {
        makeLog("NetworkSystemManager", "DeviceId " + Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }

    /**
     * The language is stored as Gson JSON of AppLanguage. When it is missing or parses to null,
     * ENGLISH is used, and its backendName is returned.
     */
    fun getAppLanguage(): String = (Gson().fromJson(
        preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
        AppLanguage::class.java
    ) ?: AppLanguage.ENGLISH).backendName.apply {
        makeLog("NetworkSystemManager", this)
    }

    fun getDeviceName(): String = "${Build.MANUFACTURER} ${Build.MODEL}"

    /**
     * Creates a WebView to read the default user agent, so this must run on the main thread.
     */
    fun getDeviceInfo(activity: Context): String {
        val json = JsonObject()
        json.addProperty("userAgent", WebView(activity).settings.userAgentString)
        json.addProperty("os", "Android")
        json.addProperty("osversion", Build.VERSION.RELEASE)
        json.addProperty("device", String.format("%s", Build.MODEL))
        json.addProperty("deviceType", "mobile")
        json.addProperty("mobile", "true")
        val dm = activity.resources.displayMetrics
        val screenSize = getScreenSize(activity)
        // Turns real pixel size into dp. For example, 1080 px at density 2.75 is 392.7, which
        // "%.0f" formats as "393".
        val width = screenSize.x / dm.density
        val height = screenSize.y / dm.density
        val rate = String.format("%.0fx%.0f", width, height)
        // The same width x height string is used for both current and available resolution.
        val screenPrint = String.format(
            "Current Resolution: %s, Available Resolution: %s, Color Depth: %s, Device XDPI: %s, Device YDPI: %s",
            rate,
            rate,
            "24",
            "undefined",
            "undefined"
        )
        json.addProperty("screenPrint", screenPrint)
        json.addProperty("colorDepth", "24")
        json.addProperty("screenWidth", "${String.format("%.0f", width)}")
        json.addProperty("screenHeight", "${String.format("%.0f", height)}")
        json.addProperty("plugins", "")
        json.addProperty("javaEnabled", false)
        // Uses the system locale, not any in-app language choice.
        json.addProperty("browserLanguage", Resources.getSystem().configuration.locale.toLanguageTag())
        json.addProperty("browserTimeZone", timeZone())
        json.addProperty("browserTimeZoneOffset", timeZoneOffset())
        return json.toString()
    }

    /**
     * Returns only the manufacturer, while getDeviceName also adds the model.
     */
    fun getDeviceModel(): String = "${Build.MANUFACTURER}"

    /**
     * The SDK level number, not the release string that getDeviceInfo sends.
     */
    fun getDeviceSystemVersion(): String = Build.VERSION.SDK_INT.toString()

    /**
     * The entry for key in CONSTANT_URL_JSON is used as a format pattern with the upper-cased
     * language filled in. For example, "help/%s" with "en" gives baseUrl + "help/EN", with no
     * separator added.
     */
    fun constantUrl(context: Context, baseUrl: String, key: String, language: String): String {
        val stringValue = String.format(
            context.getStringValueFromJSon(CONSTANT_URL_JSON, key),
            language.uppercase()
        )
        return "$baseUrl$stringValue"
    }

    /**
     * Falls back to an empty MainRequestModel when the API_PATH data gives null.
     */
    fun requestPathUrl(context: Context) =
        context.getModelFromJsonAsObjectFromCommon(
            MainRequestModel::class.java,
            API_PATH
        ) ?: MainRequestModel()


    private fun timeZone(): String {
        val tz = TimeZone.getDefault()
        return tz.id
    }

    /**
     * rawOffset leaves out daylight saving, and the sign is flipped. UTC+4 is 14,400,000 ms, which
     * is 14,400 s, then 240 min, giving "-240". UTC-5 gives "300", and UTC gives "-0".
     */
    fun timeZoneOffset(): String {
        val mCalendar = GregorianCalendar()
        val gmtOffset = mCalendar.timeZone.rawOffset
        val timeZoneOffset =
            (if (gmtOffset < 0) "" else "-") +
                TimeUnit.SECONDS.convert(Math.abs(gmtOffset.toLong()), TimeUnit.MILLISECONDS) / 60
        return timeZoneOffset
    }

    private fun getScreenSize(context: Context): Point {
        val windowService =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowService.defaultDisplay
        val point = Point()
        // getRealSize reports the full display, including areas used by system bars.
        display.getRealSize(point)
        return point
    }
}
