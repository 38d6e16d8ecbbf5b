/*
 * Base activity that sets the app's language and a fixed font scale before its context is built.
 * In onCreate it applies the locale again, stores default user settings if none are saved, and
 * blocks screen capture for one build type. In onResume it chooses the night mode. The saved
 * values are JSON in shared preferences under "selectedLanguage" and "userSelectedSettings"; when
 * nothing usable is stored, it falls back to ARMENIAN and MODE_NIGHT_NO. Subclasses must register
 * a view with setLoaderView before showLoader and stopLoader do anything.
 */
package am.idram.library.base

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.PreferencesManager
import am.idram.library.util.setAppLocale

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat

import com.google.gson.Gson

import java.util.Locale

import org.koin.android.ext.android.inject

abstract class BaseActivity : AppCompatActivity() {

    protected val preferencesManager: PreferencesManager by inject()
    private var loaderView: View? = null

    /**
     * Runs before onCreate. updateContext reads preferences through a PreferencesManager built
     * from newBase, not through the injected field.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(
            updateContext(
                newBase?.resources?.configuration, newBase
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the stored value is missing or parses to null, the elvis falls back to ARMENIAN.
        val value = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        setAppLocale(this, value.localeName)

        // When no settings are stored, a default UserSettings is saved, so the read in onResume
        // finds one from then on.
        Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        ) ?: let {
            preferencesManager.insert(
                "userSelectedSettings",
                UserSettings()
            )
        }

        // FLAG_SECURE blocks screenshots and hides the window content in the recent-apps view, but
        // only for the "LiveForStore" build type.
        if (CommonLibrary.buildType == "LiveForStore") {
            window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE)
        }

    }

    override fun onResume() {
        super.onResume()

        // IDRAM always runs in light mode. Other app types use the stored appModeId, and use light
        // mode if nothing can be parsed.
        if (CommonLibrary.applicationTye == ApplicationTye.IDRAM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        } else {
            AppCompatDelegate.setDefaultNightMode(
                Gson().fromJson(
                    preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                    UserSettings::class.java
                )?.appModeId ?: AppCompatDelegate.MODE_NIGHT_NO
            )
        }
    }

    // Pins the font scale and applies the saved app language to the given context.
    protected fun updateContext(configuration: Configuration?, newBase: Context?): Context? {
        // With no configuration or context, newBase is returned unchanged and no locale or font
        // settings are applied.
        if (configuration == null || newBase == null) return newBase
        configuration.fontScale = 1.0f

        val value = Gson().fromJson(
            PreferencesManager(newBase).sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN
        val localeName = value.localeName
        val metrics = newBase.resources.displayMetrics
        val wm = newBase.applicationContext.getSystemService(
            Context.WINDOW_SERVICE
        )
        (wm as WindowManager).defaultDisplay.getMetrics(metrics)
        metrics.scaledDensity = configuration.fontScale
        configuration.densityDpi = newBase.resources.displayMetrics.xdpi.toInt()

        // On API 33 and up, the locale is set for the whole app through AppCompatDelegate, using
        // localeName as a language tag. Below that, a lowercased Locale is put on this
        // configuration only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(localeName)
            )
        } else {
            val locale = Locale(localeName.lowercase(Locale.getDefault()))
            configuration.setLocale(locale)
        }

        // The returned context builds its resources from the changed configuration, so strings
        // resolve in the chosen language.
        return newBase.createConfigurationContext(configuration)
    }

    /**
     * An Int is treated as a string resource id. Any other value is cast to String, which throws
     * for non-String types.
     */
    protected open fun resolveString(value: Any): String {
        return if (value is Int) getString(value)
        else value as String
    }

    /**
     * The title and button text come from resources. The optional callback runs when the positive
     * button is tapped.
     */
    fun showErrorDialog(message: String, onPositiveButtonClick: (() -> Unit)? = null) {
        DialogFragmentFactory.Builder(supportFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.ERROR_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.oops_alert_title_key))
            .setPositiveButtonText(getString(R.string.ok_key))
            .setCancelable(true).setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }
            .build()
    }

    /**
     * Does nothing until setLoaderView has been called.
     */
    open fun stopLoader() {
        loaderView?.visibility = View.GONE
    }

    protected fun setLoaderView(view: View) {
        loaderView = view
    }

    protected open fun showLoader() {
        loaderView?.visibility = View.VISIBLE
    }
}
