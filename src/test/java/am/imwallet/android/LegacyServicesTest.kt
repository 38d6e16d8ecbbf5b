package am.imwallet.android

import am.imwallet.android.activity.bookmarks.BookmarkOpenHelper
import am.imwallet.android.activity.payment.LoanRepayment
import am.imwallet.android.activity.payment.OnlineServicePayment
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.payment.SelectGameServicesOptionActivity
import am.imwallet.android.activity.payment.cash_registers.CashRegistersChooserActivity
import am.imwallet.android.activity.payment.cash_registers.CashRegistersPaymentActivity
import am.imwallet.android.activity.payment.cash_registers.CustomerSearchActivity
import am.imwallet.android.activity.payment.loanpayments.BanksActivity
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentCompaniesActivity
import am.imwallet.android.activity.payment.loanpayments.OnlineLoanRepaymentDetailsActivity
import am.imwallet.android.activity.payment.other.OtherPaymentActivity
import am.imwallet.android.activity.payment.other.OtherServiceActivity
import am.imwallet.android.activity.payment.other.OtherServiceChooserActivity
import am.imwallet.server.LegacyRoutes
import am.imwallet.server.LoanRepaymentRoutes
import am.imwallet.server.OlderPayRoutes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The steps of the older pay screens' service payments: the payments screen's tile, a list's entry, the amount and the PIN. */
private object ServiceScreens {
    /** The older payments screen, with the tile of this id pressed. */
    fun tile(id: Int): Activity = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        .also { it.findViewById<View>(id).performClick() }

    /** The texts the list shows, once laid out on the screen. */
    fun shown(list: RecyclerView): List<String> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return AppLauncher.texts(list)
    }

    /** Taps the list's entry at this position once the list shows it. */
    fun choose(list: RecyclerView, position: Int) {
        AppLauncher.waitUntil("the list's entries") {
            shown(list)
            list.findViewHolderForAdapterPosition(position) != null
        }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Types the amount, presses "Pay", types the PIN and waits for the success message. */
    fun pay(screen: Activity, amount: String, pin: String) {
        screen.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        LegacyScreens.tap(screen, "Pay")
        LegacyScreens.confirmWithPin(screen, pin)
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == screen.getString(R.string.payment_has_been_done_successfully_key)
        }
    }
}

