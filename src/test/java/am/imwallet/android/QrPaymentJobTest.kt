package am.imwallet.android

import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.generalQrPayment.activity.GeneralQrActivity
import am.idram.library.generalQrPayment.fragment.GeneralQrFragment
import am.idram.library.generalQrPayment.viewmodel.GeneralQrViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.serviceDataModel.OneQrPaymentItem
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.data.PayWithQrOpenAction
import am.idram.library.qr_payment_screen.data.QrOpenAction
import am.idram.library.qr_payment_screen.viewmodel.QrPaymentViewModel
import am.idram.library.payment_screen.fragment.OneQrPaymentFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.android.qrpayment.CL16QRCodePaymentActivity
import am.imwallet.server.QrRoutes
import android.Manifest
import android.app.Application
import android.view.View
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import com.microsoft.signalr.Action1
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.Subscription
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.time.Duration

/**
 * The scan-to-pay steps as GeneralQrFragment, MainActivity and OneQrPaymentFragment join them, from the text the
 * scanner hands over (onScanSuccess): the region (QrPayment/PfoRegion), the QR's kind (QrPaymentViewModel), the check
 * (QrPayment/PfoCheck), the order's amount (the hub's NotifyAmountReady, read from the server's stand-in, which serves
 * no hub), the payee check (Payment/Check) and the payment (Payment/Payment). One sign-in per class.
 */
private object Qr {
    const val PIN = "246802"
    const val SHOP = "37499300690"
    const val MERCHANT = "M-20451"

    fun seed(payer: String, balance: Long) {
        AppLauncher.server.addUser(payer, "Secret-1", PIN, balance)
        QrRoutes.addMerchant(MERCHANT, "Green Market", AppLauncher.server.addUser(SHOP, "Shop-1", null, 0))
    }

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    /** Signs in; the main page has loaded the user's data (the wallet source carries its account id). */
    fun signIn(phone: String) {
        AppLauncher.signIn(phone, "Secret-1")
        GlobalContext.get().get<UserViewModel>().getUserData()
        AppLauncher.waitUntil("the user's data") { UserAccount.instance != null }
    }

    /** handleQr: the kind of QR, then the server's check; the check's result, or the error the screen shows. */
    fun scan(general: GeneralQrViewModel, text: String): Any? {
        val qrInfo = GlobalContext.get().get<QrPaymentViewModel>()
            .handlePaymentStartResult(paymentData = text, payWithQrOpenAction = PayWithQrOpenAction.ACTION_IDRAM)
        assertEquals(QrOpenAction.CL16_QR, qrInfo.second)
        general.errorLiveData.value = null
        general.checkOneQrInfo.value = null
        general.checkQrInfo(qrInfo.first.first)
        AppLauncher.waitUntil("the QR check") { general.checkOneQrInfo.value != null || general.errorLiveData.value != null }
        return (general.checkOneQrInfo.value as IdramSuccess<CheckOneQrResponse>?)?.data ?: general.errorLiveData.value
    }

    /**
     * OneQrPaymentFragment with the check's result: it joins the hub (connectSocket), whose message goes to the handler the
     * app registers; the handler fills the form's OneQrPaymentItem (the fragment's observer, updateData) and checks the
     * payee for the message's service; then the payment goes after the PIN.
     */
    fun pay(checked: CheckOneQrResponse, amount: String? = null): IdramResult<PaymentResponseModel>? {
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.init(checked)
        payment.connectSocket(checked)
        Hub.handlers.getValue("NotifyAmountReady").invoke(JsonParser.parseString(QrRoutes.amountReady(checked.refNumber)))
        AppLauncher.waitUntil("the order") { payment.oneQrPaymentLiveData.value is IdramSuccess }
        val item = OneQrPaymentItem(null, qrPaymentInfoModel = null).apply { idramQr = true }
        item.qrPaymentInfoModel = (payment.oneQrPaymentLiveData.value as IdramSuccess).data
        item.updateData()
        // the form's bill: the order's amount (every order here is of 4,500 AMD)
        assertEquals("4,500.00", item.totalDept?.title)

        AppLauncher.waitUntil("the payee check") {
            payment.commssionInfoLiveData.value != null || payment.checkPaymentCommisionLiveData.value is IdramError
        }
        val checkedPayee = payment.commssionInfoLiveData.value ?: return null
        assertEquals("Green Market", checkedPayee.customerName)

        item.collectAdditionalData()
        item.paymentParam["Amount"] = amount ?: item.deptAmount!!.toPlainString()
        payment.makePayment(ServicePayRequestModel(paymentParam = item.paymentParam, pin = PIN, serviceId = item.serviceId))
        AppLauncher.waitUntil("the payment") { payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payment.paymentLiveData.value
    }
}

/**
 * The hub's client as SocketHelper.connect builds it: it keeps the handlers the app registers, by the hub method's name,
 * and never connects (the server's stand-in serves no hub).
 */
@Implements(value = HubConnection::class, isInAndroidSdk = false)
class Hub {
    @Implementation
    fun <T1> on(target: String, callback: Action1<T1>, param1: Class<T1>): Subscription? {
        @Suppress("UNCHECKED_CAST")
        handlers[target] = callback as Action1<Any>
        return null
    }

