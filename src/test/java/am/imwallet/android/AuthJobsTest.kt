package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.activity.SuggestionActivity
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.fragments.AllowNotificationFragment
import am.idram.library.authorization.fragments.BiometricAuthFragment
import am.idram.library.authorization.fragments.ConfirmPhoneFragment
import am.idram.library.authorization.fragments.CreatePasswordFragment
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.authorization.fragments.OnBoardingFragment
import am.idram.library.authorization.fragments.PasswordFragment
import am.idram.library.authorization.fragments.PublicAgreementFragment
import am.idram.library.authorization.fragments.RecoverPinFragment
import am.idram.library.authorization.fragments.SelectCountryFragment
import am.idram.library.authorization.fragments.SendVerificationCodeFragment
import am.idram.library.authorization.fragments.SuggestionFragment
import am.idram.library.authorization.fragments.UnrecognizedPhoneConfirmFragment
import am.idram.library.authorization.fragments.VerificationChooserFragment
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.AppLanguage
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.imwallet.server.AuthRoutes
import android.content.Context
import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.provider.Settings
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import java.time.Duration

/*
 * The sign-in extras: sign up with a phone number (3), confirm an unrecognised device (5), recover a forgotten PIN (9)
 * and keep the app up to date (12), through the launcher and the app's screens against the server's stand-in. One
 * signed-in test per class: the app's HTTP client keeps the first session of the JVM, and each class runs in its own.
 */
private object Auth {
    const val NEW_USER = "+37477300301"
    const val DEVICE_USER = "+37477300302"
    const val PIN_USER = "+37477300303"
    const val PASSWORD = "Secret-1"
    const val PIN = "582913"
    /** The device the tests run on, as the app names it in its "device_id" header. */
    const val THIS_DEVICE = "robolectric-device-1"

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The language was chosen on the first screen (LanguageChoiceTest); this device has its id. */
    fun prepareDevice() {
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ENGLISH)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, THIS_DEVICE)
    }

    fun view(fragment: Fragment, id: Int): View = fragment.requireView().findViewById(id)

    fun text(fragment: Fragment, id: Int): String = (view(fragment, id) as TextView).text.toString()

    fun typePin(fragment: Fragment, pin: String) {
        val fields = listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6)
        pin.forEachIndexed { i, digit -> type(fragment, fields[i], digit.toString()) }
    }

    /** The page of this type once shown (several sign-in pages share one tag). */
    fun <T : Fragment> page(activity: AuthorizationActivity, type: Class<T>): T {
        AppLauncher.waitUntil(type.simpleName) {
            activity.supportFragmentManager.fragments.any { type.isInstance(it) && it.isResumed && it.view != null }
        }
        return type.cast(activity.supportFragmentManager.fragments.first { type.isInstance(it) && it.isResumed })
    }

    fun type(fragment: Fragment, id: Int, text: String) = (view(fragment, id) as EditText).setText(text)

    fun click(fragment: Fragment, id: Int) {
        val button = view(fragment, id)
        assertTrue("the button is enabled", button.isEnabled)
        button.performClick()
    }

    /** The screen shown on top: the fragment of the last back stack entry. */
    fun top(activity: AuthorizationActivity): Fragment? = activity.supportFragmentManager.let { fragments ->
        fragments.getBackStackEntryAt(fragments.backStackEntryCount - 1).name?.let { fragments.findFragmentByTag(it) }
    }

    fun dialogTexts(fragment: Fragment): List<String> =
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>()
            .flatMap { dialog -> (dialog.dialog?.window?.decorView ?: dialog.view)?.let { AppLauncher.texts(it) } ?: emptyList() }

    fun pressDialogButton(fragment: Fragment) {
        AppLauncher.waitUntil("the dialog") {
            fragment.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null }
        }
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last()
            .requireView().findViewById<View>(R.id.positive_btn).performClick()
    }

    /** From the launcher on a new install: the intro's pages by their main button, then the phone-number page. */
    fun phonePage(): Pair<AuthorizationActivity, Fragment> = AppLauncher.phonePage()

    /** The phone-number page with Armenia chosen, the number typed, confirmed, and then the password typed on the password page. */
    fun logInOnThePasswordPage(phone: String): AuthorizationActivity {
        val (activity, login) = phonePage()
        type(login, R.id.phone_number_tv, phone.removePrefix("+374"))
        click(login, R.id.confirm_btn)
        val password = AppLauncher.waitFor(activity, PasswordFragment.PASSWORD_FRAGMENT_TAG)
        type(password, R.id.password_edt, PASSWORD)
        click(password, R.id.confirm_btn)
        return activity
    }

    /** Signs in and confirms the PIN for this device as the PIN creation page does (first login), then opens the app again at the PIN page. */
    fun pinPage(phone: String): Pair<AuthorizationActivity, Fragment> {
        AppLauncher.signIn(phone, PASSWORD)
        val createPage = AppLauncher.waitFor(AppLauncher.launch(), CreatePinFragment.CREATE_PIN_FRAGMENT_TAG) as CreatePinFragment
        createPage.authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(PIN))
        AppLauncher.waitUntil("the PIN confirmed") { createPage.authorizationViewModel.pinRequestLiveData.value is IdramSuccess }
        val launcher = AppLauncher.launch()
        return launcher to AppLauncher.waitFor(launcher, EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)
    }

    fun seed() {
        AppLauncher.server.addUser(DEVICE_USER, PASSWORD, PIN, 10_000).also { AuthRoutes.trustDevice(it, "another-phone") }
        AppLauncher.server.addUser(PIN_USER, PASSWORD, PIN, 10_000)
    }
}

