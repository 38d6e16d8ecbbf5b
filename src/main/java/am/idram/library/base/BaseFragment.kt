/*
 * Base class that gives every fragment built on it the same lifecycle wiring, logout handling,
 * app-config checks and dialog helpers. Listeners come from the host activity in onAttach, and the
 * fragment registers a shared-preference listener in onCreate and unregisters it in onDestroy. A
 * logout wipes stored preferences but carries over the language, the update-suggestion timestamp,
 * the app config and part of the user settings. It then reloads the Koin modules and either opens
 * the login fragment or restarts the task through the enabled launcher alias. Every dialog is
 * built through DialogFragmentFactory on childFragmentManager, and subclasses plug in through the
 * open hook methods.
 */
package am.idram.library.base

import am.idram.library.R
import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.activity.SuggestionActivity
import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.data.AuthorizationOpenType
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.fragments.BiometricAuthFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.authorization.fragments.OnBoardingFragment
import am.idram.library.authorization.fragments.SplashScreenFragment
import am.idram.library.authorization.fragments.SuggestionFragment
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.di.apiModule
import am.idram.library.di.mainModule
import am.idram.library.di.retrofitModule
import am.idram.library.generalQrPayment.data.QrSuccessDialogModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.settings.viewmodel.SettingsViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.ApplicationTye
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.DialogType
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText
import am.idram.library.util.TokenEncryptionManager
import am.idram.library.util.setAppLocale

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.onesignal.OneSignal

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.GlobalContext

/**
 * Subclasses customise behaviour by overriding initViews, onPreferenceChange, navigateToHome,
 * getScreenTitle, startLoader and stopLoader. The host activity must implement
 * OpenFragmentListener before userLogOut takes its login path, or reading the lateinit field
 * throws.
 */
abstract class BaseFragment : Fragment() {
    /**
     * Assigned only in onAttach, and only when the host activity implements the interface. Anyone
     * can read it, but only this class and its subclasses can reassign it.
     */
    lateinit var openFragmentListener: OpenFragmentListener
        protected set
    /**
     * Like openFragmentListener, this stays uninitialised unless the host implements
     * GetCurrentFragmentListener.
     */
    protected lateinit var currentFragmentListener: GetCurrentFragmentListener
    /**
     * Stays null until setLoaderView is called, so startLoader and stopLoader do nothing before
     * then.
     */
    private var loaderView: View? = null
    /**
     * Koin injects these lazily on first access, and the view models are scoped to this fragment.
     */
    private val preferencesManager: PreferencesManager by inject()
    private val networkSystemManager: NetworkSystemManager by inject()
    /**
     * Set in onCreate and in loadSelectedLanguage, so reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var selectedLanguage: AppLanguage
    private val settViewModel: SettingsViewModel by viewModel()
    private val applicationViewModel: ApplicationViewModel by viewModel()
    private val userViewModel: UserViewModel by viewModel()
    private val encryptionManager: TokenEncryptionManager by inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The two checks are independent, so a host may implement either interface, both or
        // neither.
        if (context is OpenFragmentListener) {
            openFragmentListener = context
        }
        if (context is GetCurrentFragmentListener) {
            currentFragmentListener = context
        }
    }


    @SuppressLint("MissingPermission")
    private fun sendAnalyticsForceLogout(accountId: String?) {
        // Sends the account id together with the session id held by applicationViewModel. A null
        // account id is stored in the bundle as null.
        FirebaseAnalytics.getInstance(requireContext()).logEvent(
            "force_logout_android",
            Bundle().apply {
                putString("account_id", accountId)
                putString("session_id", applicationViewModel.getSessionId())
            })
    }


    /**
     * When nothing is stored, getString returns "", Gson returns null for empty input, and the
     * elvis operator falls back to ENGLISH. This makes the non-null assertion below hold.
     */
    protected fun loadSelectedLanguage(): AppLanguage {
        val lang: AppLanguage? = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH
        selectedLanguage = lang!!
        return selectedLanguage
    }


    protected fun setLoaderView(view: View) {
        loaderView = view
    }

    /**
     * Every value that must survive the logout is read before clear() runs, because after the wipe
     * those values are gone.
     */
    protected fun userLogOut(isFromLoginCase: Boolean = true, isForceLogout: Boolean = false) {
        val settings: UserSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        ) ?: UserSettings()

        val appLang: AppLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH

        // Returns -1 when the key is absent, and that -1 is written back after the wipe, so the
        // key always exists after a logout.
        val appSuggestion =
            preferencesManager.sharedPreferences.getLong("userUpdateAppSuggestion", -1L)

