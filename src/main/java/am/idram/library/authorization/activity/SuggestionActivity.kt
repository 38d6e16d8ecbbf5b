/*
 * Shows an update suggestion screen based on the app configuration check. onCreate registers an
 * observer on the view model's response, then starts the check; a successful result naming one of
 * two update actions opens a matching SuggestionFragment. Every fragment change goes through
 * openFragment, which records it on the back stack, and closeFragment resets the response to
 * Loading, removes the observers and finishes. On a configuration change, the stored theme mode
 * and language are written into the new configuration, and the topmost fragment is looked up by
 * its tag and passed to recreateFragment.
 */
package am.idram.library.authorization.activity

import am.idram.library.R
import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.data.SuggestionFragmentDataModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.fragments.SuggestionFragment
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.base.BaseActivity
import am.idram.library.base.CommonLibrary
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.settings.data.AppMode
import am.idram.library.util.AppLanguage

import android.content.res.Configuration
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.google.gson.Gson

import java.util.Locale

import org.koin.androidx.viewmodel.ext.android.viewModel

class SuggestionActivity : BaseActivity(), OpenFragmentListener {

    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access and is scoped
     * to this activity.
     */
    private val applicationViewModel by viewModel<ApplicationViewModel>()

    override fun openRootFragment() {
        //do nothing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The listener is nullable, so this call is skipped when none has been set.
        CommonLibrary.updateForegroundListener?.updateForegroundListener(true)

        setContentView(R.layout.activity_authorization)

        // The observer is bound to this activity's lifecycle; error and loading states are
        // ignored.
        applicationViewModel.responseLiveData.observe(this) {
            when (it) {
                is IdramSuccess<*> -> {
                    // The success payload is used as an ApplicationConfigAction; any action other
                    // than the two update pages does nothing.
                    when (val data = it.data as ApplicationConfigAction) {
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE -> {
                            // The optional update page clears the back stack first, so it becomes
                            // the only entry; its data model passes true as the fifth argument.
                            openFragment(
                                SuggestionFragment.newInstance(
                                    SuggestionFragmentDataModel(
                                        R.string.new_update_available_key,
                                        getString(R.string.new_update_description_key),
                                        R.drawable.ic_update_logo,
                                        R.string.update_key,
                                        true,
                                        data,
                                        true
                                    )
                                ),
                                SuggestionFragment.SUGGESTION_FRAGMENT_TAG, clearStack = true
                            )
                        }
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE -> {
                            // The forced page passes false as the fifth argument, and it does not
                            // pass clearStack.
                            openFragment(
                                SuggestionFragment.newInstance(
                                    SuggestionFragmentDataModel(
                                        R.string.we_are_better_than_ever_key,
                                        getString(R.string.current_version_is_no_longer_supported_info_key),
                                        R.drawable.ic_force_update_logo,
                                        R.string.update_key,
                                        false,
                                        data,
                                        true
                                    )
                                ),
                                SuggestionFragment.SUGGESTION_FRAGMENT_TAG
                            )
                        }
                        else -> {}
                    }
                }
                is IdramError -> {}
                is Loading -> {}
            }
        }
        // Runs after the observer is attached, and its result is handled by that observer.
        applicationViewModel.checkAppConfig()
    }

    override fun closeFragment() {
        // Loading is ignored by the observer, so resetting to it shows nothing before the
        // observers are removed and the activity finishes.
        applicationViewModel.responseLiveData.postValue(Loading())
        applicationViewModel.responseLiveData.removeObservers(this)
        finish()
    }

    override fun openFragment(
        fragment: Fragment,
        tag: String,
        replace: Boolean,
        openIfExsist: Boolean,
        clearStack: Boolean
    ) {
        // Each popBackStack call queues one pop, so with 2 entries two pops run before the
        // transaction below, leaving only the new fragment.
        if (clearStack) {
            for (i in 0 until supportFragmentManager.backStackEntryCount) {
                supportFragmentManager.popBackStack()
            }
        }
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        // Replace removes whatever is in the container, while add places the new fragment on top
        // of it.
        if (replace) {
            fragmentTransaction.replace(
                R.id.fragment_container,
                fragment,
                tag
            )
        } else {
            fragmentTransaction.add(
                R.id.fragment_container,
                fragment,
                tag
            )
        }
        // The entry is named by the tag, so pressing back undoes this add or replace.
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun recreateFragment(tag: String) {
        // If no fragment has this tag, nothing happens.
        val currentApplicationConfig = supportFragmentManager.findFragmentByTag(tag)
        if (currentApplicationConfig != null) {
            supportFragmentManager.beginTransaction().apply {
                setReorderingAllowed(false)
                detach(currentApplicationConfig).commitNow()
                attach(currentApplicationConfig).commitNow()
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // If no settings are stored, the defaults from UserSettings() are used; the id is turned
        // into a string to compare it with the AppMode ids.
        val uiModeId =
            (readPreference<UserSettings>("userSelectedSettings") ?: UserSettings()).appModeId.toString()

        // An id that matches none of the three modes leaves uiMode unchanged.
        when (uiModeId) {
            AppMode.SYSTEM.value.id -> newConfig.uiMode = Configuration.UI_MODE_NIGHT_UNDEFINED
            AppMode.DARK.value.id -> newConfig.uiMode = Configuration.UI_MODE_NIGHT_YES
            AppMode.LIGHT.value.id -> newConfig.uiMode = Configuration.UI_MODE_NIGHT_NO
        }

        // If no language is stored, ARMENIAN is used; its locale name is lowercased with the
        // device's default locale.
        val localeNewName =
            (readPreference<AppLanguage>("selectedLanguage") ?: AppLanguage.ARMENIAN).localeName
        newConfig.setLocale(Locale(localeNewName.lowercase(Locale.getDefault())))

        val fmFragments = supportFragmentManager.fragments
        // With no fragment attached there is nothing to recreate; an
        // untagged fragment is looked up by "" instead.
        val currentFragment = fmFragments.lastOrNull() ?: return
        recreateFragment(currentFragment.tag ?: "")
    }

    /**
     * Reads a stored preference by type: primitives and strings directly,
     * any other type as JSON through Gson.
     */
    private inline fun <reified T> readPreference(key: String): T? {
        // A missing key returns the default shown on its line, for example -1 for Int or false for
        // Boolean.
        val sharedPreferences = preferencesManager.sharedPreferences
        // T is reified, so the branch is chosen by the requested type; anything that is not a
        // primitive or String is parsed from the stored JSON string.
        return when (T::class) {
            Int::class -> sharedPreferences.getInt(key, -1) as T?
            String::class -> sharedPreferences.getString(key, "") as T?
            Boolean::class -> sharedPreferences.getBoolean(key, false) as T?
            Float::class -> sharedPreferences.getFloat(key, -1.0f) as T?
            Long::class -> sharedPreferences.getLong(key, -1L) as T?
            else -> Gson().fromJson(sharedPreferences.getString(key, ""), T::class.java)
        }
    }

    /**
     * Left empty; this activity has no tabs to switch.
     */
    override fun switchTab(index: Int) {}

}
