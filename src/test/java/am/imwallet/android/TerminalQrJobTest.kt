package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.activity.QRActivity
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.generalQrPayment.activity.GeneralQrActivity
import am.idram.library.generalQrPayment.fragment.GeneralQrFragment
import am.idram.library.generalQrPayment.howToPay.HowToPayDialog
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.fragment.QrExternalPaymentFragment
import am.idram.library.qr_payment_screen.fragment.PayWithQRFragment
import am.idram.library.qr_payment_screen.viewmodel.TerminalViewModel
import am.imwallet.android.activity.ExternalPaymentActivity
import am.imwallet.android.api.ApiManager
import am.imwallet.android.api.TransferManager
import am.imwallet.server.QrRoutes
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import java.math.BigDecimal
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

/** From the QR text the scanner hands over (onScanSuccess): Terminal/VerifyOnTerminal links the user to the terminal's session. */
internal object TerminalQr {
    const val PIN = "123456"

    /** A verified (premium) user, as terminals ask. */
    fun seed(phone: String) = AppLauncher.server.addUser(phone, "Secret-1", PIN, 10_000).also { it.status = UserStatusEnum.STATUS_PREMIUM.status }

    /** Signs in; the main page has loaded the user's data (its status decides whether terminals may be used). */
    fun signIn(phone: String) {
        AppLauncher.signIn(phone, "Secret-1")
        GlobalContext.get().get<UserViewModel>().getUserData()
        AppLauncher.waitUntil("the user's data") { UserAccount.instance != null }
    }

    /**
     * The scanner's libraries as their manifest entries start them on a device (ML Kit's init provider and registrars,
     * CameraX's default config): Robolectric's package manager doesn't hand their services' meta-data on, so they are
     * registered here.
     */
    fun startScannerLibraries() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "androidx.camera.core.impl.MetadataHolderService"
            applicationInfo = app.applicationInfo
            enabled = false
            metaData = Bundle().apply {
                putString("androidx.camera.core.impl.MetadataHolderService.DEFAULT_CONFIG_PROVIDER",
                    "androidx.camera.camera2.Camera2Config\$DefaultProvider")
            }
        })
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            packageName = app.packageName
            name = "com.google.mlkit.common.internal.MlKitComponentDiscoveryService"
            applicationInfo = app.applicationInfo
            metaData = Bundle().apply {
                listOf("common.internal.CommonComponentRegistrar", "vision.common.internal.VisionCommonRegistrar",
                    "vision.barcode.internal.BarcodeRegistrar").forEach {
                    putString("com.google.firebase.components:com.google.mlkit.$it", "com.google.firebase.components.ComponentRegistrar")
                }
            }
        })
        MlKitContext.initializeIfNeeded(app)
    }

    /** Presses the Compose node (of the sheet shown over the scanner) that shows this text (the button shows it in capitals). */
    fun click(text: String) {
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { find(it) } ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).any { shown -> shown.trim().equals(text, ignoreCase = true) } }
        fun roots(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())
        var button: SemanticsNode? = null
        AppLauncher.waitUntil("the button $text") {
            // every window's root view (the sheet is a window of its own)
            val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
                .get(WindowManagerGlobal.getInstance()) as List<*>
            button = windows.filterIsInstance<View>().flatMap { roots(it) }.firstNotNullOfOrNull { it.measureAndLayoutForTest(); find(it.semanticsOwner.unmergedRootSemanticsNode) }
            button != null
        }
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
    }
}

