package am.imwallet.android

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.withdraw.BankCashWithdraw
import am.imwallet.android.activity.withdraw.BankAccount
import am.imwallet.android.activity.withdraw.BankCardTransfer
import am.imwallet.android.activity.withdraw.BankDepositAccount
import am.imwallet.android.activity.withdraw.SelectDepositAccountActivity
import am.imwallet.android.activity.withdraw.IdramBranch
import am.imwallet.android.activity.withdraw.WithdrawIdramBranchActivity
import am.imwallet.android.activity.withdraw.SelectWithdrawBankActivity
import am.imwallet.android.activity.withdraw.SelectWithdrawCacheServiceActivity
import am.imwallet.android.data.ServiceCommissionModel
import am.imwallet.server.LegacyRoutes
import am.imwallet.server.LegacyTransferRoutes
import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The legacy screens of a transfer to a bank card as a user goes through them. */
private object CardScreens {

    /** The search screen as the "bank card" entry opens it (or as the intent says), the card number typed, "next" pressed and the number confirmed. */
    fun search(card: String, intent: Intent = Intent(ApplicationProvider.getApplicationContext<Context>(), TransferSearchActivity::class.java)
        .putExtra("service", ServiceCommissionModel().apply { serviceId = LegacyRoutes.BANK_CARD })): TransferSearchActivity {
        val search = Robolectric.buildActivity(TransferSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.info_field).setText(card)
        LegacyScreens.tap(search, "Next")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
        return search
    }

    /** The transfer screen that the search opens for the card, the amount typed; returned once the fee is shown. */
    fun transfer(card: String, amount: String, fee: String, search: TransferSearchActivity = search(card)): BankCardTransfer {
        val transfer = Robolectric.buildActivity(BankCardTransfer::class.java, LegacyScreens.started(search, BankCardTransfer::class.java)).setup().get()
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        AppLauncher.waitUntil("the fee") { transfer.findViewById<TextView>(R.id.txt_debt_commission).text.startsWith(fee) }
        return transfer
    }

    /**
     * Names the receiver (Aram Hakobyan) on a cash pick-up form and goes on; on the transfer screen that opens, types
     * 5 000 (5 300 with the fee) and confirms with the PIN.
     */
    fun <T : Activity> sendCash(form: Activity, transferScreen: Class<T>): T {
        form.findViewById<EditText>(R.id.txt_name).setText("Aram")
        form.findViewById<EditText>(R.id.txt_surname).setText("Hakobyan")
        form.findViewById<EditText>(R.id.txt_notes).setText("For the rent")
        LegacyScreens.tap(form, "Next")
        val transfer = LegacyScreens.open(form, transferScreen)
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText("5000")
        assertEquals("5,300.00 AMD", transfer.findViewById<TextView>(R.id.txt_total_money).text.toString())
        LegacyScreens.tap(transfer, "Transfer")
        LegacyScreens.confirmWithPin(transfer, "123456")
        return transfer
    }
}

