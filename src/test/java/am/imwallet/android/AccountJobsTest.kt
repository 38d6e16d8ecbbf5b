package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.data.AuthorizationOpenType
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.data.request_model.ChangePasswordRequestModel
import am.idram.library.authorization.data.request_model.ChangePinRequestModel
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.ResetPasswordRequestModel
import am.idram.library.authorization.fragments.ChangePasswordFragment
import am.idram.library.authorization.fragments.ChangePinCodeFragment
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.authorization.fragments.PasswordFragment
import am.idram.library.authorization.fragments.RecoverPasswordFragment
import am.idram.library.authorization.fragments.SendVerificationCodeFragment
import am.idram.library.authorization.viewmodel.AuthorizationViewModel
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.util.AppLanguage
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import android.content.Context
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account and security jobs: change the password (76), change the PIN (77), recover a forgotten password (8)
 * and log out (11), through the app's screens and view models against the server's stand-in. One signed-in test per
 * class: the app's HTTP client keeps the first session of the JVM (see BankingJobTest), and each class runs in its own.
 */
object Account {
    const val PASSWORD_USER = "+37477100201"
    const val PIN_USER = "+37477100202"
    const val RECOVER_USER = "+37477100203"
    const val LOGOUT_USER = "+37477100204"
    const val RULES_USER = "+37477100205"
    const val FORGOT_USER = "+37477100206"

    fun seed() {
        listOf(PASSWORD_USER, PIN_USER, RECOVER_USER, LOGOUT_USER, RULES_USER, FORGOT_USER).forEach {
            AppLauncher.server.addUser(it, "Secret-1", "582913", 10_000)
        }
    }

    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** The authorization activity as logout leaves it: the phone-number page. */
    fun loginPage(): AuthorizationActivity {
        val intent = Intent(context, AuthorizationActivity::class.java)
            .putExtra(AuthorizationActivity.EXTRA_AUTHORIZATION_TYPE, AuthorizationOpenType.LOGIN_PAGE)
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
        AppLauncher.waitFor(activity, LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG)
        return activity
    }

    fun open(activity: AuthorizationActivity, fragment: Fragment, tag: String): Fragment {
        activity.openFragment(fragment, tag)
        return AppLauncher.waitFor(activity, tag)
    }

    fun type(fragment: Fragment, id: Int, text: String) =
        fragment.requireView().findViewById<EditText>(id).setText(text)

    fun typePin(fragment: Fragment, layoutId: Int, pin: String) {
        val fields = listOf(R.id.pin_1, R.id.pin_2, R.id.pin_3, R.id.pin_4, R.id.pin_5, R.id.pin_6)
        val layout = fragment.requireView().findViewById<View>(layoutId)
        pin.forEachIndexed { i, digit -> layout.findViewById<EditText>(fields[i]).setText(digit.toString()) }
    }

    fun click(fragment: Fragment, id: Int) {
        val button = fragment.requireView().findViewById<View>(id)
        assertTrue("the button is enabled", button.isEnabled)
        button.performClick()
    }

    /** Taps the link (the one clickable part) of a text that ends with this. */
    fun tapLink(text: TextView, ending: String) {
        assertTrue(text.text.toString(), text.text.toString().trim().endsWith(ending))
        (text.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(text) }
    }

