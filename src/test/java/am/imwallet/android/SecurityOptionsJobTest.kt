package am.imwallet.android

import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.AuthorizationOpenType
import am.idram.library.authorization.data.PinResources
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.fragments.LoginSignUpFragment
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.more_screen.fragment.MoreFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.personal.ContactInfoActivity
import am.imwallet.android.activity.personal.UserLoginAuthorizationActivity
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.zenviren.pyrusservicedesk.ZenvirenServiceDesk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
 * The job "set security options" (78): More → Security, the payments-PIN switch turned off and confirmed with the PIN
 * on the app's PIN screen; the option is stored in userSelectedSettings and a payment then asks for no PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SecurityOptionsJobTest {
    companion object {
        const val USER = "+37477100301"
        const val PIN = "582913"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(USER, "Secret-1", PIN, 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun settings(): UserSettings = Gson().fromJson(
        GlobalContext.get().get<PreferencesManager>().sharedPreferences.getString("userSelectedSettings", ""),
        UserSettings::class.java
    )

    /** Pre-order list of the Compose tree's nodes. */
    private fun nodes(root: SemanticsNode): List<SemanticsNode> = listOf(root) + root.children.flatMap { nodes(it) }

    private fun hasText(node: SemanticsNode, text: String) =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    @Test
    fun turningOffThePaymentPinIsStoredAndPaymentsAskForNoPin() {
        AppLauncher.signIn(USER, "Secret-1")
        assertTrue(settings().payWithPin)
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, AuthorizationActivity::class.java)
            .putExtra(AuthorizationActivity.EXTRA_AUTHORIZATION_TYPE, AuthorizationOpenType.LOGIN_PAGE)
        val activity = Robolectric.buildActivity(AuthorizationActivity::class.java, intent).setup().get()
        AppLauncher.waitFor(activity, LoginSignUpFragment.LOGIN_SIGNUP_FRAGMENT_TAG)
        activity.openFragment(MoreFragment(), "more")
        AppLauncher.waitFor(activity, SuggestionFragmentNew.SUGGESTION_FRAGMENT_TAG)
        activity.onBackPressed()
        val more = AppLauncher.waitFor(activity, "more")
        val compose = (more.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun tree() = nodes(compose.semanticsOwner.unmergedRootSemanticsNode)

        // More → Security (the section row carries the click)
        AppLauncher.waitUntil("Security") { tree().any { hasText(it, "Security") } }
        var row: SemanticsNode? = tree().first { hasText(it, "Security") }
        while (row != null && row.config.getOrNull(SemanticsActions.OnClick) == null) row = row.parent
        row!!.config[SemanticsActions.OnClick].action!!.invoke()
        AppLauncher.waitUntil("the security view") { tree().count { hasText(it, "Use PIN code") } == 2 }

        // the second "Use PIN code" row is the payments one; its switch is the next clickable node
        val list = tree()
        val label = list.indexOf(list.filter { hasText(it, "Use PIN code") }[1])
        val switch = list.drop(label).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        switch.config[SemanticsActions.OnClick].action!!.invoke()

        // the change is confirmed with the PIN on the app's PIN screen
        AppLauncher.waitUntil("the PIN screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val pinIntent = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(ConfirmPinActivity::class.java.name, pinIntent.component?.className)
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        val pad = pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        PIN.forEach { digit -> pad.findViewById<View>(PinResources.values().first { it.value == "$digit" }.resourceId).performClick() }
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(activity).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)

        // stored: payments without PIN, the app still opens with it
        AppLauncher.waitUntil("the stored option") { !settings().payWithPin }
        assertTrue(settings().openAppWithPin)
        // takes effect: the payment screen's check says no PIN page is needed
        assertFalse(GlobalContext.get().get<PaymentViewModel>().isWithPinPaymentEnabled())

        // the open-app switch waits for its PIN: nothing is stored before it
        val openSwitch = tree().let { nodes -> nodes.drop(nodes.indexOf(nodes.first { hasText(it, "Use PIN code") })) }
            .first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        openSwitch.config[SemanticsActions.OnClick].action!!.invoke()
        AppLauncher.waitUntil("the PIN screen") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings().openAppWithPin)
    }

    /**
     * The legacy Security screen: the screenshot option is written at once and the screen goes back to the Profile
     * tab; a PIN change whose PIN check is cancelled puts its switch back and stores nothing.
     */
    @Test
    fun legacyScreenStoresTheScreenshotOptionAndUndoesACancelledPinChange() {
        GlobalContext.get().get<PreferencesManager>().insert("userSelectedSettings", UserSettings())
        val screen = Robolectric.buildActivity(UserLoginAuthorizationActivity::class.java).setup().get()

        val openWithPin = screen.findViewById<Switch>(R.id.open_app_with_pin_code_switch)
        assertTrue(openWithPin.isChecked)
        openWithPin.performClick()
        val pinIntent = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(ConfirmPinActivity::class.java.name, pinIntent.component?.className)
        shadowOf(screen).receiveResult(pinIntent, Activity.RESULT_CANCELED, null)
        assertTrue(openWithPin.isChecked)
        assertTrue(settings().openAppWithPin)
        assertEquals(null, shadowOf(screen).peekNextStartedActivityForResult())

        val screenshots = screen.findViewById<Switch>(R.id.allow_screenshots_switch)
        val allowed = screenshots.isChecked
        screenshots.performClick()
        assertEquals(!allowed, PreferenceUtil.readBoolean(screen, "allow_screenshots_enabled", allowed))
        AppLauncher.waitUntil("back to the Profile tab") { screen.isFinishing }
        assertEquals(3, shadowOf(screen).nextStartedActivity.getIntExtra("selectedTabIndex", -1))
    }
}

/**
 * The job "contact support" (88) on the legacy contact screen: the online chat opens the service desk's ticket chat
 * with the app's title, welcome message and the signed-in user's name; the phone row opens the dialer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ContactSupportJobTest {
    companion object {
        const val USER = "+37477100302"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(USER, "Secret-1", "582913", 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOnlineChatOpensTheTicketChatForTheUser() {
        AppLauncher.signIn(USER, "Secret-1")
        // the main page keeps the legacy account in step with the user's data (HomeFragment.onUserAccountResult)
        GlobalContext.get().get<UserViewModel>().getUserData()
        AppLauncher.waitUntil("the user's data") { UserAccount.instance != null }
        Helper.saveAccountSync(UserAccount.instance, ApplicationProvider.getApplicationContext())
        val screen = Robolectric.buildActivity(ContactInfoActivity::class.java).setup().get()

        screen.findViewById<View>(R.id.lay_idram_chat_online).performClick()
        val chat = ZenvirenServiceDesk.configuration!!
        assertEquals(screen.getString(R.string.support_chat_title_key), chat.chatTitle)
        assertEquals(screen.getString(R.string.support_welcome_message_key), chat.welcomeMessage)
        assertTrue(chat.userName, chat.userName!!.contains(USER.removePrefix("+")))

        screen.findViewById<View>(R.id.lay_idram_phone_number).performClick()
        val dial = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+000 00 000001", dial.data.toString())
    }
}