/**
 * The job "transfer to a bank card" on the legacy screens: the story button asks the service's fee rules
 * (Service/GetService) and opens the search screen, which checks the card (/InvokeService/Run/Check)
 * and names its bank (/Banks/GetCardByNumber), the transfer screen reads the fee rules (Run/Check) and shows the total,
 * the PIN screen confirms and the server debits amount plus fee and credits the card (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyCardTransferTest {
    companion object {
        const val SENDER = "37499333666"
        const val CARD = "4083060012345670"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 50_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun transferTakesAmountAndFeeFromTheWalletAndCreditsTheCard() {
        val main = StoryButtons.press(SENDER, "Secret-1", "123456", "To a card")
        val searchIntent = StoryPages.started(main)
        assertEquals(TransferSearchActivity::class.java.name, searchIntent.component!!.className)
        val search = CardScreens.search("4083 0600 1234 5670", searchIntent)
        val transfer = CardScreens.transfer("4083 0600 1234 5670", "10000", "200", search)
        assertEquals("Sevan Bank", transfer.findViewById<TextView>(R.id.txt_bank_name).text.toString())
        assertEquals("10,200.00 AMD", transfer.findViewById<TextView>(R.id.txt_total_money).text.toString())
        LegacyScreens.tap(transfer, "Transfer")

        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        val sender = AppLauncher.server.getUser(SENDER)
        assertEquals(0, BigDecimal("39800").compareTo(sender.balance))
        assertEquals(0, BigDecimal("10000").compareTo(LegacyRoutes.receivedOnCard(AppLauncher.server, CARD)))
        assertEquals(CARD, sender.history.last()["Account"].asString)
        assertEquals("200", sender.history.last()["Commission"].asString)

        // after the payment (its PIN confirmation reloads the app's modules) a story's button still opens its screen
        StoryButtons.press(main, "To a card")
        assertEquals(TransferSearchActivity::class.java.name, StoryPages.started(main).component!!.className)
    }
}

/** What the server refuses in a transfer to a bank card, as the legacy screens show it (payments confirmed by the saved PIN). */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyCardTransferRulesTest {
    companion object {
        const val SENDER = "37499333777"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 20_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCardNumberFailingTheLuhnRuleAndATransferPastTheBalanceAreRefused() {
        AppLauncher.signIn(SENDER, "Secret-1")
        GlobalContext.get().get<UserViewModel>().saveUserPin("123456")
        val preferences = GlobalContext.get().get<PreferencesManager>()
        preferences.insert("userSelectedSettings", preferences.getUserSettings().apply { payWithPin = false })
        val sender = AppLauncher.server.getUser(SENDER)

        val search = CardScreens.search("4176 5400 9876 5437")
        AppLauncher.waitUntil("the card refusal") { LegacyScreens.shownMessage() == "The card number is not valid" }
        assertNull(shadowOf(search).peekNextStartedActivity())

        // 19 900 AMD and the fee of 200 are more than the 20 000 in the wallet.
        val transfer = CardScreens.transfer("4176 5400 9876 5436", "19900", "200")
        LegacyScreens.tap(transfer, "Transfer")
        AppLauncher.waitUntil("the balance refusal") { LegacyScreens.shownMessage() == "Not enough money in the wallet" }
        assertEquals(0, BigDecimal("20000").compareTo(sender.balance))
        assertEquals(0, sender.history.size)
    }
}

/**
 * The job "send cash for pick-up at a branch" from its story button: the button asks the service's fee rules
 * (Service/GetService), the receiver's name and notes are typed, the transfer screen shows the fee and the total, the
 * PIN screen confirms and the server takes amount plus fee and keeps the cash for the receiver (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyCashPickUpTest {
    companion object {
        const val SENDER = "37499333999"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 20_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cashForPickUpTakesAmountAndFeeFromTheWalletAndWaitsForTheReceiver() {
        val main = StoryButtons.press(SENDER, "Secret-1", "123456", "Cash pick-up")
        val form = Robolectric.buildActivity(WithdrawIdramBranchActivity::class.java, StoryPages.started(main)).setup().get()
        val transfer = CardScreens.sendCash(form, IdramBranch::class.java)

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.payment_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("14700").compareTo(AppLauncher.server.getUser(SENDER).balance))
        assertEquals(0, BigDecimal("5000").compareTo(LegacyTransferRoutes.waitingFor(AppLauncher.server, "Aram Hakobyan").single()))
    }
}

/**
 * The job "send cash for pick-up at a bank" from the older pay-and-transfer page: its bank-cash tile lists the banks
 * (InvokeService/GetServices "withdrawbankcash"), the receiver is named at the chosen bank, the transfer screen shows
 * the fee and the total, the PIN screen confirms and the server takes amount plus fee and keeps the cash at that bank
 * for the receiver (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyBankCashPickUpTest {
    companion object {
        const val SENDER = "37499334001"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 20_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun cashForPickUpAtABankTakesAmountAndFeeFromTheWalletAndWaitsForTheReceiver() {
        StoryPages.openHome(SENDER, "Secret-1", "123456")
        // the older pay-and-transfer page as the older main screen's pay button opens it
        val intent = Intent(ApplicationProvider.getApplicationContext<Context>(), PaymentAndServicesActivity::class.java)
            .putExtra(PaymentAndServicesActivity.WITH_TRANSACTION_EXTRA, true)
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java, intent).setup().get()
        payments.findViewById<View>(R.id.bank_for_cashout_lay).performClick()

        val select = LegacyScreens.open(payments, SelectWithdrawCacheServiceActivity::class.java)
        LegacyScreens.tapItem(select.findViewById(R.id.banks_recycler_view), 1)
        val transfer = CardScreens.sendCash(select, BankCashWithdraw::class.java)
        assertEquals("Masis Bank", transfer.findViewById<TextView>(R.id.txt_bank_name).text.toString())
        AppLauncher.waitUntil("the success message") { LegacyScreens.shownMessage()?.startsWith("Bank cash-out successfully") == true }
        val sender = AppLauncher.server.getUser(SENDER)
        assertEquals(0, BigDecimal("14700").compareTo(sender.balance))
        assertEquals(0, BigDecimal("5000").compareTo(LegacyTransferRoutes.waitingFor(AppLauncher.server, "Aram Hakobyan").single()))
        assertEquals(LegacyTransferRoutes.MASIS_BANK_CASH_OUT, sender.history.last()["ServiceId"].asInt)
    }
}

/**
 * The job "transfer to a bank account" on the legacy screens: the account number names its bank
 * (/Banks/GetBankInfoByAccountNumber), the server checks the account and answers its holder (/InvokeService/Run/Check),
 * the transfer screen reads the fee rules (Run/Check), the PIN screen confirms and the server debits amount plus fee
 * and credits the account (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyAccountTransferTest {
    companion object {
        const val SENDER = "37499333888"
        const val ACCOUNT = "2470012345678901"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 100_000)
            LegacyRoutes.addBankAccount(AppLauncher.server, ACCOUNT, "Aram", "Hakobyan")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun transferTakesAmountAndFeeFromTheWalletAndCreditsTheAccount() {
        AppLauncher.signIn(SENDER, "Secret-1")
        val select = Robolectric.buildActivity(SelectWithdrawBankActivity::class.java).setup().get()
        // The user types the number: under three digits no bank is shown, then its prefix names one.
        select.findViewById<EditText>(R.id.txt_account_number).setText(ACCOUNT.take(2))
        assertEquals(View.GONE, select.findViewById<View>(R.id.bank_logo_lay).visibility)
        select.findViewById<EditText>(R.id.txt_account_number).setText(ACCOUNT)
        AppLauncher.waitUntil("the bank") { select.findViewById<View>(R.id.bank_logo_lay).visibility == View.VISIBLE }
        LegacyScreens.tap(select, "Next")

        val transfer = Robolectric.buildActivity(BankAccount::class.java, LegacyScreens.started(select, BankAccount::class.java)).setup().get()
        assertEquals("Sevan Bank", transfer.findViewById<TextView>(R.id.service_title).text.toString())
        assertEquals("Aram Hakobyan", transfer.findViewById<TextView>(R.id.txt_account_id).text.toString())
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText("25000")
        transfer.findViewById<EditText>(R.id.txt_notes).setText("Rent for December")
        AppLauncher.waitUntil("the fee") { transfer.findViewById<TextView>(R.id.txt_debt_commission).text.startsWith("300") }
        LegacyScreens.tap(transfer, "Transfer")
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        val sender = AppLauncher.server.getUser(SENDER)
        assertEquals(0, BigDecimal("74700").compareTo(sender.balance))
        assertEquals(0, BigDecimal("25000").compareTo(LegacyRoutes.receivedOnAccount(AppLauncher.server, ACCOUNT)))
        assertEquals(ACCOUNT, sender.history.last()["Account"].asString)
    }
}

/**
 * The job "transfer to a deposit at another bank" on the legacy screens: the deposit screen lists the banks
 * (/Banks/GetDepositBanks), the server checks the deposit's agreement code and answers its holder and fee rules
 * (/InvokeService/Run/Check), the transfer screen shows fee and total, the PIN screen confirms and the server debits
 * amount plus fee and credits the deposit (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyDepositTransferTest {
    companion object {
        const val SENDER = "37499333990"
        const val DEPOSIT = "DA-2470077"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 50_000)
            LegacyTransferRoutes.addDeposit(AppLauncher.server, LegacyTransferRoutes.SEVAN_BANK_DEPOSIT, DEPOSIT, "Aram", "Hakobyan", null, null)
        }

        /** The home tab (which keeps the user's data for the older screens), then the deposit screen as the older pay-and-transfer list opens it, with the bank tapped in its list as a user does. */
        fun depositScreen(sender: String, bank: String): SelectDepositAccountActivity {
            StoryPages.openHome(sender, "Secret-1", "123456")
            val select = Robolectric.buildActivity(SelectDepositAccountActivity::class.java).setup().get()
            val banks = select.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.banks_recycler_view)
            AppLauncher.waitUntil("the banks") { banks.adapter != null && banks.childCount > 0 }
            val found = (0 until banks.adapter!!.itemCount).first { position ->
                banks.scrollToPosition(position)
                AppLauncher.waitUntil("bank $position") { banks.findViewHolderForAdapterPosition(position) != null }
                banks.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.txt_item).text.toString() == bank
            }
            banks.findViewHolderForAdapterPosition(found)!!.itemView.findViewById<View>(R.id.lay_item).performClick()
            return select
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun transferTakesAmountAndFeeFromTheWalletAndCreditsTheDeposit() {
        val select = depositScreen(SENDER, "Sevan Bank")
        select.findViewById<EditText>(R.id.txt_deposit_account).setText(DEPOSIT)
        select.findViewById<View>(R.id.btn_search).performClick()

        val transfer = LegacyScreens.open(select, BankDepositAccount::class.java)
        assertEquals("Sevan Bank", transfer.findViewById<TextView>(R.id.txt_bank_name).text.toString())
        // the fee check for the source answered: "Please wait" gone, the fee and the total shown for the amount
        AppLauncher.waitUntil("the fee check") { ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.ownerActivity == transfer && it.isShowing } }
        // the idle page has a word in every label it shows (the rate row, with no rate in the answer, stays hidden)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(transfer.window.decorView))
        transfer.findViewById<EditText>(R.id.txt_amount).setText("30000")
        assertEquals("200.00 AMD", transfer.findViewById<TextView>(R.id.txt_commission).text.toString())
        transfer.findViewById<TextView>(R.id.transfer_button).apply { assertEquals(transfer.getString(R.string.transfer_key), text.toString()) }.performClick()
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("19800").compareTo(AppLauncher.server.getUser(SENDER).balance))
        assertEquals(0, BigDecimal("30000").compareTo(LegacyTransferRoutes.receivedOnDeposit(AppLauncher.server, LegacyTransferRoutes.SEVAN_BANK_DEPOSIT, DEPOSIT)))
    }
}

