/*
 * Hosts a PIN-entry screen that starts with EnterPinFragment, built from two boolean intent
 * extras, and hands the result back to the caller. When the PIN fragment is on top and
 * closeFragment runs, the activity finishes with RESULT_OK and the PIN from UserViewModel under
 * EXTRA_PIN_KEY. Configuration changes reapply the stored theme mode and language, then rebuild
 * the top fragment by detaching and attaching it. The foreground listener in CommonLibrary is told
 * true on create, on pause and on PIN completion.
 */
package am.idram.library.authorization.activity

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.settings.data.AppMode
import am.idram.library.util.AppLanguage
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class ConfirmPinActivity : BaseActivity(), OpenFragmentListener {

    protected val userViewModel by viewModel<UserViewModel>()

    /**
     * Read from the intent in onCreate; it decides whether back cancels the screen and is passed
     * on to EnterPinFragment.
     */
    private var openAppPinConfirm = false
    private var openAppPinConfirmBackground = false

    companion object {

        @JvmStatic
        val EXTRA_OPEN_APP_PIN_CONFIRM = "extra_open_app_pin_confirm"
        @JvmStatic
        val EXTRA_OPEN_APP_PIN_CONFIRM_BACKGROUND = "extra_open_app_pin_confirm_background"

        @JvmStatic
        val REQUEST_CODE = 14543

        @JvmStatic
        val EXTRA_PIN_KEY = "pin_key_extra"
    }

    /**
     * Back is swallowed, since super is not called, unless the screen was opened for app-open
     * confirmation; in that mode it finishes with RESULT_CANCELED.
     */
    override fun onBackPressed() {
        if (openAppPinConfirm) {
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // When no settings are saved, fromJson gives null and the defaults of UserSettings()
        // apply.
        val settings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        )
        val mode = (settings ?: UserSettings()).appModeId.toString()

        // The mode id is compared as a string with each AppMode id; an id that matches none leaves
        // uiMode as it was.
        when {
            mode == AppMode.SYSTEM.value.id -> {
                newConfig.uiMode = UI_MODE_NIGHT_UNDEFINED
            }
            mode == AppMode.DARK.value.id -> {
                newConfig.uiMode = UI_MODE_NIGHT_YES
            }
            mode == AppMode.LIGHT.value.id -> {
                newConfig.uiMode = UI_MODE_NIGHT_NO
            }
        }

        // Falls back to ARMENIAN when no language is saved, and lowercases its localeName to build
        // the Locale.
        val language = (Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ARMENIAN)
            .localeName.lowercase(Locale.getDefault())

        val locale: Locale = Locale(language)
        newConfig.setLocale(locale);

        // The top fragment's tag picks what to rebuild; an untagged fragment passes an empty tag
        // instead.
        recreateFragment(supportFragmentManager.fragments.last().tag ?: "")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authorization)

        openAppPinConfirm = intent.getBooleanExtra(EXTRA_OPEN_APP_PIN_CONFIRM, false)

        openAppPinConfirmBackground =
            intent.getBooleanExtra(EXTRA_OPEN_APP_PIN_CONFIRM_BACKGROUND, false)

        // After recreation the fragment manager restores the existing fragments, so adding
        // EnterPinFragment again would stack a duplicate.
        if (savedInstanceState != null) return
        openFragment(
            EnterPinFragment.newInstance(openAppPinConfirm, openAppPinConfirmBackground),
            EnterPinFragment.ENTER_PIN_FRAGMENT_TAG
        )
    }

    /**
     * Finishing with the PIN happens only when the PIN fragment is on top; any other top fragment
     * is popped through the default back handling.
     */
    override fun closeFragment() {
        val fragment = supportFragmentManager.fragments.last()
        if (fragment.tag == EnterPinFragment.ENTER_PIN_FRAGMENT_TAG) {
            CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
            setResult(RESULT_OK, Intent().putExtra(EXTRA_PIN_KEY, userViewModel.getUserPin()))
            finish()
            return
        }
        super.onBackPressed()
    }

    override fun onPause() {
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)
        super.onPause()
    }

    override fun openRootFragment() {
    }

    /**
     * With clearStack, one pop is queued for each current back stack entry before the new
     * transaction. The fragment is then added or replaced, and it is always pushed to the back
     * stack under its tag.
     */
    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        if (clearStack) {
            val entryCount: Int = supportFragmentManager.backStackEntryCount
            for (i in 0 until entryCount) {
                supportFragmentManager.popBackStack()
            }
        }

        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        if (replace) {
            transaction.replace(R.id.fragment_container, fragment, tag)
        } else {
            transaction.add(R.id.fragment_container, fragment, tag)
        }
        transaction.addToBackStack(tag)
        transaction.commit()
    }

    /**
     * Detaching and then attaching the fragment destroys and recreates its view, so it is redrawn
     * with the new configuration.
     */
    override fun recreateFragment(tag: String) {
        supportFragmentManager.findFragmentByTag(tag)?.let { findFragment ->
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setReorderingAllowed(false)
            transaction.detach(findFragment).commitNow();
            transaction.attach(findFragment).commitNow()
        }
    }

    override fun switchTab(index: Int) {

    }
}