/**
 * From the launcher, a number the server does not know: the country list, the public agreement, a password,
 * the SMS code, then the PIN creation page; the server has a verified account with that password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SignUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Auth.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun signUpWithAPhoneNumber() {
        Auth.prepareDevice()
        val (activity, login) = Auth.phonePage()
        assertEquals(listOf("Your wallet in your phone", "Pay your bills", "Send money", "Pay with a QR code",
            "Cards, deposits and loans", "Safe and clear"), AppLauncher.introTitles)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(login.requireView()))
        Auth.click(login, R.id.code_container)
        val countries = AppLauncher.waitFor(activity, SelectCountryFragment.SELECT_COUNTRY_FRAGMENT_TAG)
        countries.requireView().findViewById<SearchView>(R.id.search_edt).setQuery("Armenia", false)
        AppLauncher.waitUntil("Armenia") { "+374" in AppLauncher.texts(countries.requireView()) }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(countries.requireView()))
        countries.requireView().findViewById<RecyclerView>(R.id.countries_recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        AppLauncher.waitUntil("back on the phone page") { Auth.top(activity) === login && login.isResumed }
        assertEquals("+374", (Auth.view(login, R.id.region_code_tv) as TextView).text.toString())

        // the agreement's link in the page's note
        val note = Auth.view(login, R.id.privacy_and_policy_tv) as TextView
        (note.text as Spanned).getSpans(0, note.text.length, ClickableSpan::class.java).single().onClick(note)
        val agreement = AppLauncher.waitFor(activity, PublicAgreementFragment.PUBLIC_AGREEMENT_FRAGMENT_TAG)
        Auth.click(agreement, R.id.close_img)
        AppLauncher.waitUntil("back on the phone page") { Auth.top(activity) === login }

        Auth.type(login, R.id.phone_number_tv, Auth.NEW_USER.removePrefix("+374"))
        Auth.click(login, R.id.confirm_btn)
        val password = AppLauncher.waitFor(activity, CreatePasswordFragment.CREATE_PASSWORD_FRAGMENT)
        Auth.type(password, R.id.new_pass_edt, "Strong#Pass5")
        // (the toolbar's title stays empty: the page shows its own)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(password.requireView()) - "title_tv")
        Auth.click(password, R.id.confirm_btn)

        val confirm = AppLauncher.waitFor(activity, ConfirmPhoneFragment.CONFIRM_PHONE_FRAGMENT_TAG)
        assertEquals(listOf("Didn't receive the code?", "Confirm"), listOf(R.id.resend_code_tv, R.id.confirm_btn).map { Auth.text(confirm, it) })
        assertEquals(emptyList<String>(), AppLauncher.blankViews(confirm.requireView()))
        assertFalse(AppLauncher.server.getUser(Auth.NEW_USER).verified)
        Auth.type(confirm, R.id.code_tv, AppLauncher.server.getSmsCode(Auth.NEW_USER)!!)
        Auth.click(confirm, R.id.confirm_btn)

        val pinPage = AppLauncher.waitFor(activity, CreatePinFragment.CREATE_PIN_FRAGMENT_TAG)
        val user = AppLauncher.server.getUser(Auth.NEW_USER)
        assertTrue(user.verified)
        assertEquals("Strong#Pass5", user.password)
        assertNotNull(TokenEncryptionManager(Auth.context).getToken())

        // the PIN is created: the page rates it and a weak one cannot be confirmed
        assertEquals(listOf("Create a PIN code", "Confirm"), listOf(R.id.login_title_tv, R.id.confirm_btn).map { Auth.text(pinPage, it) })
        assertEquals(emptyList<String>(), AppLauncher.blankViews(pinPage.requireView()) - "title_tv")
        Auth.typePin(pinPage, "123456")
        AppLauncher.waitUntil("the weak PIN") { "Weak PIN" in Auth.text(pinPage, R.id.message_tv) }
        assertFalse(Auth.view(pinPage, R.id.confirm_btn).isEnabled)
        Auth.typePin(pinPage, Auth.PIN)
        // the digits are masked half a second after each is typed
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        Shadow.extract<ShadowBiometricManager>(Auth.context.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        Auth.click(pinPage, R.id.confirm_btn)
        // the welcome dialog, then the offer of biometrics and of notifications, both skipped, then the main page
        Auth.pressDialogButton(pinPage)
        assertEquals(Auth.PIN, user.pin)
        val biometrics = Auth.page(activity, BiometricAuthFragment::class.java)
        assertEquals(listOf("Use biometrics", "Skip"), listOf(R.id.use_face_id_btn, R.id.skip_tv).map { Auth.text(biometrics, it) })
        assertEquals(emptyList<String>(), AppLauncher.blankViews(biometrics.requireView()))
        Auth.click(biometrics, R.id.skip_tv)
        val notifications = Auth.page(activity, AllowNotificationFragment::class.java)
        assertEquals(listOf("Allow notifications", "Allow", "Skip"),
            listOf(R.id.title_tv, R.id.allow_notifications, R.id.skip_tv).map { Auth.text(notifications, it) })
        assertEquals(emptyList<String>(), AppLauncher.blankViews(notifications.requireView()))
        assertFalse("Log out" in AppLauncher.texts(notifications.requireView()))
        Auth.click(notifications, R.id.skip_tv)
        var main: Intent? = null
        AppLauncher.waitUntil("the main page") { shadowOf(activity).nextStartedActivity?.also { main = it } != null }
        assertEquals(ACTION_MAIN, main!!.action)
    }
}

/** A rule of sign-up: a wrong SMS code is refused on the code page, and the number stays unconfirmed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SignUpWrongCodeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Auth.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWrongSmsCodeIsRefused() {
        Auth.prepareDevice()
        val (activity, login) = Auth.phonePage()
        Auth.type(login, R.id.phone_number_tv, Auth.NEW_USER.removePrefix("+374"))
        Auth.click(login, R.id.confirm_btn)
        val password = AppLauncher.waitFor(activity, CreatePasswordFragment.CREATE_PASSWORD_FRAGMENT)
        Auth.type(password, R.id.new_pass_edt, "Strong#Pass5")
        Auth.click(password, R.id.confirm_btn)

        val confirm = AppLauncher.waitFor(activity, ConfirmPhoneFragment.CONFIRM_PHONE_FRAGMENT_TAG)
        val wrong = if (AppLauncher.server.getSmsCode(Auth.NEW_USER) == "0000") "1111" else "0000"
        Auth.type(confirm, R.id.code_tv, wrong)
        Auth.click(confirm, R.id.confirm_btn)

        val message = Auth.view(confirm, R.id.message_tv) as TextView
        AppLauncher.waitUntil("the refusal") { message.isShown && message.text.toString() == "Wrong verification code" }
        assertFalse(Auth.view(confirm, R.id.confirm_btn).isEnabled)
        assertFalse(AppLauncher.server.getUser(Auth.NEW_USER).verified)
        assertTrue(Auth.top(activity) === confirm)
    }
}

/**
 * The password is right but the account does not know this device: the server sends a code by SMS, the
 * confirmation page takes it, and the app goes on to the PIN page; the server now trusts this device.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class NewDeviceJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Auth.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun confirmAnUnrecognisedDeviceWithTheSmsCode() {
        Auth.prepareDevice()
        val activity = Auth.logInOnThePasswordPage(Auth.DEVICE_USER)
        val confirm = AppLauncher.waitFor(activity, UnrecognizedPhoneConfirmFragment.UNRECOGNIZED_PHONE_CONFIRM_FRAGMENT_TAG)
        val user = AppLauncher.server.getUser(Auth.DEVICE_USER)
        assertEquals(Auth.DEVICE_USER, (Auth.view(confirm, R.id.phone_number_tv) as TextView).text.toString())
        assertEquals(AuthRoutes.BY_SMS, AuthRoutes.getDeviceCodeChannel(user))
        assertNull(TokenEncryptionManager(Auth.context).getToken())

        Auth.type(confirm, R.id.code_tv, AuthRoutes.getDeviceCode(user)!!)
        Auth.click(confirm, R.id.confirm_btn)
        AppLauncher.waitFor(activity, CreatePinFragment.CREATE_PIN_FRAGMENT_TAG)
        assertTrue(AuthRoutes.trusts(user, Auth.THIS_DEVICE))
        assertNotNull(TokenEncryptionManager(Auth.context).getToken())
    }
}

/**
 * The device confirmation's rules: with an e-mail on file the code goes there first; a wrong code is refused on the
 * page and the device stays unknown; "try another way" offers the channels, and the SMS one sends a new code.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class NewDeviceRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() {
            Auth.seed()
            AppLauncher.server.getUser(Auth.DEVICE_USER).email = "owner@example.am"
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun emailFirstWrongCodeRefusedThenSmsInstead() {
        Auth.prepareDevice()
        val activity = Auth.logInOnThePasswordPage(Auth.DEVICE_USER)
        val confirm = AppLauncher.waitFor(activity, UnrecognizedPhoneConfirmFragment.UNRECOGNIZED_PHONE_CONFIRM_FRAGMENT_TAG)
        val user = AppLauncher.server.getUser(Auth.DEVICE_USER)
        assertEquals(AuthRoutes.BY_EMAIL, AuthRoutes.getDeviceCodeChannel(user))
        assertEquals("owner@example.am", (Auth.view(confirm, R.id.phone_number_tv) as TextView).text.toString())

        val emailed = AuthRoutes.getDeviceCode(user)!!
        Auth.type(confirm, R.id.code_tv, if (emailed == "000000") "111111" else "000000")
        Auth.click(confirm, R.id.confirm_btn)
        val message = Auth.view(confirm, R.id.message_tv) as TextView
        AppLauncher.waitUntil("the refusal") { message.isShown && message.text.toString() == "Wrong verification code" }
        assertFalse(AuthRoutes.trusts(user, Auth.THIS_DEVICE))
        assertNull(TokenEncryptionManager(Auth.context).getToken())

        // the confirmation page offers another way once its resend countdown has run out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        AppLauncher.waitUntil("try another way") { Auth.view(confirm, R.id.try_another_way_tv).isShown }
        Auth.click(confirm, R.id.try_another_way_tv)
        val chooser = AppLauncher.waitFor(activity, VerificationChooserFragment.VERIFICATION_CHOOSER_FRAGMENT_TAG)
        val rows = chooser.requireView().findViewById<RecyclerView>(R.id.verification_recycler)
        AppLauncher.waitUntil("the channels") { rows.childCount == 2 }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(chooser.requireView()))
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppLauncher.waitUntil("the code sent by SMS") { AuthRoutes.getDeviceCodeChannel(user) == AuthRoutes.BY_SMS }
        AppLauncher.waitUntil("a new confirmation page") { Auth.top(activity).let { it is UnrecognizedPhoneConfirmFragment && it !== confirm && it.isResumed } }
        val next = Auth.top(activity)!!
        assertEquals(Auth.DEVICE_USER, (Auth.view(next, R.id.phone_number_tv) as TextView).text.toString())
    }
}

/**
 * "forgot PIN" on the PIN page sends a code by SMS; with it the recovery page resets the PIN at the server, and
 * the app logs out, so the next sign-in creates a new PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class RecoverPinJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Auth.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun recoverAForgottenPinWithTheSmsCode() {
        Auth.prepareDevice()
        val (activity, pinPage) = Auth.pinPage(Auth.PIN_USER)
        Auth.click(pinPage, R.id.restore_pin_tv)
        val send = AppLauncher.waitFor(activity, SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG)
        val phone = Auth.view(send, R.id.phone_number_tv) as TextView
        AppLauncher.waitUntil("the user's number") { phone.text.toString() == "+374 77 300303" }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(send.requireView()))
        Auth.click(send, R.id.sand_code_btn)

        val recover = AppLauncher.waitFor(activity, RecoverPinFragment.RECOVER_PIN_FRAGMENT_TAG)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(recover.requireView()))
        Auth.type(recover, R.id.verification_edt, AppLauncher.server.getSmsCode(Auth.PIN_USER)!!)
        Auth.click(recover, R.id.confirm_btn)

        Auth.pressDialogButton(recover)
        val user = AppLauncher.server.getUser(Auth.PIN_USER)
        assertNull(user.pin)
        assertNull(user.smsCode)
        // logged out: back to the phone-number page, to sign in and create a new PIN
        AppLauncher.waitFor(activity, LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG)
        assertNull(TokenEncryptionManager(Auth.context).getToken())
    }
}

/** A rule of PIN recovery: a wrong code is refused with the server's reason and the PIN stays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class RecoverPinWrongCodeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Auth.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWrongRecoveryCodeKeepsThePin() {
        Auth.prepareDevice()
        val (activity, pinPage) = Auth.pinPage(Auth.PIN_USER)
        Auth.click(pinPage, R.id.restore_pin_tv)
        Auth.click(AppLauncher.waitFor(activity, SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG), R.id.sand_code_btn)
        val recover = AppLauncher.waitFor(activity, RecoverPinFragment.RECOVER_PIN_FRAGMENT_TAG)
        val wrong = if (AppLauncher.server.getSmsCode(Auth.PIN_USER) == "0000") "1111" else "0000"
        Auth.type(recover, R.id.verification_edt, wrong)
        Auth.click(recover, R.id.confirm_btn)

        AppLauncher.waitUntil("the refusal") { Auth.dialogTexts(recover).any { "Wrong verification code" in it } }
        assertEquals(Auth.PIN, AppLauncher.server.getUser(Auth.PIN_USER).pin)
        assertNotNull(TokenEncryptionManager(Auth.context).getToken())
    }
}

/**
 * The launcher checks the app's version against the server's configuration: below the minimum supported
 * version, or a version the server lists as unsupported, the update page leaves no way on and its button opens the
 * store; any other screen coming to the front checks again; a newer suggested version offers the update and lets the user go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class AppUpdateJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server
        }
    }

    @Before
    fun supportedVersions() {
        AppLauncher.server.config.addProperty("MinSupportedVersion", "1.0.0")
        AppLauncher.server.config.add("UnsupportedVersions", JsonArray())
        AppLauncher.server.config.remove("SuggestVersion")
        Auth.prepareDevice()
    }

    @After
    fun tearDown() = stopKoin()

    private fun updatePage(): Pair<AuthorizationActivity, Fragment> {
        val activity = AppLauncher.launch()
        return activity to AppLauncher.waitFor(activity, SuggestionFragment.SUGGESTION_FRAGMENT_TAG)
    }

    @Test
    fun anAppBelowTheMinimumVersionMustUpdateFromTheStore() {
        AppLauncher.server.config.addProperty("MinSupportedVersion", "3.10.0")
        val (activity, page) = updatePage()
        assertFalse(Auth.view(page, R.id.not_now_button).isShown)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Auth.top(activity) === page)
        Auth.click(page, R.id.positive_button)
        val store: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${activity.packageName}", store.dataString)
    }

    @Test
    fun aVersionTheServerListsAsUnsupportedMustUpdate() {
        AppLauncher.server.config.add("UnsupportedVersions", JsonArray().apply { add("3.9.6"); add("3.9.7") })
        val (_, page) = updatePage()
        assertFalse(Auth.view(page, R.id.not_now_button).isShown)
        assertTrue((Auth.view(page, R.id.emoji_title_tv) as TextView).text.isNotEmpty())
    }

    @Test
    fun anUpdateForcedWhileTheAppIsInUseStopsItOnTheNextScreen() {
        // each screen outside sign-in that comes to the front asks the server's configuration again (Foreground)
        AppLauncher.server.config.addProperty("MinSupportedVersion", "3.10.0")
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        AppLauncher.waitUntil("the update screen") { shadowOf(screen).peekNextStartedActivity() != null }
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(SuggestionActivity::class.java.name, started.component?.className)
        val suggestion = Robolectric.buildActivity(SuggestionActivity::class.java, started).setup().get()
        AppLauncher.waitUntil("the forced update page") {
            suggestion.supportFragmentManager.findFragmentByTag(SuggestionFragment.SUGGESTION_FRAGMENT_TAG)?.view != null
        }
        val page = suggestion.supportFragmentManager.findFragmentByTag(SuggestionFragment.SUGGESTION_FRAGMENT_TAG)!!
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(Auth.view(page, R.id.not_now_button).isShown)
    }

    @Test
    fun aSuggestedUpdateCanWait() {
        AppLauncher.server.config.addProperty("SuggestVersion", "3.9.8")
        val (activity, page) = updatePage()
        Auth.click(page, R.id.not_now_button)
        AppLauncher.waitFor(activity, OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG)
        assertTrue(PreferencesManager(activity).sharedPreferences.getLong("userUpdateAppSuggestion", -1L) > 0)
    }
}