/**
 * The same job at a bank that finds its deposits by contract number and the holder's phone ("depositphone"): a phone
 * not the holder's is refused; the holder's opens the transfer screen, which shows the deposit's currency and the
 * last day it takes replenishments in the account number and deposit currency rows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyDepositByPhoneTest {
    companion object {
        const val SENDER = "37499333991"
        const val CONTRACT = "MC-880041"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 50_000)
            LegacyTransferRoutes.addDeposit(AppLauncher.server, LegacyTransferRoutes.MASIS_BANK_DEPOSIT, CONTRACT, "Lilit", "Sargsyan", "077123456", "30/06/2027")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun holdersPhoneOpensTheTransferWithTheCurrencyAndTheReplenishmentEndDate() {
        val select = LegacyDepositTransferTest.depositScreen(SENDER, "Masis Bank")
        select.findViewById<EditText>(R.id.txt_deposit_account).setText(CONTRACT)
        select.findViewById<EditText>(R.id.txt_passport_id).setText("AN0123456")
        select.findViewById<EditText>(R.id.txt_phone_number).setText("077999999")
        select.findViewById<View>(R.id.btn_search).performClick()
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "The phone number is not the deposit holder's" }
        assertNull(shadowOf(select).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().dismiss()
        select.findViewById<EditText>(R.id.txt_phone_number).setText("077123456")
        select.findViewById<View>(R.id.btn_search).performClick()

        val transfer = LegacyScreens.open(select, BankDepositAccount::class.java)
        AppLauncher.waitUntil("the fee check") { ShadowDialog.getShownDialogs().filterIsInstance<ProgressDialog>().none { it.ownerActivity == transfer && it.isShowing } }
        // the account number and deposit currency rows show the currency and the replenishment end date, each under its label
        assertEquals(transfer.getString(R.string.currency_key), transfer.findViewById<TextView>(R.id.txt_account_number_info).text.toString())
        assertEquals("AMD", transfer.findViewById<TextView>(R.id.txt_account_number).text.toString())
        assertEquals(transfer.getString(R.string.deposit_replenishment_end_date_key), transfer.findViewById<TextView>(R.id.txt_deposit_currency_info).text.toString())
        assertEquals("30/06/2027", transfer.findViewById<TextView>(R.id.txt_deposit_currency).text.toString())
        assertEquals(emptyList<String>(), AppLauncher.blankViews(transfer.window.decorView))
    }
}