    /** Waits for the dialog the screen shows and presses one of its buttons. */
    fun pressDialogButton(fragment: Fragment, button: Int = R.id.positive_btn) {
        AppLauncher.waitUntil("the dialog") {
            fragment.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null }
        }
        val dialog = fragment.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last()
        dialog.requireView().findViewById<View>(button).performClick()
    }

    /** Logs in through the app's view model as the password page does; the refusal it posts, or null once the token is kept. */
    fun loginRefusal(phone: String, password: String): IdramErrorEnum? {
        val viewModel = GlobalContext.get().get<AuthorizationViewModel>()
        viewModel.preSignUp(LoginSignupRequestModel(phoneNumber = phone))
        await(viewModel)
        viewModel.login(password)
        var refusal: IdramErrorEnum? = null
        AppLauncher.waitUntil("the login") {
            refusal = (viewModel.responseLiveData.value as? IdramError)?.errorModel?.action
            refusal != null || TokenEncryptionManager(context).getToken() != null
        }
        return refusal
    }

    fun await(viewModel: AuthorizationViewModel): IdramResult<LoginSignUpAction> {
        var result: IdramResult<LoginSignUpAction>? = null
        AppLauncher.waitUntil("an answer") {
            viewModel.responseLiveData.value.let { if (it is IdramSuccess || it is IdramError) result = it }
            result != null
        }
        viewModel.responseLiveData.value = null
        return result!!
    }

    fun awaitError(viewModel: AuthorizationViewModel): IdramErrorModel {
        var error: IdramError<String>? = null
        AppLauncher.waitUntil("a refusal") {
            error = viewModel.responseWithMessageLiveData.value as? IdramError<String>
            error != null
        }
        viewModel.responseWithMessageLiveData.value = null
        return error!!.errorModel
    }
}

/** The change-password screen sets the new password at the server; the app logs out, the old password is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ChangePasswordJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun changePasswordThenSignInWithTheNewOne() {
        AppLauncher.signIn(Account.PASSWORD_USER, "Secret-1")
        val activity = Account.loginPage()
        val screen = Account.open(activity, ChangePasswordFragment.newInstance(), ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG)
        Account.type(screen, R.id.current_password_edt, "Secret-1")
        Account.type(screen, R.id.new_password_edt, "Fresh#Pass2")
        assertEquals(emptyList<String>(), AppLauncher.blankViews(screen.requireView()))
        assertEquals("Save", screen.requireView().findViewById<TextView>(R.id.save_btn).text.toString())
        Account.click(screen, R.id.save_btn)

        // "Hooray": its button logs out and restarts the launcher, to sign in with the new password
        Account.pressDialogButton(screen)
        assertEquals("Fresh#Pass2", AppLauncher.server.getUser(Account.PASSWORD_USER).password)
        assertNull(TokenEncryptionManager(Account.context).getToken())
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(IdramErrorEnum.PASSWORD_ERROR, Account.loginRefusal(Account.PASSWORD_USER, "Secret-1"))
        assertNull(Account.loginRefusal(Account.PASSWORD_USER, "Fresh#Pass2"))
    }
}

/** The change-PIN screen sets the new PIN at the server, then the app logs out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ChangePinJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun changePinOnTheSecurityScreen() {
        AppLauncher.signIn(Account.PIN_USER, "Secret-1")
        val screen = Account.open(Account.loginPage(), ChangePinCodeFragment.newInstance(), ChangePinCodeFragment.CHANGE_PIN_FRAGMENT_TAG)
        Account.typePin(screen, R.id.current_pin_layout, "582913")
        Account.typePin(screen, R.id.new_pin_layout, "739146")
        assertEquals(emptyList<String>(), AppLauncher.blankViews(screen.requireView()))
        assertEquals("Confirm", screen.requireView().findViewById<TextView>(R.id.confirm_btn).text.toString())
        Account.click(screen, R.id.confirm_btn)

        Account.pressDialogButton(screen)
        assertEquals("739146", AppLauncher.server.getUser(Account.PIN_USER).pin)
        assertNull(TokenEncryptionManager(Account.context).getToken())
    }

    /** A current PIN the strength rules call weak (one set before them) can still be changed: Confirm opens. */
    @Test
    fun aWeakCurrentPinCanBeChanged() {
        val screen = Account.open(Account.loginPage(), ChangePinCodeFragment.newInstance(), ChangePinCodeFragment.CHANGE_PIN_FRAGMENT_TAG)
        Account.typePin(screen, R.id.current_pin_layout, "123456")
        Account.typePin(screen, R.id.new_pin_layout, "739146")
        assertTrue("Confirm is enabled", screen.requireView().findViewById<View>(R.id.confirm_btn).isEnabled)
    }
}

