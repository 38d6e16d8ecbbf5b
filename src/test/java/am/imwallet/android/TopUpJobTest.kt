package am.imwallet.android

import am.idram.library.loan_topup.viewmodel.TopUpViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.GetCardByNumberResponseModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.serviceDataModel.RefilCardPaymentItem
import am.idram.library.payment_screen.viewmodel.FromBankCardViewModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.refill.RefillFromIDBankAccountsCardsActivity
import am.imwallet.android.activity.refill.SelectEmoneyRefillOptionActivity
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.LegacyBankRoutes
import am.imwallet.server.PaymentRoutes
import android.view.View
import android.widget.EditText
import android.widget.TextView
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
import java.math.BigDecimal
import java.net.URL
import am.imwallet.android.activity.refill.Refill as RefillScreen

/** The refill form's steps (TopUpFragment's REFILL_CARD_VIEW, FromBankCardView) as the app joins them; one sign-in per class. */
private object Refill {
    const val PIN = "123456"
    const val VISA = "4083060012345670"
    const val EXPIRED_ARCA = "9051010000001238"
    const val MASTERCARD = "5100990011112224"

    fun seed(phone: String, balance: Long) {
        AppLauncher.server.addUser(phone, "Secret-1", PIN, balance)
        PaymentRoutes.addCard(VISA, "ANNA PETROSYAN", "08", "29", "123", "Arcadia Bank", 200_000)
        PaymentRoutes.addCard(EXPIRED_ARCA, "ANNA PETROSYAN", "01", "24", "456", "Arcadia Bank", 200_000)
        PaymentRoutes.addCard(MASTERCARD, "ARAM HAKOBYAN", "11", "28", "789", "Northern Bank", 3_000)
    }

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    /** The card field's lookup: FromBankCardView sends the first six digits once they are typed. */
    fun lookUp(cardNumber: String): IdramResult<GetCardByNumberResponseModel>? {
        val form = GlobalContext.get().get<FromBankCardViewModel>()
        form.getBankNameByCard(cardNumber.replace(" ", "").take(6))
        AppLauncher.waitUntil("the card lookup") { form.getBankNameLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return form.getBankNameLiveData.value
    }

    /**
     * The "Top up" button: FromBankCardView puts the typed fields into a RefilCardPaymentItem (expiry typed as MMYY) and
     * hands it to makePayment; with the PIN, PaymentFragment.submitPayment sends it as a ServicePayRequestModel.
     */
    fun topUp(card: String, holder: String, expiry: String, cvc: String, amount: String): IdramResult<PaymentResponseModel>? {
        val map = HashMap<String, Any>()
        map["CVC"] = cvc
        map["FromCardNum"] = card
        map["HolderName"] = holder
        map["Month"] = expiry.substring(0, 2)
        map["Year"] = expiry.substring(2, 4)
        map["Amount"] = amount
        val item = RefilCardPaymentItem(map)
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.makePayment(ServicePayRequestModel(paymentParam = item.paymentParam, pin = PIN, serviceId = item.serviceId))
        AppLauncher.waitUntil("the refill") {
            payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } || payment.fromBankCardLiveData.value is IdramError
        }
        return payment.paymentLiveData.value.takeIf { it is IdramSuccess || it is IdramError } ?: payment.fromBankCardLiveData.value
    }
}