/** The user scans the QR a terminal shows, confirms with the PIN, and the terminal's session is theirs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TerminalQrJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TerminalQr.seed("37499300701") }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scanningATerminalsQrAndConfirmingWithThePinSignsTheUserInOnIt() {
        TerminalQr.signIn("37499300701")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        TerminalQr.startScannerLibraries()
        val activity = Robolectric.buildActivity(QRActivity::class.java).setup().get()
        val scanner = activity.supportFragmentManager.findFragmentByTag(PayWithQRFragment.PAY_WITH_QR_FRAGMENT) as PayWithQRFragment
        val terminal = ViewModelProvider(scanner)[TerminalViewModel::class.java]

        val qr = QrRoutes.terminalQr("T-0107", 60)
        scanner.onScanSuccess(qr)
        AppLauncher.waitUntil("the terminal sheet") { terminal.openTerminalDialogLiveData.value == true }
        assertEquals(qr, terminal.terminalToken)

        // Confirm asks for the PIN on the app's PIN screen, which hands it back.
        TerminalQr.click(activity.getString(R.string.confirm_key))
        var pinIntent: android.content.Intent? = null
        AppLauncher.waitUntil("the PIN screen") { shadowOf(activity).nextStartedActivity?.also { pinIntent = it } != null }
        assertEquals(ConfirmPinActivity::class.java.name, pinIntent!!.component?.className)
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        val pad = pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        LegacyScreens.typePin(pad, TerminalQr.PIN)
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(activity).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)

        AppLauncher.waitUntil("the terminal's answer") { terminal.terminalAuthLiveData.value != null }
        assertTrue(terminal.terminalAuthLiveData.value.toString(), terminal.terminalAuthLiveData.value is IdramSuccess)
        assertEquals("37499300701", QrRoutes.terminalUser(qr)!!.phone)
    }

    @Test
    fun aRefusedCameraOpensTheAppSettingsOnceNotOnEveryReturn() {
        TerminalQr.seed("37499300703")
        TerminalQr.signIn("37499300703")
        TerminalQr.startScannerLibraries()
        val scanner = Robolectric.buildActivity(QRActivity::class.java).setup()
        val activity = scanner.get()
        while (shadowOf(activity).nextStartedActivity != null) {}
        // the user refuses the camera, leaves the app and comes back: the app's settings page opens
        activity.onRequestPermissionsResult(0, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        scanner.pause().stop().restart().resume()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity?.action)
        // back from the settings page without allowing it: the scanner stays (asking again), the settings page doesn't reopen
        scanner.pause().stop().restart().resume()
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}

/** The terminal's QR on the main scanner (GeneralQrFragment), after the user has tried the UPM consent there: the PIN still goes to the terminal. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TerminalQrAfterConsentTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TerminalQr.seed("37499300704") }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anUntickedConsentBeforeScanningATerminalLeavesThePinToTheTerminal() {
        TerminalQr.signIn("37499300704")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        TerminalQr.startScannerLibraries()
        val activity = Robolectric.buildActivity(GeneralQrActivity::class.java).setup().get()
        val scanner = activity.supportFragmentManager.findFragmentByTag(GeneralQrFragment.PAY_WITH_QR_FRAGMENT) as GeneralQrFragment
        val terminal = ViewModelProvider(scanner)[TerminalViewModel::class.java]
        // the consent's button pressed without its box ticked only shows a notice
        scanner.signUpmConsent(false)

        val qr = QrRoutes.terminalQr("T-0108", 60)
        scanner.onScanSuccess(qr)
        AppLauncher.waitUntil("the terminal sheet") { terminal.openTerminalDialogLiveData.value == true }
        TerminalQr.click(activity.getString(R.string.confirm_key))
        var pinIntent: android.content.Intent? = null
        AppLauncher.waitUntil("the PIN screen") { shadowOf(activity).nextStartedActivity?.also { pinIntent = it } != null }
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        LegacyScreens.typePin(pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView(), TerminalQr.PIN)
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(activity).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)

        AppLauncher.waitUntil("the terminal's answer") { terminal.terminalAuthLiveData.value != null }
        assertEquals("37499300704", QrRoutes.terminalUser(qr)!!.phone)
    }
}

/** The "how to pay" note over the main scanner (GeneralQrFragment) when the screen turns: the scanner comes back, the note that lost its text closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HowToPayOnTurnTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TerminalQr.seed("37499300705") }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theHowToPayNoteOverTheScannerClosesWhenTheScreenTurns() {
        TerminalQr.signIn("37499300705")
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        TerminalQr.startScannerLibraries()
        val screen = Robolectric.buildActivity(GeneralQrActivity::class.java).setup()
        (screen.get().supportFragmentManager.findFragmentByTag(GeneralQrFragment.PAY_WITH_QR_FRAGMENT) as GeneralQrFragment).showHowToPayDialog()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag("HowToPayDialog") is HowToPayDialog)

        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.get().supportFragmentManager.findFragmentByTag(GeneralQrFragment.PAY_WITH_QR_FRAGMENT) is GeneralQrFragment)
        assertNull(screen.get().supportFragmentManager.findFragmentByTag("HowToPayDialog"))
    }
}

/** The terminal's rules: an unknown session, an expired one and one already taken are refused, and nobody is linked to them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TerminalQrRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() { TerminalQr.seed("37499300702") }
    }

    @After
    fun tearDown() = stopKoin()

    private fun verify(qr: String): String? {
        val terminal = GlobalContext.get().get<TerminalViewModel>()
        terminal.terminalToken = qr
        terminal.terminalAuthentication(TerminalQr.PIN)
        AppLauncher.waitUntil("the terminal's answer") { terminal.terminalAuthLiveData.value != null }
        return (terminal.terminalAuthLiveData.value as? IdramError)?.errorModel?.message as String?
    }

    @Test
    fun onlyAKnownLiveUnusedSessionIsLinked() {
        TerminalQr.signIn("37499300702")
        assertEquals("The terminal session is not known", verify("auth;0f3c-unknown"))
        val expired = QrRoutes.terminalQr("T-0108", 0)
        Thread.sleep(5)
        assertEquals("The terminal session has expired, scan the new QR code", verify(expired))
        assertNull(QrRoutes.terminalUser(expired))
        val qr = QrRoutes.terminalQr("T-0109", 60)
        assertNull(verify(qr))
        assertEquals("The terminal session has already been used", verify(qr))
    }
}

/**
 * A shop's checkout link (idramApp://payment?...) as MainActivity.handleQr and QrExternalPaymentFragment join
 * it: the link's invoice (ExternalQrPaymentItem) on the checkout form, the payee check (Payment/Check, service 115),
 * the form's "Pay now" and the payment with the PIN (Payment/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ExternalPaymentJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TerminalQr.seed("37499300703")
            QrRoutes.addMerchant("M-30112", "Book House", AppLauncher.server.addUser("37499300790", "Shop-1", null, 0))
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aShopsCheckoutLinkPaysItsInvoiceFromTheWallet() {
        val link = "idramApp://payment?receiverName=Book House&receiverId=M-30112&amount=3200&title=INV-5501"
        // the link opens the app; after the PIN the main page opens the checkout form
        val main = Unlock.openMainPage(Unlock.enterPin(TerminalQr.PIN, "37499300703", "Secret-1", created = TerminalQr.PIN, link = Uri.parse(link)))
        AppLauncher.waitUntil("the checkout form") { main.currentFragment() is QrExternalPaymentFragment }
        Screens.waitForText("3,200.00 AMD")
        // the form's pay action: the invoice's amount, paid with the PIN
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, TerminalQr.PIN)
        AppLauncher.waitUntil("the payment") { AppLauncher.server.getUser("37499300703").history.isNotEmpty() }
        assertEquals(0, BigDecimal("6800").compareTo(AppLauncher.server.getUser("37499300703").balance))
        assertEquals(0, BigDecimal("3200").compareTo(AppLauncher.server.getUser("37499300790").balance))
        assertEquals("Book House, invoice INV-5501", AppLauncher.server.getUser("37499300703").history.single().get("ServiceName").asString)
        assertTrue(AppLauncher.server.getUser("37499300790").history.single().get("ServiceName").asString.startsWith("Invoice INV-5501 paid"))
    }
}

/**
 * The older checkout screen (ExternalPaymentActivity) that a shop's link opens, here with the shop's callback
 * (callbackUrlScheme): a payment whose request fails on the way (the app's HTTP client reports the lost connection)
 * closes the wait and says so, as it does without a callback.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ExternalPaymentCallbackTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            TerminalQr.seed("37499300705")
            QrRoutes.addMerchant("M-30113", "Book House", AppLauncher.server.addUser("37499300791", "Shop-1", null, 0))
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPaymentLostOnTheWayIsReportedWhenTheShopGaveACallback() {
        TerminalQr.signIn("37499300705")
        val link = "idramApp://payment?receiverName=Book House&receiverId=M-30113&amount=3200&title=INV-5502&callbackUrlScheme=bookhouse"
        val intent = Intent(ApplicationProvider.getApplicationContext<Application>(), ExternalPaymentActivity::class.java).setData(Uri.parse(link))
        val checkout = Robolectric.buildActivity(ExternalPaymentActivity::class.java, intent).setup().get()
        checkout.onError(TransferManager.ID_TRANSFER, ApiManager.ERROR_TYPE_CONNECTION, null)
        assertEquals(checkout.getString(am.imwallet.android.R.string.no_internet_error_key), LegacyScreens.shownMessage())
    }
}