/**
 * The job "top up an online game account": the payments screen's games tile lists the games
 * (/InvokeService/GetServices "GAMES"), the account is looked up (/InvokeService/Run/Check) and the PIN confirms the
 * top-up (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OnlineGameTest {
    companion object {
        const val PAYER = "37499333711"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.GAME, "tanker42", "tanker42", null, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGameAccountIsToppedUp() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val games = LegacyScreens.open(ServiceScreens.tile(R.id.online_games_lay), SelectGameServicesOptionActivity::class.java)
        assertTrue("Tank Arena" in ServiceScreens.shown(games.findViewById(R.id.utility_payment_recycler_view)))
        games.findViewById<EditText>(R.id.info_field).setText("tanker42")
        LegacyScreens.tap(games, "Search")
        val payment = LegacyScreens.open(games, OnlineServicePayment::class.java)
        assertEquals("tanker42", payment.findViewById<TextView>(R.id.txt_account_id).text.toString())

        ServiceScreens.pay(payment, "3000", "123456")
        assertEquals(0, BigDecimal("17000").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, BigDecimal("-3000").compareTo(LegacyRoutes.owedTo(AppLauncher.server, OlderPayRoutes.GAME, "tanker42")))
    }
}

/**
 * The job "pay a shop's cash-register service fee": the tile lists the services (/InvokeService/GetServices
 * "crm-support"), the shop is found by its TIN (/InvokeService/Run/Check) with what it owes, and the PIN confirms the
 * payment, which takes the amount and the service's fee.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CashRegisterFeeTest {
    companion object {
        const val PAYER = "37499333722"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.CASH_REGISTER, "02345678", "Ani Market LLC", null, 6_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aShopsCashRegisterFeeIsPaid() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val services = LegacyScreens.open(ServiceScreens.tile(R.id.cash_registers_lay), CashRegistersChooserActivity::class.java)
        ServiceScreens.choose(services.findViewById(R.id.services_recycler_view), 0)
        val search = LegacyScreens.open(services, CustomerSearchActivity::class.java)
        search.findViewById<EditText>(R.id.edit_text).setText("02345678")
        search.findViewById<View>(R.id.btn_search).performClick()
        val payment = LegacyScreens.open(search, CashRegistersPaymentActivity::class.java)
        assertEquals("Ani Market LLC", payment.findViewById<TextView>(R.id.account_id).text.toString())

        ServiceScreens.pay(payment, "6000", "123456")
        assertEquals(0, BigDecimal("13900").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, LegacyRoutes.owedTo(AppLauncher.server, OlderPayRoutes.CASH_REGISTER, "02345678")!!.signum())
    }
}

/**
 * The job "pay another merchant": the other-merchants tile lists the app's merchants (other_services.json), the
 * merchant's form takes the customer id, the check (/InvokeService/Run/Check) and the fee (/InvokeService/GetService)
 * open the payment, and the PIN confirms it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OtherMerchantTest {
    companion object {
        const val PAYER = "37499333733"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addBill(AppLauncher.server, OlderPayRoutes.TAXI, "77001", "Hayk Grigoryan", null, 2_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTaxiAccountIsPaidFromTheMerchantsList() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val merchants = LegacyScreens.open(ServiceScreens.tile(R.id.other_lay), OtherServiceChooserActivity::class.java)
        val list = merchants.findViewById<RecyclerView>(R.id.services_recycler_view)
        ServiceScreens.choose(list, 0)
        assertTrue(merchants.getString(R.string.gg_taxi_key) in ServiceScreens.shown(list))
        val form = LegacyScreens.open(merchants, OtherServiceActivity::class.java)
        form.findViewById<View>(R.id.tuition_view_container).findViewWithTag<EditText>("customer_id_key").setText("77001")
        LegacyScreens.tap(form, "Next")
        val payment = LegacyScreens.open(form, OtherPaymentActivity::class.java)
        assertEquals("Hayk Grigoryan", payment.findViewById<TextView>(R.id.account_id).text.toString())

        ServiceScreens.pay(payment, "2500", "123456")
        assertEquals(0, BigDecimal("17450").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, LegacyRoutes.owedTo(AppLauncher.server, OlderPayRoutes.TAXI, "77001")!!.signum())
    }
}

/**
 * The job "repay a loan at another bank or credit company": the payments screen's loan tile offers banks and credit
 * companies, the banks come from /Misc/GetLoanBanks, the loan is found by its agreement number (/InvokeService/Run/Check) and the PIN
 * confirms the repayment (/InvokeService/Run/Payment), which lowers the loan and takes the amount and the bank's fee.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OtherBankLoanTest {
    companion object {
        const val PAYER = "37499333744"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 60_000)
            LoanRepaymentRoutes.addLoan(AppLauncher.server, LoanRepaymentRoutes.ARAGATS_BANK, "LN-2024-118", "Gayane Mkrtchyan", 250_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLoanAtAnotherBankIsRepaid() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val choice = LegacyScreens.open(ServiceScreens.tile(R.id.loan_repayment_lay), LoanRepayment::class.java)
        choice.findViewById<View>(R.id.banks).performClick()
        val banks = LegacyScreens.open(choice, BanksActivity::class.java)
        AppLauncher.waitUntil("the banks") { "Aragats Bank" in ServiceScreens.shown(banks.findViewById(R.id.emoney_recycler_view)) }
        banks.findViewById<EditText>(R.id.txt_agreement).setText("LN-2024-118")
        LegacyScreens.tap(banks, "Next")
        val repayment = LegacyScreens.open(banks, OnlineLoanRepaymentDetailsActivity::class.java)

        repayment.findViewById<EditText>(R.id.txt_debt_amount).setText("50000")
        LegacyScreens.tap(repayment, "Pay")
        LegacyScreens.confirmWithPin(repayment, "123456")
        AppLauncher.waitUntil("the success message") { LegacyScreens.shownMessage() == "The loan repayment is done" }
        assertEquals(0, BigDecimal("9900").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(0, BigDecimal("200000").compareTo(LoanRepaymentRoutes.owedOn(AppLauncher.server, LoanRepaymentRoutes.ARAGATS_BANK, "LN-2024-118")))

        // the credit companies (/Misc/GetULCCompany) on the same choice
        choice.findViewById<View>(R.id.companies).performClick()
        val companies = LegacyScreens.open(choice, OnlineLoanRepaymentCompaniesActivity::class.java)
        AppLauncher.waitUntil("the companies") { "Quick Credit" in ServiceScreens.shown(companies.findViewById(R.id.emoney_recycler_view)) }
    }
}

/** A group's loan at a bank not looked up by agreement, opened as BookmarkOpenHelper opens it: the fee comes from /InvokeService/GetService. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class GroupLoanFeeTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499333745", "Secret-1", "123456", 60_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aGroupsLoanShowsTheAmountWithTheFee() {
        AppLauncher.signIn("37499333745", "Secret-1")
        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), OnlineLoanRepaymentDetailsActivity::class.java)
            .putExtra(BookmarkOpenHelper.EXTRA_BOOKMARK_ID, "7")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_BANK_ID, "175")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_BANK_NAME, "Shant Bank")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_BANK_TYPE, "loanbankextphone")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_BORROWER, "Gayane Mkrtchyan")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_CONTRACT_NUMBER, "SH-77")
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_SERVICE_ID, 16)
            .putExtra(OnlineLoanRepaymentDetailsActivity.EXTRA_IS_FROM_GROUPS_LOANS, true)
            .putExtra("serviceName", "Shant Bank")
        val repayment = Robolectric.buildActivity(OnlineLoanRepaymentDetailsActivity::class.java, intent).setup().get()

        repayment.findViewById<EditText>(R.id.txt_debt_amount).setText("50000")
        AppLauncher.waitUntil("the total with the fee") { repayment.findViewById<TextView>(R.id.txt_total_money).text.toString() == "50,100.00 AMD" }
    }
}
