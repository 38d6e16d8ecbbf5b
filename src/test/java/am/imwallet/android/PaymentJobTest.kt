package am.imwallet.android

import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.compose.view.SetIdramPayment
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.BonusCardEnum
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.serviceDataModel.OneQrPaymentItem
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.viewmodel.PayAndTransferViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.SearchPaymentViewModel
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.BankingRoutes
import am.imwallet.server.LegacyRoutes
import am.imwallet.server.OlderPayRoutes
import am.imwallet.server.PaymentRoutes
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.math.BigDecimal
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Compose screens as a user works them: the nodes of every window, found by the text they show. */
object Screens {
    private fun roots(view: View): List<ViewRootForTest> = (if (view is ViewRootForTest) listOf(view) else emptyList()) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    private fun windows(): List<SemanticsNode> =
        (WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<*>)
            .filterIsInstance<View>().flatMap { roots(it) }.map { it.measureAndLayoutForTest(); it.semanticsOwner.unmergedRootSemanticsNode }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) + node.children.flatMap { texts(it) }

    fun texts(): List<String> = windows().flatMap { texts(it) }

    fun waitForText(text: String) = AppLauncher.waitUntil(text) { texts().any { text in it } }

    /** The innermost node with this action that shows the text (a button shows it in capitals). */
    private fun <T> node(text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): SemanticsNode {
        fun find(node: SemanticsNode): SemanticsNode? = node.children.firstNotNullOfOrNull { find(it) }
            ?: node.takeIf { it.config.getOrNull(action) != null && texts(it).any { shown -> shown.trim().equals(text, ignoreCase = true) } }
        var found: SemanticsNode? = null
        AppLauncher.waitUntil("\"$text\"") { found = windows().firstNotNullOfOrNull { find(it) }; found != null }
        return found!!
    }

    fun click(text: String) {
        node(text, SemanticsActions.OnClick).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The icon (a clickable showing no words) inside the clickable that shows the text, such as a row's more icon. */
    fun clickIcon(text: String) {
        fun icon(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull { child -> child.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && texts(it).isEmpty() } ?: icon(child) }
        icon(node(text, SemanticsActions.OnClick))!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The next clickable after the text in its row (a year's switch, showing no words). */
    fun clickBeside(text: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            val at = node.children.indexOfFirst { child -> child.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
            return node.children.drop(at + 1).takeIf { at >= 0 }?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        }
        var found: SemanticsNode? = null
        AppLauncher.waitUntil("the switch beside $text") { found = windows().firstNotNullOfOrNull { find(it) }; found != null }
        found!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    fun type(label: String, value: String) {
        node(label, SemanticsActions.SetText).config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
    }

    /** A row of a list of views (Home's tiles) that shows the text, scrolled to. */
    fun clickRow(list: RecyclerView, text: String) {
        var row: View? = null
        AppLauncher.waitUntil(text) {
            row = (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
                list.scrollToPosition(position)
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                list.findViewHolderForAdapterPosition(position)?.itemView?.takeIf { text in AppLauncher.texts(it) }
            }
            row != null
        }
        row!!.performClick()
    }
}

/** The payment form's server calls as the app makes them; each test class signs in once (see BankingJobTest). */
private object Pay {
    /** The server's catalogue: a mobile operator without a fee, an electricity network with a fee rule. */
    const val MOBILE_OPERATOR = 1001
    const val ELECTRICITY = 1002
    const val PIN = "123456"

    fun seed(phone: String, balance: Long) {
        AppLauncher.server.addUser(phone, "Secret-1", PIN, balance)
    }

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    /** The payee as the search screen checks it; on success the item the app opens PaymentFragment with. */
    fun check(serviceId: Int, customerId: String): IdramResult<BasePaymentItem>? {
        val payAndTransfer = GlobalContext.get().get<PayAndTransferViewModel>()
        payAndTransfer.checkPayment(IdramServiceCheckRequestModel(mapOf("CustomerId" to customerId), serviceId = serviceId))
        AppLauncher.waitUntil("the check") { payAndTransfer.checkPaymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payAndTransfer.checkPaymentLiveData.value
    }

    /** PaymentFragment's steps: the default source, the typed amount, the request submitPayment builds after the PIN. */
    fun pay(item: BasePaymentItem, amount: String): IdramResult<PaymentResponseModel>? {
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.getDefaultPaymentSource(item.paymentSourceRequestModel)
        AppLauncher.waitUntil("the payment source") { payment.responseLiveData.value is IdramSuccess }
        item.selectedPaymentSource = (payment.responseLiveData.value as IdramSuccess).data[0]
        item.paymentParam["Amount"] = amount
        item.paymentParam["Currency"] = item.chosedCurrency
        payment.makePayment(ServicePayRequestModel(paymentParam = item.paymentParam, pin = PIN, serviceId = item.serviceId))
        AppLauncher.waitUntil("the payment") { payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payment.paymentLiveData.value
    }
}

/**
 * The job "find a service / payee and pay it with the generic payment form": the pay-and-transfer view model checks the
 * payee (Payment/Check) and builds the payment item that opens PaymentFragment; the payment screen's view model loads
 * the wallet as payment source (Payment/GetPaymentSource) and sends the payment (Payment/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            Pay.seed("37499300001", 50_000)
            // the payees of the other tiles, as the older screens' records keep them
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.INTERNET, "10234567", "Narek Avagyan", null, 7_900)
            LegacyRoutes.addBill(AppLauncher.server, LegacyRoutes.GAS, "300777", "Anna Petrosyan", null, 6_200)
            LegacyRoutes.addBill(AppLauncher.server, LegacyRoutes.WATER, "200345", "Lilit Hakobyan", null, 5_400)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.FIXED_LINE, "10556677", "Aram Hakobyan", null, 2_100)
            LegacyRoutes.addPoliceFine(AppLauncher.server, "A0001", "B17", "Gor Petrosyan", "35OS512", "1234567", 10_000)
            LegacyRoutes.addPoliceFine(AppLauncher.server, "A0002", "B17", "Gor Petrosyan", "35OS512", "7654321", 5_000)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35OS512", "Toyota Camry", 4, "T-001", "1234567890", "Gor Petrosyan", "2024", 12_000, 0)
            BankingRoutes.addAccount(AppLauncher.server.getUser("37499300001"), ACCOUNT, "AMD", 80_000)
        }

        /** The user's current account at the partner bank, which Between my accounts refills the wallet from. */
        const val ACCOUNT = "2470044000123456"

        /** Each tile of Home's pay list with its form's field and what is typed there ("" for a form without one). */
        val TILES = listOf(
            Triple("Internet", "Customer number", "10234567"), Triple("Water debt", "Customer number", "200345"),
            Triple("Fixed telephone", "Customer number", "10556677"), Triple("Parking payment", "Plate number", "35OS512"),
            Triple("Road police", "PIN code", "7654321"), Triple("Car tax", "Plate number", "35OS512"),
            Triple("Gas", "Customer number", "300777"),
        )

        /** The tiles paid on the way, with their amount: a day's parking outside the center (its tariff's), the PIN code's fine (filled in). */
        val PAID = mapOf("Parking payment" to "500.0", "Road police" to "5000.0")
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingAUtilityBillTakesTheAmountAndTheCommissionFromTheWallet() {
        // Home's pay tiles: the electricity tile opens its search form; the payee's check opens the payment form
        val main = Unlock.openMainPage(Unlock.enterPin(Pay.PIN, "37499300001", "Secret-1", created = Pay.PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_transfer_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), "Electricity")
        Screens.type("Customer number", "112233")
        Screens.click("Continue")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        // the form: the wallet as source (its balance shown), the amount typed, paid with the PIN
        Screens.waitForText("50000.00 AMD")
        Screens.type("Amount", "5000")
        Screens.waitForText("Commission: 100.00 AMD")
        Screens.waitForText("5,100.00 AMD")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, Pay.PIN)
        // 5,000 AMD falls in the flat-fee range: 100 AMD
        AppLauncher.waitUntil("the payment") { Pay.balance("37499300001") == "44900" }
        val operation = AppLauncher.server.getUser("37499300001").history.single()
        assertEquals("112233", operation.get("Account").asString)
        assertEquals("100", operation.get("Commission").asString)

        // every other tile opens its search form, and the payee's check opens the payment form; the last (gas) is paid
        for ((tile, field, value) in TILES) {
            while (main.currentFragment() !is HomeFragment) main.onBackPressedDispatcher.onBackPressed()
            Screens.clickRow(Unlock.waitForTab(main, HomeFragment::class.java).requireView().findViewById(R.id.pay_transfer_recycler), tile)
            if (field.isNotEmpty()) Screens.type(field, value)
            Screens.click("Continue")
            AppLauncher.waitUntil("the payment form of $tile") { main.currentFragment() is PaymentFragment }
            val amount = PAID[tile] ?: continue
            val paid = AppLauncher.server.getUser("37499300001").history.size
            if (tile == "Parking payment") {
                listOf("Parking zone and period", "Outside the center", "1 day - 500 AMD").forEach { Screens.click(it) }
                AppLauncher.waitUntil("the tariff's price in the amount") { amount in Screens.texts() }
            }
            if (amount !in Screens.texts()) Screens.type("Amount", amount)
            Screens.click("Pay now")
            LegacyScreens.confirmWithPin(main, Pay.PIN)
            AppLauncher.waitUntil("the payment of $tile") { AppLauncher.server.getUser("37499300001").history.size > paid }
        }
        // parking without a fee (the chosen tariff's day), the fine of the PIN code with its 100 AMD fee
        assertEquals("39300", Pay.balance("37499300001"))
        assertTrue(LegacyRoutes.parkedUntil(AppLauncher.server, "35OS512")!!.isAfter(java.time.LocalDateTime.now().plusHours(23)))
        assertEquals(true to false, LegacyRoutes.isFinePaid(AppLauncher.server, "A0002") to LegacyRoutes.isFinePaid(AppLauncher.server, "A0001"))
        Screens.type("Amount", "6200")
        Screens.waitForText("Commission: 30.00 AMD")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, Pay.PIN)
        AppLauncher.waitUntil("the gas payment") { LegacyRoutes.owedTo(AppLauncher.server, LegacyRoutes.GAS, "300777")!!.signum() == 0 }
        assertEquals("33070", Pay.balance("37499300001"))

        // Between my accounts: its form takes the wallet's refill from the AMD current account (service 181)
        while (main.currentFragment() !is HomeFragment) main.onBackPressedDispatcher.onBackPressed()
        Screens.clickRow(Unlock.waitForTab(main, HomeFragment::class.java).requireView().findViewById(R.id.pay_transfer_recycler), "Between my accounts")
        AppLauncher.waitUntil("the between-accounts form") { main.currentFragment() is PaymentFragment }
        Screens.waitForText(ACCOUNT)
        Screens.type("Amount", "7000")
        Screens.click("Top up")
        LegacyScreens.confirmWithPin(main, Pay.PIN)
        AppLauncher.waitUntil("the refill") { Pay.balance("37499300001") == "40070" }
        val user = AppLauncher.server.getUser("37499300001")
        assertEquals(0, BigDecimal("73000").compareTo(BankingRoutes.accountBalance(user, ACCOUNT, "AMD")))
        assertEquals(ACCOUNT, user.history.last().get("Account").asString)
    }
}

/** What the server refuses reaches the payment screens as an error with the server's text; no money moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentRefusalTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Pay.seed("37499300002", 3_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anUnknownPayeeAndAShortBalanceAreRefused() {
        AppLauncher.signIn("37499300002", "Secret-1")
        val unknown = Pay.check(Pay.ELECTRICITY, "999999") as IdramError
        assertTrue(unknown.errorModel.message.toString().startsWith("No customer 999999"))

        // 2,950 + 100 AMD commission is more than the 3,000 AMD on the wallet
        val item = (Pay.check(Pay.ELECTRICITY, "445566") as IdramSuccess).data
        val refused = Pay.pay(item, "2950") as IdramError
        assertTrue(refused.errorModel.message.toString().startsWith("Insufficient funds"))
        assertEquals("3000", Pay.balance("37499300002"))
        assertTrue(AppLauncher.server.getUser("37499300002").history.isEmpty())
    }
}

/** The commission rule the check hands the payment screen: the screen's total and the server's debit agree. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentCommissionTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Pay.seed("37499300003", 100_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun percentageAboveTheFlatRangeAndNoFeeForAMobileTopUp() {
        AppLauncher.signIn("37499300003", "Secret-1")
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.checkPayment(IdramServiceCheckRequestModel(mapOf("CustomerId" to "112233"), serviceId = Pay.ELECTRICITY))
        AppLauncher.waitUntil("the commission") { payment.commssionInfoLiveData.value != null }
        val rule = payment.commssionInfoLiveData.value!!.commissions
        // the total row of the payment screen for 60,000 AMD: 0.5 % above 50,000
        val (total, fee) = payment.calculateCommission(rule, null, 60_000.0, "AMD", true, true, null, 60_000.0)
        assertEquals(60_300.0, total, 0.001)
        assertTrue(fee, fee.startsWith("300"))
        val item = (Pay.check(Pay.ELECTRICITY, "112233") as IdramSuccess).data
        assertTrue(Pay.pay(item, "60000") is IdramSuccess)
        assertEquals("39700", Pay.balance("37499300003"))

        val mobile = (Pay.check(Pay.MOBILE_OPERATOR, "093123456") as IdramSuccess).data
        assertTrue(Pay.pay(mobile, "2950") is IdramSuccess)
        assertEquals("36750", Pay.balance("37499300003"))
    }
}

/** The job "transfer to another wallet" from Home's tiles: the wallet's number checked (service 63), then paid on the form. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class WalletTransferJobTest {
    companion object {
        lateinit var receiver: am.imwallet.server.WalletUser

        @BeforeClass @JvmStatic
        fun startServer() {
            Pay.seed("37499300004", 20_000)
            receiver = AppLauncher.server.addUser("37499300005", "Secret-1", null, 0).apply { firstName = "Lilit"; lastName = "Sargsyan" }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theOtherWalletTileSendsMoneyToThatWallet() {
        val main = Unlock.openMainPage(Unlock.enterPin(Pay.PIN, "37499300004", "Secret-1", created = Pay.PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_transfer_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), "Other Wallet ID")
        Screens.type("Account number", receiver.accountId.toString())
        Screens.click("Continue")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.waitForText("20000.00 AMD")
        Screens.type("Amount", "2500")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, Pay.PIN)
        AppLauncher.waitUntil("the transfer") { receiver.balance.toInt() == 2_500 }
        assertEquals("17500", Pay.balance("37499300004"))
    }
}

/**
 * The payment form's gift and bonus cards (SetIdramPayment): switched off, the cards are no longer active, so the
 * payment's sources (PaymentFragment sends the active cards) leave them out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentBonusCardsTest {
    companion object {
        /** The app starts as against the server's stand-in (and its device key store); the form itself calls nothing. */
        @BeforeClass @JvmStatic
        fun startServer() { AppLauncher.server }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bonusCardsSwitchedOffOnTheFormAreNotSpent() {
        val card = GiftAndBonusCardDataClass(balance = "1,000", cardImageUrl = "", expirationDate = "", id = 7, merchantName = "Green Market",
            sourceType = BonusCardEnum.BONUS_CARD.type, currency = "AMD", isActive = true)
        val item = OneQrPaymentItem(null, qrPaymentInfoModel = null).apply { bonusCardDataClass = listOf(card) }
        val host = object : OpenFragmentListener {
            override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) = Unit
            override fun closeFragment() = Unit
            override fun switchTab(index: Int) = Unit
            override fun openRootFragment() = Unit
            override fun recreateFragment(tag: String) = Unit
        }
        val payment = GlobalContext.get().get<PaymentViewModel>()
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent {
            SetIdramPayment(openChooserFragment = {}, rate = 5_000.0, fee = 0.0, commissionPair = 0.0 to "", requestCode = null,
                fromSource = null, toSource = null, item = item, openFragmentListener = host, onConfirm = null, makePayment = {},
                paymentViewModel = payment, openWebViewActivity = {}, searchPaymentViewModel = SearchPaymentViewModel())
        }
        Screens.clickIcon(screen.getString(am.idram.library.R.string.gift_and_bonus_cards_key))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, card.isActive)
    }
}