/**
 * "reset password" on the password page sends a code by SMS; with it the recovery page sets a new password,
 * and the app goes back to the phone-number page. Then the rules: an unknown number and a wrong code are refused.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class RecoverPasswordJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun recoverAForgottenPasswordWithTheSmsCode() {
        // Not signed in: from the launcher, the intro, the number typed on the phone page, then the password page's link.
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ENGLISH)
        val (activity, login) = AppLauncher.phonePage()
        Account.type(login, R.id.phone_number_tv, Account.RECOVER_USER.removePrefix("+374"))
        Account.click(login, R.id.confirm_btn)
        val password = AppLauncher.waitFor(activity, PasswordFragment.PASSWORD_FRAGMENT_TAG).requireView()
        assertTrue(AppLauncher.texts(password).toString(), AppLauncher.texts(password).containsAll(listOf("Enter your password", "Confirm")))
        // (the toolbar's title stays empty: the page shows its own)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(password) - "title_tv")
        Account.tapLink(password.findViewById(R.id.reset_password_tv), "Forgot your password? Reset password")
        val send = AppLauncher.waitFor(activity, SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG)
        Account.click(send, R.id.sand_code_btn)

        val recover = AppLauncher.waitFor(activity, RecoverPasswordFragment.RECOVER_PASSWORD_FRAGMENT_TAG)
        Account.type(recover, R.id.new_pass_edt, "Found#Pass3")
        // the strength message's "View details" shows the rules of a strong password
        Account.tapLink(recover.requireView().findViewById(R.id.message_tv), "View details")
        Account.pressDialogButton(recover)
        Account.type(recover, R.id.verification_edt, AppLauncher.server.getSmsCode(Account.RECOVER_USER)!!)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(recover.requireView()))
        Account.click(recover, R.id.save_btn)

        Account.pressDialogButton(recover)
        AppLauncher.waitFor(activity, LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG)
        assertEquals("Found#Pass3", AppLauncher.server.getUser(Account.RECOVER_USER).password)
        assertNull(AppLauncher.server.getSmsCode(Account.RECOVER_USER))
        assertNull(Account.loginRefusal(Account.RECOVER_USER, "Found#Pass3"))
    }

    @Test
    fun recoveryRefusesAnUnknownNumberAndAWrongCode() {
        val viewModel = GlobalContext.get().get<AuthorizationViewModel>()
        viewModel.resetPassword(ResetPasswordRequestModel("+37477999999"))
        assertEquals(IdramErrorEnum.BACKEND_ERROR, (Account.await(viewModel) as IdramError).errorModel.action)

        viewModel.resetPassword(ResetPasswordRequestModel(Account.RULES_USER))
        assertEquals(LoginSignUpAction.OPEN_RECOVERY_PAGE, (Account.await(viewModel) as IdramSuccess).data)
        val wrong = if (AppLauncher.server.getSmsCode(Account.RULES_USER) == "0000") "1111" else "0000"
        viewModel.confirmResetPassword(ResetPasswordRequestModel(Account.RULES_USER, "Other#Pass4", wrong))
        val refusal = (Account.await(viewModel) as IdramError).errorModel
        assertEquals(IdramErrorEnum.BACKEND_ERROR to "Wrong verification code", refusal.action to refusal.message)
        assertEquals("Secret-1", AppLauncher.server.getUser(Account.RULES_USER).password)
    }
}

/**
 * Password recovery from the security screen: a wrong current password on the change-password screen is refused and offers
 * "restore password", which recovers it for the signed-in user's own number; the app then logs out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class RecoverPasswordFromSecurityTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun wrongCurrentPasswordLeadsToRecovery() {
        AppLauncher.signIn(Account.FORGOT_USER, "Secret-1")
        val activity = Account.loginPage()
        val screen = Account.open(activity, ChangePasswordFragment.newInstance(), ChangePasswordFragment.CHANGE_PASSWORD_FRAGMENT_TAG)
        Account.type(screen, R.id.current_password_edt, "Forgotten-1")
        Account.type(screen, R.id.new_password_edt, "Fresh#Pass2")
        Account.click(screen, R.id.save_btn)

        val message = screen.requireView().findViewById<TextView>(R.id.message_tv)
        AppLauncher.waitUntil("the refusal") { message.text.contains("The current password is wrong") }
        assertEquals("Secret-1", AppLauncher.server.getUser(Account.FORGOT_USER).password)
        (message.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(message) }

        val send = AppLauncher.waitFor(activity, SendVerificationCodeFragment.SEND_VERIFICATION_CODE_FRAGMENT_TAG)
        val phone = send.requireView().findViewById<TextView>(R.id.phone_number_tv)
        AppLauncher.waitUntil("the user's number") { phone.text.toString() == "+374 77 100206" }
        Account.click(send, R.id.sand_code_btn)
        val recover = AppLauncher.waitFor(activity, RecoverPasswordFragment.RECOVER_PASSWORD_FRAGMENT_TAG)
        Account.type(recover, R.id.new_pass_edt, "Found#Pass3")
        Account.type(recover, R.id.verification_edt, AppLauncher.server.getSmsCode(Account.FORGOT_USER)!!)
        Account.click(recover, R.id.save_btn)

        Account.pressDialogButton(recover)
        assertEquals("Found#Pass3", AppLauncher.server.getUser(Account.FORGOT_USER).password)
        assertNull(TokenEncryptionManager(Account.context).getToken())
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}

/** "Log out" on the More tab closes the session at the server, clears the token and restarts the launcher. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LogoutJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun logOutFromTheMoreTab() {
        AppLauncher.signIn(Account.LOGOUT_USER, "Secret-1")
        val tokens = TokenEncryptionManager(Account.context)
        val session = tokens.getToken()!!
        val activity = Account.loginPage()
        activity.openFragment(MoreFragment(), "more")
        // a user who is not premium is first offered the status upgrade, once a day; "not now" goes back to the tab
        AppLauncher.waitFor(activity, SuggestionFragmentNew.SUGGESTION_FRAGMENT_TAG)
        activity.onBackPressed()
        val more = AppLauncher.waitFor(activity, "more")
        val compose = (more.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Log out" } == true }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        AppLauncher.waitUntil("Log out") { find(compose.semanticsOwner.unmergedRootSemanticsNode) != null }
        find(compose.semanticsOwner.unmergedRootSemanticsNode)!!.config[SemanticsActions.OnClick].action!!.invoke()

        // "Are you sure?": the negative button is the "Yes"
        Account.pressDialogButton(more, R.id.negative_btn)
        AppLauncher.waitUntil("the token cleared") { tokens.getToken() == null }
        assertEquals(AuthorizationActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        // the old session is closed at the server: a call still carrying it is refused, which the app takes as a forced logout
        tokens.saveToken(session)
        val user = GlobalContext.get().get<UserViewModel>()
        user.getUserData()
        AppLauncher.waitUntil("forced logout") { user.userLogoutViewModel.value == true }
    }
}

/** The change calls' other rules: a new password the server refuses, a wrong current PIN and a refused new PIN reach the screens as their inline errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class AccountJobsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun seed() = Account.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun refusedNewPasswordAndWrongOrRefusedPinChangeNothing() {
        AppLauncher.signIn(Account.RULES_USER, "Secret-1")
        val viewModel = GlobalContext.get().get<AuthorizationViewModel>()

        viewModel.changeUserPassword(ChangePasswordRequestModel("Secret-1", "Secret-1"))
        assertEquals(IdramErrorEnum.NEW_PASSWORD_ERROR, Account.awaitError(viewModel).action)
        assertEquals("Secret-1", AppLauncher.server.getUser(Account.RULES_USER).password)

        viewModel.changeUserPin(ChangePinRequestModel("111111", "739146"))
        assertEquals(IdramErrorEnum.CURRENT_PIN_ERROR, Account.awaitError(viewModel).action)
        viewModel.changeUserPin(ChangePinRequestModel("582913", "7391"))
        assertEquals(IdramErrorEnum.NEW_PIN_ERROR, Account.awaitError(viewModel).action)
        assertEquals("582913", AppLauncher.server.getUser(Account.RULES_USER).pin)
    }
}
