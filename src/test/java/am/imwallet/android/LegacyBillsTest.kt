package am.imwallet.android

import am.imwallet.android.activity.payment.CellPhoneDetailsSearch
import am.imwallet.android.activity.payment.CellPhonePaymentEditor
import am.imwallet.android.activity.payment.EmoneyTransfer
import am.imwallet.android.activity.payment.InternetPaymentEditor
import am.imwallet.android.activity.payment.InternetPaymentOperators
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.payment.SelectEMoneyOptionActivity
import am.imwallet.android.activity.payment.SelectTVProviderActivity
import am.imwallet.android.activity.payment.UtilityPaymentDetails
import am.imwallet.android.activity.payment.UtilityPaymentDetailsSearch
import am.imwallet.android.activity.payment.UtilityPaymentEditor
import am.imwallet.android.data.PaymentSearchRequestModel
import am.imwallet.server.LegacyRoutes
import am.imwallet.server.OlderPayRoutes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The legacy bill payment screens as a user goes through them. */
private object BillScreens {
    val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Presses a search button: these layouts hand the press to the activity's onClick (android:onClick="onClick"). */
    fun pressSearch(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
    }

    /** The mobile search as Home's "mobile" entry opens it, the number typed and "search" pressed. */
    fun searchMobile(number: String): CellPhoneDetailsSearch {
        val search = Robolectric.buildActivity(CellPhoneDetailsSearch::class.java, Intent(context, CellPhoneDetailsSearch::class.java)).setup().get()
        search.findViewById<EditText>(R.id.mobile_number).setText(number)
        LegacyScreens.tap(search, "Search")
        return search
    }

    /** The utility search as the payments screen's water tile opens it, searched by customer code. */
    fun searchUtility(serviceId: Int, customerId: String): UtilityPaymentDetailsSearch {
        val intent = Intent(context, UtilityPaymentDetailsSearch::class.java)
            .putExtra("payment_request", PaymentSearchRequestModel().apply { this.serviceId = serviceId })
        val search = Robolectric.buildActivity(UtilityPaymentDetailsSearch::class.java, intent).setup().get()
        assertEquals("Customer ID", search.findViewById<TextView>(R.id.btn_code).text.toString())
        search.findViewById<View>(R.id.btn_code).performClick()
        search.findViewById<EditText>(R.id.info_field).setText(customerId)
        LegacyScreens.tap(search, "Search")
        return search
    }

    /** Types the amount and presses the button with these words ("Pay"). */
    fun pay(editor: Activity, amount: String, words: String = "Pay") {
        editor.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        LegacyScreens.tap(editor, words)
    }

    /** The amount the editor put in the amount field, as a number. */
    fun amountShown(editor: Activity) = BigDecimal(editor.findViewById<EditText>(R.id.txt_debt_amount).text.toString().replace(",", ""))

}