    @Implementation
    fun start(): Completable = Completable.never()

    companion object {
        val handlers = mutableMapOf<String, Action1<Any>>()
    }
}

/**
 * The job "pay a shop by scanning its QR": Home's scan button opens the scanner, which hands over the text it reads;
 * the checked QR opens the payment form, the hub's message (handed to the app's handler) gives the order's 4,500 AMD,
 * and "Pay now" with the PIN pays it from the wallet into the shop's account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, shadows = [Hub::class], instrumentedPackages = ["com.microsoft.signalr"])
class QrPaymentJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Qr.seed("37499300601", 10_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun scanningAShopsQrPaysItsBillFromTheWallet() {
        val main = Unlock.openMainPage(Unlock.enterPin(Qr.PIN, "37499300601", "Secret-1", created = Qr.PIN))
        Unlock.waitForTab(main, HomeFragment::class.java)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.CAMERA)
        TerminalQr.startScannerLibraries()
        main.findViewById<View>(R.id.main_fab).performClick()
        val scanIntent = LegacyScreens.started(main, GeneralQrActivity::class.java)
        val scan = Robolectric.buildActivity(GeneralQrActivity::class.java, scanIntent).setup().get()
        (scan.supportFragmentManager.findFragmentByTag(GeneralQrFragment.PAY_WITH_QR_FRAGMENT) as GeneralQrFragment)
            .onScanSuccess(QrRoutes.merchantQr(Qr.MERCHANT, "Green Market", "4500", "A-1187"))
        AppLauncher.waitUntil("the QR check") { scan.isFinishing }
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        AppLauncher.waitUntil("the QR form") { main.currentFragment() is OneQrPaymentFragment }
        val checked = shadowOf(scan).resultIntent.getSerializableExtra("qr_data") as CheckOneQrResponse
        Hub.handlers.getValue("NotifyAmountReady").invoke(JsonParser.parseString(QrRoutes.amountReady(checked.refNumber)))
        Screens.waitForText("4,500.00")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, Qr.PIN)

        AppLauncher.waitUntil("the payment") { AppLauncher.server.getUser("37499300601").history.isNotEmpty() }
        assertEquals("5500", Qr.balance("37499300601"))
        assertEquals("4500", Qr.balance(Qr.SHOP))
        val operation = AppLauncher.server.getUser("37499300601").history.single()
        assertEquals(Qr.MERCHANT, operation.get("Account").asString)
        assertTrue(operation.get("ServiceName").asString.endsWith("bill A-1187"))
        assertTrue(AppLauncher.server.getUser(Qr.SHOP).history.single().get("Incoming").asBoolean)
    }
}

/**
 * The QR rules: a damaged code (its CRC no longer matches) and a code of an unknown shop are
 * refused at the check; an order is paid once and for its own amount.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, shadows = [Hub::class], instrumentedPackages = ["com.microsoft.signalr"])
class QrPaymentRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Qr.seed("37499300602", 10_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun badCodesAreRefusedAndAnOrderIsPaidOnceForItsAmount() {
        Qr.signIn("37499300602")
        val general = GlobalContext.get().get<GeneralQrViewModel>()
        general.getRegions(ApplicationProvider.getApplicationContext<Context>())
        AppLauncher.waitUntil("the regions") { general.selectedQrRegion.value != null }

        val good = QrRoutes.merchantQr(Qr.MERCHANT, "Green Market", "4500", "A-1188")
        fun refusal(text: String) = (Qr.scan(general, text) as IdramErrorModel).message.toString()
        assertEquals("The QR code cannot be read", refusal(good.replace("4500", "4800")))
        assertEquals("The merchant of this QR code is not known", refusal(QrRoutes.merchantQr("M-99999", "Green Market", "4500", null)))

        val checked = Qr.scan(general, good) as CheckOneQrResponse
        // a dynamic QR's amount is the shop's, not the payer's
        assertEquals("The amount does not match the QR order", (Qr.pay(checked, "450") as IdramError).errorModel.message.toString())
        assertTrue(Qr.pay(checked) is IdramSuccess)
        // the same order again: the payee check already refuses it
        assertEquals(null, Qr.pay(checked))
        assertEquals("5500", Qr.balance("37499300602"))
        assertEquals(1, AppLauncher.server.getUser("37499300602").history.size)
    }

    @Test
    fun aCashbackQrsOrderWithNoAmountIsAskedForAgainAfterPausesThenItsMessageShows() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, CL16QRCodePaymentActivity::class.java).putExtra("payment_data", "*;${Qr.MERCHANT};-1")
        Robolectric.buildActivity(CL16QRCodePaymentActivity::class.java, intent).setup()
        // each lookup that finds no amount is repeated only after a pause; after the last one the host's message shows
        AppLauncher.waitUntil("the order's message") {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            LegacyScreens.shownMessage() == "The order has no amount yet"
        }
    }
}
