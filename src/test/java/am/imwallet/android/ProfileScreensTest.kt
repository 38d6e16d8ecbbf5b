package am.imwallet.android

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.PinResources
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.network.base.IdramSuccess
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.transactions.fragments.TransactionDetailsFragment
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.personal.EmailChange
import am.imwallet.android.activity.personal.LanguageSettingsActivity
import am.imwallet.android.activity.personal.MobileChange
import am.imwallet.android.activity.personal.ChatAndPayInfoActivity
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.activity.personal.MyQrActivity
import am.imwallet.android.activity.personal.PersonalDetailsActivity
import am.imwallet.android.activity.personal.PushAndSmsNotificationActivity
import am.imwallet.android.activity.personal.UserDetailsActivity
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.android.service.DeviceRegistrationService
import am.imwallet.android.util.Helper
import am.imwallet.android.util.PreferenceUtil
import am.imwallet.android.util.SuggestionFragment
import am.imwallet.server.PersonalRoutes
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.util.Base64
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.Switch
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import java.time.LocalDateTime

/*
 * The profile jobs: show my QR, view and edit my profile, change e-mail, change mobile number,
 * view a transaction receipt and register this device for push, through the app's screens against the
 * server's stand-in. One signed-in test per class (the app's HTTP client keeps the first session of the JVM).
 */

private const val PASSWORD = "Secret-5"
private const val PIN = "480135"

/** The profile screens as a user goes through them. */
private object Profile {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    fun seed(phone: String) = AppLauncher.server.addUser(phone, PASSWORD, PIN, 25_000)

    /** Logs in, confirms the PIN as the PIN creation page does, then unlocks the app with it: the main page opens. */
    fun mainPage(phone: String): MainActivity {
        AppLauncher.signIn(phone, PASSWORD)
        val createPage = AppLauncher.waitFor(AppLauncher.launch(), CreatePinFragment.CREATE_PIN_FRAGMENT_TAG) as CreatePinFragment
        createPage.authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(PIN))
        AppLauncher.waitUntil("the PIN confirmed") { createPage.authorizationViewModel.pinRequestLiveData.value is IdramSuccess }
        val launcher = AppLauncher.launch()
        val pinPage = AppLauncher.waitFor(launcher, EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)
        PIN.forEach { digit ->
            pinPage.requireView().findViewById<View>(PinResources.values().first { it.value == "$digit" }.resourceId).performClick()
        }
        var started: Intent? = null
        AppLauncher.waitUntil("the main page") { shadowOf(launcher).nextStartedActivity?.also { started = it } != null }
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
    }

    /** The More tab, once the home tab has loaded the user's data (and the suggestion to upgrade is closed). */
    fun moreTab(main: MainActivity): MoreFragment {
        tab(main, HomeFragment::class.java)
        AppLauncher.waitUntil("the account the home page keeps") { Helper.getAccount(main) != null }
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_more
        // an unidentified user is first offered the status upgrade (once a day); back closes the offer
        val shown = tab(main, Fragment::class.java) { it is SuggestionFragment || it is MoreFragment }
        if (shown is SuggestionFragment) main.onBackPressedDispatcher.onBackPressed()
        return tab(main, MoreFragment::class.java)
    }

    private fun <T : Fragment> tab(main: MainActivity, type: Class<T>, shown: (Fragment) -> Boolean = type::isInstance): T {
        AppLauncher.waitUntil(type.simpleName) { main.currentFragment()?.let { shown(it) && it.isResumed && it.view != null } == true }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return type.cast(main.currentFragment())
    }

    /** The profile page as the More tab opens it (a plain intent). */
    fun details(): UserDetailsActivity =
        Robolectric.buildActivity(UserDetailsActivity::class.java, Intent(context, UserDetailsActivity::class.java)).setup().get()

    /** The activity that this one started (runs the looper until it does), created and resumed. */
    fun <T : Activity> opened(from: Activity, type: Class<T>): T {
        AppLauncher.waitUntil(type.simpleName) { shadowOf(from).peekNextStartedActivity() != null }
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** The app's PIN screen that the activity opened: types the PIN, which the screen checks with the server, and hands the result back. */
    fun confirmPin(from: Activity) {
        val pinIntent = shadowOf(from).nextStartedActivity.also { assertEquals(ConfirmPinActivity::class.java.name, it.component?.className) }
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        val pad = pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        PIN.forEach { digit -> pad.findViewById<View>(PinResources.values().first { it.value == "$digit" }.resourceId).performClick() }
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(from).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
    }

    /** A button press, which the layout's android:onClick hands to the screen's onClick. */
    fun press(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    fun type(activity: Activity, id: Int, text: String) = activity.findViewById<EditText>(id).setText(text)

    /** Taps the button that the page shows with these words (a blank button is not found). */
    fun tap(activity: Activity, words: String) = LegacyScreens.tap(activity, words)

    /** Waits until the app's message dialog shows this text. */
    fun awaitMessage(text: String) = AppLauncher.waitUntil("the message \"$text\"") { shownMessage() == text }

    fun shownMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        return if (dialog.isShowing) dialog.findViewById<TextView>(R.id.dialog_message)?.text?.toString() else null
    }

    fun pressDialogOk() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
    }

    /** An operation as the payment calls record it in the user's history. */
    fun operation(id: String, name: String, account: String, amount: String, commission: String) = JsonObject().apply {
        addProperty("TransactionId", id)
        addProperty("Date", LocalDateTime.now().minusHours(2).withNano(0).toString())
        addProperty("ServiceName", name)
        addProperty("Account", account)
        addProperty("Amount", amount)
        addProperty("Commission", commission)
        addProperty("Incoming", false)
    }

    /** Asks for the page at this URL with these headers, as a WebView does, and reads the HTML page the server answers. */
    fun fetch(url: String, headers: Map<String, String>): String {
        val connection = URL(url).openConnection() as HttpURLConnection
        headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
        assertTrue(connection.contentType, connection.contentType.startsWith("text/html"))
        return connection.inputStream.use { it.readBytes().decodeToString() }
    }
}