        // Nullable because Gson returns null for an empty string; the config is restored only if
        // one was stored.
        val applicationConfig: ApplicationConfigResponseModel? = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("appConfigData", ""),
            ApplicationConfigResponseModel::class.java
        )

        // The user id is read here, before clear(), because the wipe removes it.
        if (isForceLogout) {
            sendAnalyticsForceLogout(
                preferencesManager.sharedPreferences.getString("userId", "") as String
            )
        }


        preferencesManager.unregisterSharedprefListener()
        // Wipes all stored preferences. The inserts that follow restore only the chosen subset.
        preferencesManager.clear()

        preferencesManager.insert("selectedLanguage", appLang)
        preferencesManager.insert("userUpdateAppSuggestion", appSuggestion)
        encryptionManager.clearToken()

        applicationConfig?.let {
            preferencesManager.insert(
                "appConfigData",
                it
            )
        }

        // Only the OneSignal id, app mode and balance settings carry over; every other
        // UserSettings field takes the constructor's defaults.
        preferencesManager.insert(
            "userSelectedSettings", UserSettings(
                userOneSignalId = settings.userOneSignalId,
                appModeId = settings.appModeId,
                balanceSettingsMap = settings.balanceSettingsMap,
            )
        )

        // Unloading and reloading these modules makes Koin build their definitions anew on the
        // next injection instead of reusing instances created during the logged-out session.
        updateKoinModules()
        OneSignal.logout()
        // The default path replaces the current screen with the login fragment inside the same
        // activity. The else branch restarts the whole task instead.
        if (isFromLoginCase) {
            openFragmentListener.openFragment(
                LoginSignUpFragment.newInstance(),
                LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG,
                false, false, true
            )
        } else {
            // Restart through whichever launcher alias is currently enabled
            var className = "AuthorizationActivity"
            // Every alias in the icon list is checked, and the last one the package manager
            // reports as enabled wins. If none is enabled, the name stays "AuthorizationActivity";
            // if two are enabled, the later one in the list is used.
            settViewModel.getAppIconList().forEach { iconModel ->
                requireActivity().packageManager.getComponentEnabledSetting(
                    ComponentName(
                        requireContext().applicationContext,
                        "am.idram.library.authorization.activity.${iconModel.className}"
                    )
                )
                    .also {
                        if (it == PackageManager.COMPONENT_ENABLED_STATE_ENABLED)
                            className = iconModel.className
                    }
            }
            // NEW_TASK together with CLEAR_TASK discards the existing back stack, so the restarted
            // activity is the only one left. The extra tells it to open the login page.
            startActivity(
                Intent()
                    .addFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    )
                    .setClassName(
                        requireContext(),
                        "am.idram.library.authorization.activity.$className"
                    )
                    .putExtra(
                        AuthorizationActivity.EXTRA_AUTHORIZATION_TYPE,
                        AuthorizationOpenType.LOGIN_PAGE
                    )
            )
            // Finishes the current activity so that nothing of the old session remains on screen.
            requireActivity().finish()
        }
    }

    /**
     * The positive button shows the "no" text and does nothing, while the negative button shows
     * the "yes" text and performs the logout. When changing the callbacks, keep that mapping.
     */
    fun logOut(isFromLoginCase: Boolean = true) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(
                getString(R.string.are_you_sure_key)
            )
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.hey_wait_alert_title_key))
            .setPositiveButtonText(getString(R.string.no_key))
            .setNegativeButtonText(getString(R.string.yes_key))
            .setCancelable(true)
            .setNegativeButtonClick {
                // Runs first while the stored settings still hold the OneSignal id. The logout is
                // passed isForceLogout = false, so no analytics event is logged.
                removeDeviceId()
                userLogOut(isFromLoginCase, false)
            }
            .setPositiveButtonClick { }
            .build()
    }

    /**
     * Kept in a field so that onDestroy can unregister the exact instance registered in onCreate.
     * A null key, which Android can report after the preferences are cleared, is dropped.
     */
    private val sharedPreferencesListener: SharedPreferences.OnSharedPreferenceChangeListener =
        SharedPreferences.OnSharedPreferenceChangeListener { _, key: String? ->
            key?.let { safeKey -> onPreferenceChange(safeKey) }
        }

    /**
     * Called for every non-null changed key while the fragment is between onCreate and onDestroy.
     * The default does nothing.
     */
    open fun onPreferenceChange(key: String) {

    }

    /**
     * No-op hook. Nothing in this class calls it.
     */
    open fun navigateToHome() {
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the same empty-or-missing-to-ENGLISH fallback as loadSelectedLanguage.
        selectedLanguage = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
            AppLanguage::class.java
        ) ?: AppLanguage.ENGLISH
        // Observed with the fragment itself as lifecycle owner, so it reacts between the
        // fragment's onStart and onStop. Any emission forces a logout with the default
        // isFromLoginCase = true, which opens the login fragment.
        userViewModel.userLogoutViewModel.observe(this) {
            userLogOut(isForceLogout = true)
        }
        // Paired with the unregister call in onDestroy.
        preferencesManager.registerSharedPrefListener(sharedPreferencesListener)
        applicationViewModel.responseLiveData.observe(this) {
            when (it) {
                is IdramSuccess<*> -> {
                    // On success the payload must be an ApplicationConfigAction; any other type
                    // makes this cast throw ClassCastException.
                    when (it.data as ApplicationConfigAction) {
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE,
                        ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE -> {
                            // The forced and optional update actions are handled the same way.
                            // SuggestionActivity opens only for the JUNIOR application type and
                            // never from the splash, suggestion, PIN, biometric or onboarding
                            // screens.
                            if (this !is SplashScreenFragment && this !is SuggestionFragment && this !is EnterPinFragment && this !is BiometricAuthFragment && this !is OnBoardingFragment && CommonLibrary.applicationTye == ApplicationTye.JUNIOR) {
                                startActivity(
                                    Intent(
                                        requireContext(),
                                        SuggestionActivity::class.java
                                    )
                                )
                            }
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in onCreate so it no longer calls into a destroyed
        // fragment.
        preferencesManager.unregisterSharedprefListener(sharedPreferencesListener)
    }

    override fun onResume() {
        super.onResume()
        // Runs again on every resume of a non-authorization screen. Results come back through the
        // responseLiveData observer set up in onCreate.
        if (this !is SplashScreenFragment && this !is SuggestionFragment && this !is EnterPinFragment && this !is BiometricAuthFragment && this !is OnBoardingFragment) {
            applicationViewModel.checkAppConfig()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses set up their views in initViews, which runs once the view exists.
        initViews()
    }

    /**
     * Defaults to an empty title. Subclasses override it to supply their own.
     */
    open fun getScreenTitle(): String = ""

    open fun initViews() {}

    fun removeDeviceId() {
        // The stored settings must hold JSON here, since an empty value gives null from Gson and
        // the property access below would throw.
        val userSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        )
        userSettings.isDeviceRegistered = false
        // TextUtils.isEmpty treats null as empty, so the unregister request is sent only when a
        // OneSignal id is stored.
        if (!TextUtils.isEmpty(userSettings.userOneSignalId))
            userViewModel.removeRegisterDeviceId(userSettings.userOneSignalId ?: "")
    }

    /**
     * An Int is treated as a string resource id, and anything else is cast to String. For example,
     * R.string.ok_key yields the localized text, "abc" is returned as is, and any other type
     * throws ClassCastException.
     */
    fun returnItOrResourceString(it: Any): String {
        return (it as? Int)?.let { id -> getString(id) } ?: it as String
    }

    /**
     * The default title calls getString at call time, so the fragment must be attached when this
     * default is used.
     */
    fun showAlipaySuccess(
        title: String? = getString(R.string.payment_successful_key),
        qrSuccessDialogModel: QrSuccessDialogModel,
        onPositiveButtonClick: (() -> Unit)? = null
    ) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTitle(title)
            .setTransparent(true)
            .setCancelable(true)
            .setPositiveButtonText(
                getString(R.string.ok_key)
            )
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.setQrSuccessDialogModel(qrSuccessDialogModel).build()
    }

    fun showErrorDialog(
        message: String,
        onPositiveButtonClick: (() -> Unit)? = null,
    ) {
        // Shows a single OK button under the fixed "oops" title.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.ERROR_DIALOG)
            .setTransparent(true)
            .setTitle(getString(R.string.oops_alert_title_key))
            .setPositiveButtonText(
                getString(R.string.ok_key)
            )
            .setCancelable(true)
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showErrorDialog(
        message: String,
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null,
        title: String? = null
    ) {
        // Empty button texts fall back to the OK and Cancel resources, and the title stays null
        // unless one is passed.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.ERROR_DIALOG)
            .setTransparent(true)
            .setTitle(title)
            .setPositiveButtonText(
                positiveBtnText.ifEmpty { getString(R.string.ok_key) }
            )
            .setNegativeButtonText(
                negativeBtnText.ifEmpty { getString(R.string.cancel_key) }
            )
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showInfoDialog(
        message: String,
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null,
        title: String? = null,
        onClose: (() -> Unit)? = null,
    ) {
        // Besides both buttons, forwards onClose, which runs when the dialog closes.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(title)
            .setPositiveButtonText(
                positiveBtnText.ifEmpty { getString(R.string.ok_key) }
            )
            .setNegativeButtonText(
                negativeBtnText.ifEmpty { getString(R.string.cancel_key) }
            )
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setOnClose {
                onClose?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showInfoDialogHtmlText(
        message: String,
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null,
        title: String? = null
    ) {
        // The message is passed as HTML markup rather than plain text.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setHtmlDescription(message)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(title)
            .setPositiveButtonText(
                positiveBtnText.ifEmpty { getString(R.string.ok_key) }
            )
            .setNegativeButtonText(
                negativeBtnText.ifEmpty { getString(R.string.cancel_key) }
            )
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showInfoDialogWithSpannable(
        description: String = "",
        spannable: Array<SpannableText>,
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null,
        title: String? = null
    ) {
        // Combines the plain description with the spannable segments.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(description).setSpannableText(spannable)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setTitle(title)
            .setPositiveButtonText(
                positiveBtnText.ifEmpty { getString(R.string.ok_key) }
            )
            .setNegativeButtonText(
                negativeBtnText.ifEmpty { getString(R.string.cancel_key) }
            )
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showNotification(
        message: String,
        onPositiveButtonClick: (() -> Unit)? = null,
    ) {
        // Shows no title and has only an OK button.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(
                getString(R.string.ok_key)
            )
            .setCancelable(true)
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }

    fun showNotificationWithTitle(
        message: String,
        onPositiveButtonClick: (() -> Unit)? = null,
        title: String? = getString(R.string.attention_key)
    ) {
        // Shows a single OK button. The title defaults to the localized "attention" string.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setTitle(title)
            .setDialogType(DialogType.INFO_DIALOG)
            .setTransparent(true)
            .setPositiveButtonText(
                getString(R.string.ok_key)
            )
            .setCancelable(true)
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }


    /**
     * The parameter order differs from the other helpers, with onNegativeButtonClick placed before
     * negativeBtnText, so pass these by name. The negative text defaults to null.
     */
    fun showSuccess(
        message: String,
        title: String? = getString(R.string.success_key),
        positiveBtnText: String = getString(R.string.ok_key),
        onNegativeButtonClick: (() -> Unit)? = null,
        negativeBtnText: String? = null,
        onPositiveButtonClick: (() -> Unit)? = null,
    ) {
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.SUCCESS_DIALOG)
            .setTitle(title)
            .setTransparent(true)
            .setCancelable(true)
            .setPositiveButtonText(
                positiveBtnText
            )
            .setNegativeButtonText(negativeBtnText)
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .build()
    }

    fun showWarningDialog(
        message: String,
        positiveBtnText: String = "",
        negativeBtnText: String = "",
        onPositiveButtonClick: (() -> Unit)? = null,
        onNegativeButtonClick: (() -> Unit)? = null,
        title: String? = null
    ) {
        // Same button fallbacks as showErrorDialog, but with the warning dialog type.
        DialogFragmentFactory.Builder(childFragmentManager)
            .setDescription(message)
            .setDialogType(DialogType.WARNING_DIALOG)
            .setTransparent(true)
            .setTitle(title)
            .setPositiveButtonText(
                positiveBtnText.ifEmpty { getString(R.string.ok_key) }
            )
            .setNegativeButtonText(
                negativeBtnText.ifEmpty { getString(R.string.cancel_key) }
            )
            .setCancelable(true)
            .setNegativeButtonClick {
                onNegativeButtonClick?.invoke()
            }
            .setPositiveButtonClick {
                onPositiveButtonClick?.invoke()
            }.build()
    }


    open fun startLoader() {
        // Open so subclasses can use their own loader. GONE in stopLoader also removes the view
        // from layout.
        loaderView?.visibility = View.VISIBLE
    }

    open fun stopLoader() {
        loaderView?.visibility = View.GONE
    }

    /**
     * The same list is unloaded and then loaded again, which resets these modules' definitions.
     */
    fun updateKoinModules() {
        val modules = listOf(
            mainModule, retrofitModule, apiModule
        )
        GlobalContext.unloadKoinModules(modules)
        GlobalContext.loadKoinModules(modules)
    }

    protected fun changeLanguage(language: AppLanguage) {
        // Applies the locale to the activity first, then persists the choice under the key that
        // onCreate and loadSelectedLanguage read.
        setAppLocale(requireActivity(), language.localeName)
        preferencesManager.insert("selectedLanguage", language)
    }

    fun hideKeyboard(view: View) {
        // The context is null when the fragment is detached; the safe cast and safe call then make
        // this do nothing. Flag 0 means no hide options are requested.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