/**
 * The job "refill from a bank card" from Home's wallet (top-up page, "From bank card"): the card field looks the card's
 * bank up (Banking/GetCardByNumber), the form's button sends service 150 with the PIN (Payment/Payment); the card's bank
 * is debited, the wallet credited.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TopUpJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Refill.seed("37499300401", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun refillingFromACardCreditsTheWalletAndDebitsTheCard() {
        // Home's wallet: its add button opens the top-up page, whose bank-card tile opens the refill form
        val main = Unlock.openMainPage(Unlock.enterPin(Refill.PIN, "37499300401", "Secret-1", created = Refill.PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.layout_wallet).findViewById<View>(R.id.add_view).performClick()
        Screens.click("From bank card")
        // the card field's placeholder; once six digits are in, the form shows the card's bank beside its scheme
        Screens.type("\u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022 \u2022\u2022\u2022\u2022", Refill.VISA)
        Screens.waitForText("Arcadia Bank")
        Screens.type("MM/YY", "0829")
        Screens.type("\u2022\u2022\u2022", "123")
        Screens.type("CARD HOLDER", "Anna Petrosyan")
        Screens.type("0.00", "25000")
        Screens.click("Top up")
        LegacyScreens.confirmWithPin(main, Refill.PIN)

        val form = main.currentFragment()!!
        AppLauncher.waitUntil("the success message") { form.getString(R.string.topup_has_been_done_successfully_key) in Unlock.dialogTexts(form) }
        assertEquals("26000", Refill.balance("37499300401"))
        assertEquals("175000", PaymentRoutes.cardBalance(Refill.VISA).stripTrailingZeros().toPlainString())
        val operation = AppLauncher.server.getUser("37499300401").history.single()
        assertEquals("25000", operation.get("Amount").asString)
        assertEquals("408306******5670", operation.get("Account").asString)
        assertTrue(operation.get("Incoming").asBoolean)
    }
}

/** What the card's issuer refuses reaches the form as an error with its text; no money moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TopUpRefusalTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Refill.seed("37499300402", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun wrongDetailsAnExpiredCardAShortCardAndABadNumberAreRefused() {
        AppLauncher.signIn("37499300402", "Secret-1")
        // six digits that name no card scheme: the lookup fails, the form shows no bank
        assertTrue(Refill.lookUp("123456") is IdramError)

        fun refused(result: IdramResult<PaymentResponseModel>?) = (result as IdramError).errorModel.message.toString()
        assertTrue(refused(Refill.topUp(Refill.VISA, "Anna Petrosyan", "0829", "999", "5000")).endsWith("the card details are wrong"))
        assertTrue(refused(Refill.topUp(Refill.EXPIRED_ARCA, "Anna Petrosyan", "0124", "456", "5000")).endsWith("the card has expired"))
        assertTrue(refused(Refill.topUp(Refill.MASTERCARD, "Aram Hakobyan", "1128", "789", "5000")).endsWith("insufficient funds on the card"))
        // a mistyped digit breaks the Luhn check digit
        assertTrue(refused(Refill.topUp("4083060012345671", "Anna Petrosyan", "0829", "123", "5000")).startsWith("The card number is not valid"))
        // below the refill's 100 AMD
        assertTrue(refused(Refill.topUp(Refill.VISA, "Anna Petrosyan", "0829", "123", "50")).startsWith("The amount must be between 100"))

        assertEquals("1000", Refill.balance("37499300402"))
        assertEquals("3000", PaymentRoutes.cardBalance(Refill.MASTERCARD).stripTrailingZeros().toPlainString())
        assertTrue(AppLauncher.server.getUser("37499300402").history.isEmpty())
    }
}

/**
 * The job "refill from own accounts at the partner bank" on the older refill screen: its tile asks the user's AMD
 * accounts (/MyInfo/GetPaymentSource) and the service's limits (service 181, /InvokeService/Run/Check), the refill
 * screen takes the amount, the PIN screen confirms and the server moves it from the account into the wallet
 * (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class IdBankRefillJobTest {
    companion object {
        const val ACCOUNT = "2470001111000022"

        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser("37499300411", "Secret-1", "123456", 1_000)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "AMD", 50_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAmountMovesFromTheAccountIntoTheWallet() {
        AppLauncher.signIn("37499300411", "Secret-1")
        val refill = Robolectric.buildActivity(RefillScreen::class.java).setup().get()
        refill.findViewById<View>(R.id.idbank_account_lay).performClick()

        val form = LegacyScreens.open(refill, RefillFromIDBankAccountsCardsActivity::class.java)
        form.findViewById<EditText>(R.id.txt_debt_amount).setText("20000")
        LegacyScreens.tap(form, "Top up")
        LegacyScreens.confirmWithPin(form, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == form.getString(R.string.topup_has_been_done_successfully_key)
        }
        assertEquals("21000", Refill.balance("37499300411"))
        val user = AppLauncher.server.getUser("37499300411")
        assertEquals(0, BigDecimal("30000").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
        assertEquals(ACCOUNT, user.history.single().get("Account").asString)

        // TopUpFragment's way to the same refill: its check of service 181 passes, and the payment form's refill moves more
        val topUp = GlobalContext.get().get<TopUpViewModel>()
        topUp.checkPayment(IdramServiceCheckRequestModel(LinkedHashMap(), false, 181))
        AppLauncher.waitUntil("the check") { topUp.checkPaymentLiveData.value is IdramSuccess }
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.makePayment(ServicePayRequestModel(paymentParam = hashMapOf<String, Any>("Amount" to "5000"), pin = "123456", serviceId = 181, bankAccount = ACCOUNT))
        AppLauncher.waitUntil("the second refill") { payment.paymentLiveData.value is IdramSuccess }
        assertEquals("26000", Refill.balance("37499300411"))
    }
}

/**
 * The job "refill from another e-wallet" on the older refill screen: its tile lists the e-wallets that refill the
 * wallet (/InvokeService/GetServices, "addfundemoney"), the chosen one's rate gives what it will charge, "top up" asks
 * the refill (/InvokeService/Run/Payment) and opens the other wallet's page, where paying credits the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class EMoneyRefillJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Refill.seed("37499300412", 1_000)
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingOnTheOtherWalletsPageCreditsTheWallet() {
        AppLauncher.signIn("37499300412", "Secret-1")
        val refill = Robolectric.buildActivity(RefillScreen::class.java).setup().get()
        refill.findViewById<View>(R.id.emoney_lay).performClick()

        val select = LegacyScreens.open(refill, SelectEmoneyRefillOptionActivity::class.java)
        select.findViewById<EditText>(R.id.txt_amount).setText("9000")
        // the rouble wallet, at 4.5 AMD a rouble, charges 2,000 roubles
        assertEquals("2,000.00 RUB", select.findViewById<TextView>(R.id.txt_total_money).text.toString())
        assertEquals("Top up", select.findViewById<TextView>(R.id.btn_top_up).text.toString())
        select.findViewById<View>(R.id.btn_top_up).performClick()

        val page = LegacyScreens.started(select, WebViewActivity::class.java).getStringExtra("url")!!
        assertEquals("1000", Refill.balance("37499300412"))
        assertTrue(URL(page).readText().contains("\"OpCode\":0"))
        assertEquals("10000", Refill.balance("37499300412"))
        assertTrue(AppLauncher.server.getUser("37499300412").history.single().get("Incoming").asBoolean)
    }
}