/**
 * The job "pay a mobile phone bill": the search (/InvokeService/Run/Check, service 24) finds the operator serving the
 * number and what the subscriber owes, the editor takes the amount, the PIN screen confirms it and the operator's
 * payment (/InvokeService/Run/Payment) takes it from the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MobileBillTest {
    companion object {
        const val PAYER = "37499333611"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 50_000)
            LegacyRoutes.addBill(AppLauncher.server, LegacyRoutes.VIVACELL, "93123456", "Aram Sargsyan", null, 3_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingAMobileNumberLowersWhatTheSubscriberOwes() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val editor = LegacyScreens.open(BillScreens.searchMobile("93123456"), CellPhonePaymentEditor::class.java)
        assertEquals(editor.getString(R.string.vivacellmts_key), editor.findViewById<TextView>(R.id.service_title).text.toString())
        assertEquals(0, BigDecimal("3500").compareTo(BillScreens.amountShown(editor)))

        BillScreens.pay(editor, "2000")
        LegacyScreens.confirmWithPin(editor, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == editor.getString(R.string.payment_has_been_done_successfully_key)
        }
        val payer = AppLauncher.server.getUser(PAYER)
        assertEquals(0, BigDecimal("48000").compareTo(payer.balance))
        assertEquals(0, BigDecimal("1500").compareTo(LegacyRoutes.owedTo(AppLauncher.server, LegacyRoutes.VIVACELL, "93123456")))
        assertEquals(LegacyRoutes.VIVACELL, payer.history.last()["ServiceId"].asInt)
        assertEquals("93123456", payer.history.last()["Account"].asString)
    }
}

/**
 * The job "pay a utility bill" (water): the search finds the customer by code and the month's bill
 * (/InvokeService/Run/Check), the editor offers what is left to pay and opens the bill's details, the PIN screen
 * confirms the payment and the utility's payment takes amount and fee from the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class UtilityBillTest {
    companion object {
        const val PAYER = "37499333622"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addBill(AppLauncher.server, LegacyRoutes.WATER, "200345", "Lilit Hakobyan", "010123456", 5_400)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingAWaterBillLowersWhatIsLeftOfIt() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val editor = LegacyScreens.open(BillScreens.searchUtility(LegacyRoutes.WATER, "200345"), UtilityPaymentEditor::class.java)
        assertTrue(AppLauncher.texts(editor.findViewById(R.id.customer_info_container)).contains("Lilit Hakobyan"))
        assertEquals(0, BigDecimal("5400").compareTo(BillScreens.amountShown(editor)))

        BillScreens.pressSearch(editor, R.id.show_details_lay)
        val details = LegacyScreens.open(editor, UtilityPaymentDetails::class.java)
        assertEquals(editor.getString(R.string.water_key), details.findViewById<TextView>(R.id.service_title).text.toString())
        assertTrue(AppLauncher.texts(details.findViewById(R.id.customer_info_container)).contains("200345"))

        BillScreens.pay(editor, "5000")
        LegacyScreens.confirmWithPin(editor, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == editor.getString(R.string.payment_has_been_done_successfully_key)
        }
        val payer = AppLauncher.server.getUser(PAYER)
        assertEquals(0, BigDecimal("14970").compareTo(payer.balance))
        assertEquals(0, BigDecimal("400").compareTo(LegacyRoutes.owedTo(AppLauncher.server, LegacyRoutes.WATER, "200345")))
        assertEquals("30", payer.history.last()["Commission"].asString)
    }
}

/**
 * What the bill payments refuse, as the legacy screens show the server's message: a number no operator serves, and a
 * bill larger than the wallet's balance (the PIN screen's check is the one signed-in call that can't repeat, so the
 * cases share one test).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyBillRulesTest {
    companion object {
        const val PAYER = "37499333633"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 1_000)
            LegacyRoutes.addBill(AppLauncher.server, LegacyRoutes.ELECTRICITY, "700111", "Gor Petrosyan", null, 12_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anUnknownNumberAndABillPastTheBalanceAreRefusedWithTheServersMessage() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val search = BillScreens.searchMobile("99000001")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "No subscriber with this number" }
        assertNull(shadowOf(search).peekNextStartedActivity())

        val editor = LegacyScreens.open(BillScreens.searchUtility(LegacyRoutes.ELECTRICITY, "700111"), UtilityPaymentEditor::class.java)
        BillScreens.pay(editor, "12000")
        LegacyScreens.confirmWithPin(editor, "123456")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "Not enough money in the wallet" }
        assertEquals(0, BigDecimal("1000").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, BigDecimal("12000").compareTo(LegacyRoutes.owedTo(AppLauncher.server, LegacyRoutes.ELECTRICITY, "700111")))
    }
}

/**
 * The job "top up another e-wallet" (e-money): the payments screen's e-money tile lists the services
 * (/InvokeService/GetServices), the option screen checks the account and its holder (/InvokeService/Run/Check), the
 * transfer screen takes the amount in drams, the PIN screen confirms it and the e-wallet is credited at its rate
 * (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class EMoneyTransferTest {
    companion object {
        const val PAYER = "37499333644"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 30_000)
            LegacyRoutes.addEMoneyAccount(AppLauncher.server, LegacyRoutes.RUB_WALLET, "410012345", "Ivan Petrov")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTransferToAnotherEWalletIsCreditedAtItsRate() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.emoney_lay).performClick()
        val options = LegacyScreens.open(payments, SelectEMoneyOptionActivity::class.java)
        options.findViewById<EditText>(R.id.info_field).setText("410012345")
        options.findViewById<EditText>(R.id.txt_name).setText("Ivan Petrov")
        options.findViewById<View>(R.id.btn_next).performClick()
        val transfer = LegacyScreens.open(options, EmoneyTransfer::class.java)
        assertEquals("RuWallet", transfer.findViewById<TextView>(R.id.service_name).text.toString())

        BillScreens.pay(transfer, "4500", "Transfer")
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("25500").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, BigDecimal("1000").compareTo(LegacyRoutes.eMoneyBalanceOf(AppLauncher.server, LegacyRoutes.RUB_WALLET, "410012345")))
    }
}

/**
 * The job "pay for home telecom" (internet, fixed line, TV): the payments screen's internet tile opens the operators
 * with the first one (service 82) chosen, the search finds the subscriber (/InvokeService/Run/Check), the editor takes
 * the amount and the PIN confirms it (/InvokeService/Run/Payment); the TV tile loads the countries its satellite
 * package is sold in (/TVService/GetShantTVCountries) and finds a cable TV customer the same way; its sixth operator,
 * the satellite TV (service 174), finds the customer in the chosen country with the plans, and the first plan is paid.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HomeTelecomBillTest {
    companion object {
        const val PAYER = "37499333655"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 40_000)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.INTERNET, "10234567", "Narek Avagyan", null, 7_900)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.TV, "55012", "Narek Avagyan", "091223344", 4_500)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.SATELLITE_TV, "880071", "Narek Avagyan", "091223344", 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anInternetBillAndASatelliteTvPlanArePaidAndTheTvOperatorFindsItsCustomer() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.internet_lay).performClick()
        val operators = LegacyScreens.open(payments, InternetPaymentOperators::class.java)
        operators.findViewById<EditText>(R.id.info_field).setText("10234567")
        LegacyScreens.tap(operators, "Search")
        val editor = LegacyScreens.open(operators, InternetPaymentEditor::class.java)
        assertTrue(AppLauncher.texts(editor.findViewById(R.id.customer_info_container)).contains("Narek Avagyan"))
        assertEquals(0, BigDecimal("7900").compareTo(BillScreens.amountShown(editor)))

        BillScreens.pay(editor, "7900")
        LegacyScreens.confirmWithPin(editor, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == editor.getString(R.string.payment_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("32100").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, LegacyRoutes.owedTo(AppLauncher.server, OlderPayRoutes.INTERNET, "10234567")!!.signum())

        payments.findViewById<View>(R.id.tv_lay).performClick()
        val tv = LegacyScreens.open(payments, SelectTVProviderActivity::class.java)
        AppLauncher.waitUntil("the countries") { "Armenia" in AppLauncher.texts(tv.findViewById(R.id.spinner_container)) }
        tv.findViewById<EditText>(R.id.info_field).setText("55012")
        LegacyScreens.tap(tv, "Search")
        val tvEditor = LegacyScreens.open(tv, UtilityPaymentEditor::class.java)
        assertEquals(0, BigDecimal("4500").compareTo(BillScreens.amountShown(tvEditor)))

        LegacyScreens.tapItem(tv.findViewById(R.id.utility_payment_recycler_view), 5)
        assertEquals(View.VISIBLE, tv.findViewById<View>(R.id.select_country_lay).visibility)
        tv.findViewById<EditText>(R.id.info_field).setText("880071")
        LegacyScreens.tap(tv, "Search")
        val satellite = LegacyScreens.open(tv, UtilityPaymentEditor::class.java)
        assertEquals(satellite.getString(R.string.shanttv_month_key, "1"), satellite.findViewById<EditText>(R.id.spinner_field).text.toString())
        assertEquals(0, BigDecimal("3000").compareTo(BillScreens.amountShown(satellite)))
        LegacyScreens.tap(satellite, "Pay")
        LegacyScreens.confirmWithPin(satellite, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == satellite.getString(R.string.payment_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("29100").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, BigDecimal("-3000").compareTo(LegacyRoutes.owedTo(AppLauncher.server, OlderPayRoutes.SATELLITE_TV, "880071")))
    }
}