/** The More tab's QR icon shows the wallet's QR code, "#;" and the account id the home page stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MyQrJobTest {
    companion object {
        const val PHONE = "37499610053"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theQrCodeCarriesTheAccountId() {
        val main = Profile.mainPage(PHONE)
        Profile.moreTab(main).requireView().findViewById<View>(R.id.img_user_qr).performClick()
        val qr = Profile.opened(main, MyQrActivity::class.java)

        val accountId = AppLauncher.server.getUser(PHONE).accountId.toString()
        assertEquals(accountId, qr.findViewById<TextView>(R.id.txt_id).text.toString())
        val bitmap = (qr.findViewById<ImageView>(R.id.img_qr).drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val code = QRCodeReader().decode(
            BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))),
            mapOf(DecodeHintType.PURE_BARCODE to true)
        )
        assertEquals("#;$accountId", code.text)
    }
}

/** The More tab's chat-pay keyboard row: the help page shows its two instructions, and its button opens the keyboard settings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ChatPayHelpJobTest {
    companion object {
        const val PHONE = "37499610054"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHelpPageExplainsTheKeyboardAndOpensItsSettings() {
        val main = Profile.mainPage(PHONE)
        Profile.moreTab(main).requireView().findViewById<View>(R.id.lay_chat_pay_keyboard).performClick()
        val help = Profile.opened(main, ChatAndPayInfoActivity::class.java)
        assertEquals("To activate, open the settings below and turn on the Chat pay keyboard.",
            help.findViewById<TextView>(R.id.txt_how_activate_1).text.toString())
        assertTrue(help.findViewById<TextView>(R.id.txt_how_activate_2).text.startsWith("To send money in a chat"))
        assertEquals("Go to settings", help.findViewById<TextView>(R.id.btn_open_settings).text.toString())
        help.findViewById<View>(R.id.btn_open_settings).performClick()
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, shadowOf(help).nextStartedActivity.action)
    }
}

/**
 * The More tab's profile page shows the user's data from the server; a photo taken with the camera is sent
 * to the server (base64), which keeps it and hands it back (GetProfileImg), and the page shows it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileJobTest {
    companion object {
        const val PHONE = "37499610072"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE).apply { email = "owner@example.com"; firstName = "Anna" }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theProfileShowsTheUsersDataAndKeepsANewPhoto() {
        val main = Profile.mainPage(PHONE)
        Profile.moreTab(main).requireView().findViewById<View>(R.id.lay_personal_details).performClick()
        val details = Profile.opened(main, UserDetailsActivity::class.java)
        val user = AppLauncher.server.getUser(PHONE)
        AppLauncher.waitUntil("the user's data") { details.findViewById<TextView>(R.id.txt_idram_email).text.toString() == "owner@example.com" }
        assertEquals(PHONE, details.findViewById<TextView>(R.id.txt_idram_mobile_number).text.toString())
        assertEquals(": ${user.accountId}", details.findViewById<TextView>(R.id.txt_idram_id).text.toString())
        assertEquals("Upgrade my status", details.findViewById<TextView>(R.id.btn_update_status).text.toString())
        assertEquals("Anna", details.findViewById<TextView>(R.id.txt_user_name).text.toString())
        assertTrue(AppLauncher.texts(details.window.decorView).containsAll(listOf("My QR code", "Account status", "Mobile number", "Email")))

        // edit the photo: the sheet's "take photo" opens the camera, whose picture comes back as a small bitmap
        shadowOf(details.application).grantPermissions(Manifest.permission.CAMERA)
        details.findViewById<View>(R.id.img_edit_image).performClick()
        assertEquals("Take photo", details.findViewById<TextView>(R.id.btn_take_photo).text.toString())
        details.findViewById<View>(R.id.btn_take_photo).performClick()
        val camera = shadowOf(details).nextStartedActivityForResult
        val photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 30, 60)) }
        shadowOf(details).receiveResult(camera.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))

        AppLauncher.waitUntil("the photo kept on the device") { PreferenceUtil.readString(details, "_PROFILE__PHOTO__PATH_", "").isNotEmpty() }
        val stored = PersonalRoutes.photo(user)
        assertEquals(stored, PreferenceUtil.readString(details, "_PROFILE__PHOTO__PATH_", ""))
        val bytes = Base64.decode(stored, Base64.DEFAULT)
        val decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(Color.rgb(200, 30, 60), decoded.getPixel(20, 20))
    }
}

/**
 * The older account details page (PersonalDetailsActivity): a camera refused with "don't ask again" (the system then
 * shows no rationale, and answers each request at once) is not asked for again by itself, only on the user's next tap.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PersonalDetailsCameraTest {
    companion object {
        const val PHONE = "37499610077"
        const val ASK = "android.content.pm.action.REQUEST_PERMISSIONS"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCameraRefusedForGoodIsAskedForAgainOnlyOnTheNextTap() {
        AppLauncher.signIn(PHONE, PASSWORD)
        val personal = Robolectric.buildActivity(PersonalDetailsActivity::class.java).setup().get()
        while (shadowOf(personal).nextStartedActivityForResult != null) {}
        personal.findViewById<View>(R.id.btnTakePhoto).performClick()
        val ask = shadowOf(personal).nextStartedActivityForResult
        assertEquals(ASK, ask.intent.action)
        // the system's answer: refused, and not to be asked again
        shadowOf(personal).receiveResult(ask.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", arrayOf(Manifest.permission.CAMERA))
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(PackageManager.PERMISSION_DENIED)))
        assertNull(shadowOf(personal).nextStartedActivityForResult)
        // the user taps "take photo" again: asked again
        personal.findViewById<View>(R.id.btnTakePhoto).performClick()
        assertEquals(ASK, shadowOf(personal).nextStartedActivityForResult.intent.action)
    }
}

/** The More tab's language row: its page lists the three languages, the current one checked; a row switches the app to its language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MoreLanguageJobTest {
    companion object {
        const val PHONE = "37499610090"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLanguageRowSwitchesTheApp() {
        val main = Profile.mainPage(PHONE)
        LegacyScreens.tap(Profile.moreTab(main).requireView(), "Change language")
        val settings = Profile.opened(main, LanguageSettingsActivity::class.java)
        val rows = listOf(R.id.lay_arm, R.id.lay_eng, R.id.lay_rus).map { settings.findViewById<View>(it) }
        assertEquals(listOf("Armenian", "English", "Russian"), rows.map { assertTrue(it.height > 0); AppLauncher.texts(it).single() })
        val checks = listOf(R.id.img_check_arm, R.id.img_check_eng, R.id.img_check_rus)
        assertEquals(listOf(false, true, false), checks.map { settings.findViewById<View>(it).isShown })
        rows[2].performClick()
        assertEquals(AppLanguage.RUSSIAN, PreferencesManager(settings).getLanguage())
        assertEquals(3, shadowOf(settings).nextStartedActivity.getIntExtra("selectedTabIndex", 0))
        // the page, opened again, has Russian checked
        val again = Robolectric.buildActivity(LanguageSettingsActivity::class.java).setup().get()
        assertEquals(listOf(false, false, true), checks.map { again.findViewById<View>(it).isShown })
    }
}

/** The profile page's e-mail row; a code goes to the new address, and with it the server keeps the address. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class EmailChangeJobTest {
    companion object {
        const val PHONE = "37499610073"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCodeSentToTheNewAddressConfirmsIt() {
        AppLauncher.signIn(PHONE, PASSWORD)
        // while there is no address, the account details' statements switch asks for one
        val personal = Robolectric.buildActivity(PersonalDetailsActivity::class.java).setup().get()
        AppLauncher.waitUntil("the user's data") { Helper.getAccount(personal) != null }
        personal.findViewById<Switch>(R.id.statement_switch).isChecked = true
        Profile.awaitMessage(personal.getString(R.string.email_requirement_key))

        val details = Profile.details()
        details.findViewById<View>(R.id.lay_idram_email).performClick()
        val page = Profile.opened(details, EmailChange::class.java)
        AppLauncher.waitUntil("the user's data") { page.findViewById<View>(R.id.existing_email_lay).visibility == View.GONE }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(page.window.decorView))

        Profile.type(page, R.id.email_field, "anna@example.com")
        Profile.tap(page, "Next")
        Profile.awaitMessage(page.getString(R.string.the_recovery_code_was_sent_to_the_mentioned_number_key))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.verify_lay).visibility)
        Profile.pressDialogOk()

        val user = AppLauncher.server.getUser(PHONE)
        Profile.type(page, R.id.txt_code, PersonalRoutes.emailCode(user))
        Profile.tap(page, "Verify")
        Profile.awaitMessage(page.getString(R.string.email_confirmed_alert_key))
        Profile.pressDialogOk()

        assertEquals("anna@example.com", user.email)
        assertEquals("anna@example.com", UserAccount.instance?.email)
        assertTrue(page.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(page).resultCode)
        assertEquals("anna@example.com", shadowOf(page).resultIntent.getStringExtra(EmailChange.EXTRA_EMAIL))
    }
}

/** The profile page's number row; the PIN confirms the request, the SMS code sent to the new number confirms the change. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MobileChangeJobTest {
    companion object {
        const val PHONE = "37499610074"
        const val NEW_PHONE = "37477610074"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSmsCodeSentToTheNewNumberChangesIt() {
        val main = Profile.mainPage(PHONE)
        Profile.moreTab(main).requireView().findViewById<View>(R.id.lay_personal_details).performClick()
        val details = Profile.opened(main, UserDetailsActivity::class.java)
        details.findViewById<View>(R.id.lay_idram_mobile_number).performClick()
        val page = Profile.opened(details, MobileChange::class.java)
        assertEquals("+$PHONE", page.findViewById<TextView>(R.id.number_for_verification).text.toString())

        Profile.type(page, R.id.mobile_field, NEW_PHONE)
        Profile.tap(page, "Next")
        Profile.confirmPin(page)
        Profile.awaitMessage(page.getString(R.string.number_change_info_key))
        Profile.pressDialogOk()

        val user = AppLauncher.server.getUser(PHONE)
        Profile.type(page, R.id.mobile_field, PersonalRoutes.phoneCode(user))
        Profile.tap(page, "Confirm")
        Profile.confirmPin(page)
        Profile.awaitMessage(page.getString(R.string.mobile_change_alert_key))
        assertEquals(NEW_PHONE, user.phone)
    }
}

/**
 * The receipt of a history item. The receipt page loads the server's receipt of the operation (with the
 * session's headers), built from what the payment recorded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ReceiptJobTest {
    companion object {
        const val PHONE = "37499610083"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE).history += Profile.operation("7001", "Electricity", "093123456", "12500", "100")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theReceiptShowsTheRecordedPayment() {
        AppLauncher.signIn(PHONE, PASSWORD)
        val host = AppLauncher.launch()
        val history = host.getViewModel<TransactionViewModel>()
        history.initTransactions(TransactionOpenModel())
        AppLauncher.waitUntil("the history") { !history.transactionData.value.isNullOrEmpty() }
        val item = history.transactionData.value!!.first().transactionList.first()

        host.openFragment(TransactionDetailsFragment.newInstance(transactionResponseModel = item), TransactionDetailsFragment.TRANSACTION_DETAILS_FRAGMENT_TAG)
        val page = AppLauncher.waitFor(host, TransactionDetailsFragment.TRANSACTION_DETAILS_FRAGMENT_TAG)
        val web = shadowOf(page.requireView().findViewById<WebView>(R.id.web_view))
        assertTrue(web.lastLoadedUrl, web.lastLoadedUrl.endsWith("/api/History/GetTransactionCheque?TransactionId=7001"))

        val receipt = Profile.fetch(web.lastLoadedUrl, web.lastAdditionalHttpHeaders)
        listOf("<th>Service</th><td>Electricity</td>", "<th>Recipient</th><td>093123456</td>",
            "<th>Amount</th><td>12,500.00 AMD</td>", "<th>Total</th><td>12,600.00 AMD</td>").forEach {
            assertTrue(receipt, it in receipt)
        }
    }
}

/**
 * The push id that OneSignal gave this device is registered for the user when the home page opens; turning
 * push notifications off removes it (the legacy helper the notification settings call).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class DeviceRegistrationJobTest {
    companion object {
        const val PHONE = "37499610081"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHomePageRegistersTheDeviceAndTurningPushOffRemovesIt() {
        // the id the push SDK stored in the user's settings on subscribing
        val preferences = GlobalContext.get().get<PreferencesManager>()
        preferences.insert("userSelectedSettings", preferences.getUserSettings().apply { userOneSignalId = "push-device-81" })
        val main = Profile.mainPage(PHONE)
        val user = AppLauncher.server.getUser(PHONE)
        AppLauncher.waitUntil("the registration") { PersonalRoutes.devices(user).isNotEmpty() }
        assertEquals(setOf("push-device-81"), PersonalRoutes.devices(user))

        // the More tab's notifications page: the switch turned off, the page opened again removes this device
        val more = Profile.moreTab(main)
        more.requireView().findViewById<View>(R.id.lay_notification).performClick()
        val page = Profile.opened(main, PushAndSmsNotificationActivity::class.java)
        page.findViewById<Switch>(R.id.notifications_switch).isChecked = false
        page.finish()
        assertEquals(setOf("push-device-81"), PersonalRoutes.devices(user))
        more.requireView().findViewById<View>(R.id.lay_notification).performClick()
        Profile.opened(main, PushAndSmsNotificationActivity::class.java)
        AppLauncher.waitUntil("the removal") { PersonalRoutes.devices(user).isEmpty() }
    }

    @Test
    fun theLegacyStartsRegisterAndRemoveTheStoredPushId() {
        val preferences = GlobalContext.get().get<PreferencesManager>()
        preferences.insert("userSelectedSettings", preferences.getUserSettings().apply { userOneSignalId = "push-device-82" })
        AppLauncher.signIn(PHONE, PASSWORD)
        val user = AppLauncher.server.getUser(PHONE)
        // the start goes to the service the manifest declares, which runs the helper for its action
        fun start(helper: (Context) -> Unit) {
            helper(Profile.context)
            val intent = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedService
            assertNotNull(Profile.context.packageManager.resolveService(intent, 0))
            Robolectric.buildService(DeviceRegistrationService::class.java, intent).create().startCommand(0, 1)
        }
        start(DeviceRegistrationService::registerDevice)
        AppLauncher.waitUntil("the registration") { PersonalRoutes.devices(user) == setOf("push-device-82") }
        start(DeviceRegistrationService::removeDevice)
        AppLauncher.waitUntil("the removal") { PersonalRoutes.devices(user).isEmpty() }
    }
}

/**
 * The rules of the number change: a number another wallet has is refused, and so is a wrong SMS code; the number stays.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MobileChangeRulesTest {
    companion object {
        const val PHONE = "37499610075"
        const val TAKEN = "37499610076"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE)
            Profile.seed(TAKEN)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTakenNumberAndAWrongSmsCodeAreRefused() {
        val main = Profile.mainPage(PHONE)
        Profile.moreTab(main).requireView().findViewById<View>(R.id.lay_personal_details).performClick()
        val details = Profile.opened(main, UserDetailsActivity::class.java)
        details.findViewById<View>(R.id.lay_idram_mobile_number).performClick()
        val page = Profile.opened(details, MobileChange::class.java)
        val user = AppLauncher.server.getUser(PHONE)

        Profile.type(page, R.id.mobile_field, TAKEN)
        Profile.press(page, R.id.confirm_button)
        Profile.confirmPin(page)
        Profile.awaitMessage("The phone number is used by another wallet")
        assertNull(PersonalRoutes.phoneCode(user))
        Profile.pressDialogOk()

        Profile.type(page, R.id.mobile_field, "37477610075")
        Profile.press(page, R.id.confirm_button)
        Profile.confirmPin(page)
        Profile.awaitMessage(page.getString(R.string.number_change_info_key))
        Profile.pressDialogOk()
        val wrong = if (PersonalRoutes.phoneCode(user) == "0000") "1111" else "0000"
        Profile.type(page, R.id.mobile_field, wrong)
        Profile.press(page, R.id.confirm_button)
        Profile.confirmPin(page)
        Profile.awaitMessage("Wrong verification code")
        assertEquals(PHONE, user.phone)
    }
}

/**
 * The rules the profile jobs rest on: a wrong e-mail code is refused and the address stays; a receipt of another
 * user's transaction is refused; with push notifications turned off the device is not registered.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ProfileRulesTest {
    companion object {
        const val PHONE = "37499610090"
        const val OTHER = "37499610091"

        @BeforeClass @JvmStatic
        fun seed() {
            Profile.seed(PHONE).email = "old@example.com"
            Profile.seed(OTHER).history += Profile.operation("7101", "Gas", "111222", "3000", "0")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWrongEmailCodeAnotherUsersReceiptAndADeviceWithPushOffAreRefused() {
        AppLauncher.signIn(PHONE, PASSWORD)
        val page = Robolectric.buildActivity(EmailChange::class.java, Intent(Profile.context, EmailChange::class.java)).setup().get()
        AppLauncher.waitUntil("the current address") { page.findViewById<TextView>(R.id.txt_verified_email).text.toString() == "old@example.com" }
        assertEquals(page.getString(R.string.verified_email_key), page.findViewById<TextView>(R.id.txt_email_type).text.toString())
        Profile.type(page, R.id.email_field, "new@example.com")
        Profile.press(page, R.id.confirm_button)
        Profile.awaitMessage(page.getString(R.string.the_recovery_code_was_sent_to_the_mentioned_number_key))
        Profile.pressDialogOk()
        val user = AppLauncher.server.getUser(PHONE)
        val wrong = if (PersonalRoutes.emailCode(user) == "0000") "1111" else "0000"
        Profile.type(page, R.id.txt_code, wrong)
        Profile.press(page, R.id.btn_verify)
        Profile.awaitMessage("Wrong verification code")
        assertEquals("old@example.com", user.email)
        assertTrue(!page.isFinishing)

        val history = AppLauncher.launch().getViewModel<TransactionViewModel>()
        val headers = history.getHeaders()
        val refused = Profile.fetch(history.getUrl("7101", ""), headers)
        assertTrue(refused, "No such transaction" in refused && "Gas" !in refused)

        // notifications turned off in the settings: the device is not registered (removal still goes to the server)
        val context = Profile.context
        PreferenceUtil.writeValue(context, "notification_settings_enabled", false)
        PreferenceUtil.writeValue(context, "device_registered", true)
        DeviceRegistrationService.handleActionRegister(context, Helper.getAuthToken(context), "push-device-90")
        DeviceRegistrationService.handleActionRemove(context, Helper.getAuthToken(context), "push-device-90")
        AppLauncher.waitUntil("the removal's answer") { !PreferenceUtil.readBoolean(context, "device_registered", true) }
        assertEquals(emptySet<String>(), PersonalRoutes.devices(user))
    }
}
