package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.compose.view.DepositDetailSectionView
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.base.OpenFragmentListener
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.util.DialogFragmentFactory
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.server.BankingRoutes
import am.imwallet.server.LegacyBankRoutes
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.runBlocking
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.math.BigDecimal

/**
 * The banking tab's jobs against the server's stand-in (BankingRoutes), through BankingFragment and the view model it
 * uses: "see my bank products overview" and "manage a bank card" (block, unblock, CVV). One sign-in per class: the
 * app's HTTP client keeps the first session of its JVM (the library di module's NetworkSystemManager), and each test
 * class runs in its own JVM.
 */
private object Bank {
    const val CLIENT = "37499300300"
    const val OTHER = "37499300301"
    const val NO_CLIENT = "37499300302"
    const val PIN = "258025"
    lateinit var clientCard: String
    lateinit var secondCard: String
    lateinit var otherCard: String

    fun seed() {
        val server = AppLauncher.server
        val client = server.addUser(CLIENT, "Secret-3", PIN, 10_000)
        clientCard = BankingRoutes.addCard(client, "4083060012345678", "321", "AMD", 150_000)
        secondCard = BankingRoutes.addCard(client, "4083060087654321", "654", "USD", 700)
        BankingRoutes.addAccount(client, "2050022000123456", "USD", 1_200)
        BankingRoutes.addDeposit(client, "2470011000765432", "AMD", 2_000_000, "9.5", "01/06/2027")
        BankingRoutes.addLoan(client, BankingRoutes.LOAN, "L-1001", "AMD", 3_000_000, 2_400_000)
        BankingRoutes.addLoan(client, BankingRoutes.LOAN, "L-1002", "AMD", 900_000, 600_000)
        BankingRoutes.addLoan(client, BankingRoutes.CREDIT_LINE, "CL-77", "AMD", 500_000, 120_000)
        BankingRoutes.addBond(client, "B-501", "BND-0501", "USD", 4, 1_000, "8", "15/03/2025", "15/03/2030")
        val other = server.addUser(OTHER, "Secret-4", "1111", 0)
        otherCard = BankingRoutes.addCard(other, "5100990011112222", "999", "AMD", 5_000)
        server.addUser(NO_CLIENT, "Secret-5", "2222", 0)
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()

    /** Signs in and loads the whole tab as BankingFragment does (onCreate, then onViewCreated), until no section loads. */
    fun openBankingTab(phone: String, password: String): BankingViewModel {
        AppLauncher.signIn(phone, password)
        val viewModel = GlobalContext.get().get<BankingViewModel>()
        viewModel.initDefaultPositions(context)
        viewModel.getBankingWholeData(context)
        AppLauncher.waitUntil("the banking sections") {
            val sections = viewModel.bankingMainLiveData.value
            !sections.isNullOrEmpty() && sections.none { it.mainData !is IdramSuccess && it.mainData !is IdramError }
        }
        return viewModel
    }

    /** From the launcher: the client's PIN, the main page, and its bottom bar's banking tab. */
    fun openTabFromLauncher(phone: String = CLIENT, password: String = "Secret-3"): Pair<MainActivity, BankingFragment> {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN, phone, password, PIN))
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_banking
        return main to Unlock.waitForTab(main, BankingFragment::class.java)
    }

    /** A section's products lie stacked on the tab: the first tap on one spreads them, the second opens its page. */
    fun openProduct(tab: BankingFragment, number: String) {
        AppLauncher.click(tab, number)
        AppLauncher.click(tab, number)
    }

    /** The statement page's "generate" for the default period: the bank's PDF document, once it names what it should. */
    fun statement(tab: BankingFragment, wanted: String) {
        AppLauncher.click(tab, tab.getString(R.string.generate_key))
        val statement = File(tab.requireContext().getExternalFilesDir(null), "Statement.pdf")
        AppLauncher.waitUntil("the statement") { statement.exists() && wanted in statement.readText(Charsets.ISO_8859_1) }
        assertTrue(statement.readText(Charsets.ISO_8859_1).startsWith("%PDF"))
    }

    /** The banking tab as MainActivity shows it: BankingFragment in a host activity, resumed. */
    fun showBankingTab(): BankingFragment {
        val activity = Robolectric.buildActivity(MainPage::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        return activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
    }

    /** Presses the positive button of the dialog the tab shows. */
    fun pressOk(tab: BankingFragment) {
        AppLauncher.waitUntil("the dialog") { tab.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        tab.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last { it.view != null }
            .requireView().findViewById<View>(R.id.positive_btn).performClick()
    }

    /** Waits until the tab's Compose content shows all these texts (laid out as a frame would). */
    fun waitForTexts(tab: BankingFragment, vararg wanted: String) {
        val root = (tab.requireView() as ViewGroup).getChildAt(0) as ViewRootForTest
        fun texts(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }
        AppLauncher.waitUntil(wanted.joinToString()) {
            root.measureAndLayoutForTest()
            texts(root.semanticsOwner.unmergedRootSemanticsNode).let { shown -> wanted.all { it in shown } }
        }
    }
}

private fun BankingViewModel.section(type: BankingSectionType): IdramResult<BankingItemModel>? =
    bankingMainLiveData.value?.first { it.sectionData.sectionType == type }?.mainData

private fun BankingViewModel.card(): BankCardModel =
    (section(BankingSectionType.CARDS) as IdramSuccess).data.firstItem as BankCardModel

/** A bank client's products (bonds too) arrive in the banking tab's sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class BankingJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bankClientSeesCardsAccountsDepositsAndLoans() {
        AppLauncher.signIn(Bank.CLIENT, "Secret-3")
        val tab = Bank.showBankingTab()
        Bank.waitForTexts(tab, "Visa Classic", Bank.clientCard, "150,000.00 AMD", "Active", "Current account", "2050022000123456",
            "1,200.00 USD", "2,000,000.00 AMD", "L-1001", "2,400,000.00 AMD", "CL-77", "120,000.00 AMD", "10,000.00 AMD",
            "Coupon bond", "BND-0501", "4,000.00 USD")
        // a section's title takes no action (it once offered to delete a card named by the title)
        AppLauncher.click(tab, tab.getString(R.string.idbank_accounts_key))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.childFragmentManager.fragments.none { it is DialogFragmentFactory })
        // the bond's page: its term and its next coupon (a quarter of 8% of 4,000 USD), paid to the USD account
        Bank.openProduct(tab, "BND-0501")
        Screens.click(tab.getString(R.string.details_key))
        Screens.waitForText("15/03/2025-15/03/2030")
        assertTrue(Screens.texts().containsAll(listOf("80.00 USD", "2050022000123456")))
    }
}

/**
 * The client's second card, from the launcher: its page (the card slider, opened on it) shows its details; blocked
 * from there it is blocked at the bank (the first card stays active) and shows so until unblocked; its statement is the bank's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class BankCardJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun blockedCardIsBlockedAtTheBankAndShowsSoUntilUnblocked() {
        val (main, tab) = Bank.openTabFromLauncher()
        Bank.waitForTexts(tab, Bank.clientCard, Bank.secondCard)
        Bank.openProduct(tab, Bank.secondCard)
        Screens.click(tab.getString(R.string.details_key))
        Screens.waitForText("205087654321")
        // the USD card's 700 at the central bank's 387.50
        Screens.waitForText("271,250.00 AMD")
        Screens.click(tab.getString(R.string.main_key))
        val user = AppLauncher.server.getUser(Bank.CLIENT)

        // block: the bank's reasons, the temporary one, confirmed and the PIN given
        Screens.click(tab.getString(R.string.block_card_key))
        Screens.click("Temporary block")
        Screens.click(tab.getString(R.string.block_card_button_title_key))
        Bank.pressOk(tab)
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        AppLauncher.waitUntil("the card blocked") { BankingRoutes.cardStatus(user, Bank.secondCard) == BankingRoutes.CARD_BLOCKED_TEMPORARY }
        assertEquals(BankingRoutes.CARD_ACTIVE, BankingRoutes.cardStatus(user, Bank.clientCard))
        Screens.waitForText(tab.getString(R.string.temporarily_blocked_info_key))
        Bank.pressOk(tab)

        // its status line: unblock, confirmed and the PIN given
        Screens.click(tab.getString(R.string.unblock_card_key))
        Bank.pressOk(tab)
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        AppLauncher.waitUntil("the card unblocked") { BankingRoutes.cardStatus(user, Bank.secondCard) == BankingRoutes.CARD_ACTIVE }

        // the card's statement for the default period
        Screens.click(tab.getString(R.string.monthly_email_statements))
        Bank.statement(tab, "Statement of ${Bank.secondCard}")

        // back on the card's page, its top-up: the form named for it; more than the wallet holds is refused, moving nothing
        AppLauncher.waitUntil("the card's page") {
            tab.getString(R.string.block_card_key) in Screens.texts() || false.also { main.onBackPressedDispatcher.onBackPressed() }
        }
        AppLauncher.click(tab, tab.getString(R.string.top_up_key))
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        val form = main.currentFragment() as PaymentFragment
        Screens.waitForText(tab.getString(R.string.card_topup_key))
        Screens.type("Amount", "25000")
        Screens.click(tab.getString(R.string.pay_now_key))
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        AppLauncher.waitUntil("the refusal") { form.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        val refusal = form.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last().requireView()
        assertTrue(AppLauncher.texts(refusal).any { it.startsWith("Insufficient funds") })
        assertEquals(0, BigDecimal("10000").compareTo(user.balance))
        assertEquals("700.00", BankingRoutes.cards(user).first { it["Number"].asString == Bank.secondCard }["Balance"].asString)
        // then 3,875 AMD from the wallet: 10 USD at the central bank's 387.50
        refusal.findViewById<View>(R.id.positive_btn).performClick()
        Screens.type(if ("25000" in Screens.texts()) "25000" else "25,000", "3875")
        Screens.click(tab.getString(R.string.pay_now_key))
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        AppLauncher.waitUntil("the top-up") { BankingRoutes.cards(user).first { it["Number"].asString == Bank.secondCard }["Balance"].asString == "710.00" }
        assertEquals(0, BigDecimal("6125").compareTo(user.balance))
    }
}

/**
 * The client's USD account, from the launcher: its page (the account as Banking/GetClientAccountsInfoMobile gives
 * it) offers transfer and top-up, its details give the balance in drams, and its statement is the bank's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class BankAccountJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAccountsPageOffersItsJobsAndTheBanksStatement() {
        val (main, tab) = Bank.openTabFromLauncher()
        Bank.openProduct(tab, "2050022000123456")
        Screens.waitForText(tab.getString(R.string.pay_or_transfer_key))
        Screens.waitForText(tab.getString(R.string.top_up_key))
        // 1,200 USD at the central bank's 387.50
        Screens.click(tab.getString(R.string.details_key))
        Screens.waitForText("465,000.00 AMD")
        Screens.click(tab.getString(R.string.main_key))
        Screens.click(tab.getString(R.string.monthly_email_statements))
        Bank.statement(tab, "Statement of 2050022000123456")

        // back on the account's page, its top-up: the form named for it, 3,875 AMD paid from the wallet with the PIN
        main.onBackPressedDispatcher.onBackPressed()
        Screens.click(tab.getString(R.string.top_up_key))
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.waitForText(tab.getString(R.string.account_topup_key))
        Screens.type("Amount", "3875")
        Screens.click(tab.getString(R.string.pay_now_key))
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        val user = AppLauncher.server.getUser(Bank.CLIENT)
        // 10 USD at the central bank's 387.50
        AppLauncher.waitUntil("the top-up") { BigDecimal("1210").compareTo(BankingRoutes.accountBalance(user, "2050022000123456", "USD")) == 0 }
        assertEquals(0, BigDecimal("6125").compareTo(user.balance))
    }
}

/**
 * The client's second loan, from the launcher: its page (the loan slider, opened on it) shows its details, and its
 * "loan repayment" (service 192, by the loan's contract) pays it off from the wallet through the payment form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class BankLoanPageJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSecondLoanShowsItsDetailsAndIsRepaidFromItsPage() {
        val (main, tab) = Bank.openTabFromLauncher()
        Bank.waitForTexts(tab, "L-1001", "L-1002")
        Bank.openProduct(tab, "L-1002")
        Screens.click(tab.getString(R.string.details_key))
        Screens.waitForText("L-1002")
        assertTrue(Screens.texts().containsAll(listOf("900,000.00 AMD", "600,000.00 AMD")))
        Screens.click(tab.getString(R.string.main_key))
        // its repayment: the payment form, the amount from the wallet, paid with the PIN
        Screens.click(tab.getString(R.string.loan_repayment_key))
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.type("Amount", "5000")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, Bank.PIN)
        val user = AppLauncher.server.getUser(Bank.CLIENT)
        AppLauncher.waitUntil("the repayment") { user.balance.compareTo(BigDecimal("5000")) == 0 }
        val owed = runBlocking { (GlobalContext.get().get<BankingRepo>().getClientLoansMobile(BankingRoutes.LOAN) as ApiSuccess).data.result }
            .associate { it.contract to it.balanceAmount }
        assertEquals(mapOf("L-1001" to "2400000.00", "L-1002" to "595000.00"), owed)
    }
}

/** The card calls' error branch: what the bank refuses reaches the view model as an error and changes nothing; the CVV of an active card. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class BankCardRefusalTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBankRefusesWhatItShould() {
        val viewModel = Bank.openBankingTab(Bank.CLIENT, "Secret-3")
        val user = AppLauncher.server.getUser(Bank.CLIENT)

        // the CVV of an active card is the bank's
        viewModel.getCardCvv(viewModel.card(), false)
        AppLauncher.waitUntil("the CVV") { viewModel.cardCvv.value is IdramSuccess }
        assertEquals("321", (viewModel.cardCvv.value as IdramSuccess).data)

        // a wrong PIN, another user's card, unblocking a card that is not blocked: refused, nothing changes
        viewModel.selectedBankCard = viewModel.card()
        viewModel.selectedBlockReasonId = 1
        viewModel.blockBankCard("0000")
        AppLauncher.waitUntil("the refusal") { viewModel.blockBankCardLiveData.value is IdramError }
        assertEquals("Wrong PIN code", (viewModel.blockBankCardLiveData.value as IdramError).errorModel.message)
        viewModel.selectedBankCard = BankCardModel(number = Bank.otherCard)
        viewModel.selectedBlockReasonId = 1
        viewModel.blockBankCard(Bank.PIN)
        AppLauncher.waitUntil("the refusal") { (viewModel.blockBankCardLiveData.value as? IdramError)?.errorModel?.message == "The card was not found" }
        assertEquals(BankingRoutes.CARD_ACTIVE, BankingRoutes.cardStatus(AppLauncher.server.getUser(Bank.OTHER), Bank.otherCard))
        viewModel.unblockBankCard(Bank.clientCard, Bank.PIN)
        AppLauncher.waitUntil("the refusal") { viewModel.unblockBankCardLiveData.value is IdramError }
        assertEquals("The card is not blocked", (viewModel.unblockBankCardLiveData.value as IdramError).errorModel.message)
        assertEquals(BankingRoutes.CARD_ACTIVE, BankingRoutes.cardStatus(user, Bank.clientCard))
    }
}

/** The tab's branch for a user who is no bank client: the product sections show their empty message. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class BankingNoClientTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() = Bank.seed()
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun userWhoIsNoBankClientSeesEmptySections() {
        val viewModel = Bank.openBankingTab(Bank.NO_CLIENT, "Secret-5")
        for (type in listOf(BankingSectionType.CARDS, BankingSectionType.ACCOUNTS, BankingSectionType.DEPOSITS, BankingSectionType.LOANS)) {
            assertEquals(type.name, IdramErrorEnum.BANKING_EMPTY_ERROR, (viewModel.section(type) as IdramError).errorModel.action)
        }
        assertTrue(viewModel.section(BankingSectionType.WALLET) is IdramSuccess)
    }
}

/**
 * From the launcher: the deposit's page (Banking/GetClientDepositsInfoMobile) shows its contract, and its "top up"
 * opens the payment form, which sends Payment/DepositTransfer with the PIN: the amount moves from the client's account to
 * the deposit.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class, qualifiers = "h2000dp")
class DepositTopUpJobTest {
    companion object {
        const val PHONE = "37499300304"
        const val ACCOUNT = "2470001234500099"

        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-6", Bank.PIN, 0)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "AMD", 300_000)
            LegacyBankRoutes.addDeposit(user, "5100200399", "AMD", 1_000_000, "9.50", "01/02/2026", "01/02/2027", true)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDepositsPageTopsItUpFromTheAccount() {
        val (main, tab) = Bank.openTabFromLauncher(PHONE, "Secret-6")
        Bank.openProduct(tab, "5100200399")
        Screens.click(tab.getString(R.string.details_key))
        Screens.waitForText("01/02/2026-01/02/2027")
        assertTrue(Screens.texts().containsAll(listOf("5100200399", "Deposit with top-ups", "1,000,000.00 AMD")))
        Screens.click(tab.getString(R.string.main_key))
        Screens.click(tab.getString(R.string.top_up_key))
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        // paid from the client's account, the one source the deposit's currency allows
        Screens.waitForText(ACCOUNT)
        Screens.type("Amount", "50000")
        Screens.click(tab.getString(R.string.top_up_key))
        LegacyScreens.confirmWithPin(main, Bank.PIN)

        val user = AppLauncher.server.getUser(PHONE)
        AppLauncher.waitUntil("the top-up") { BigDecimal("1050000").compareTo(LegacyBankRoutes.depositAmount(user, "5100200399")) == 0 }
        assertEquals(0, BigDecimal("250000").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
    }

    @Test
    fun aDepositWithoutItsCapitalizationFlagShowsItsDetails() {
        // the bank leaves Compound out; the interest date then has no title and its row stays out
        val deposit = BankDepositResponseModel(id = "5100200399", openDate = "01/02/2026", endDate = "01/02/2027", interestPaymentDate = "01/02/2027")
        val screen = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        screen.setContent { DepositDetailSectionView(deposit, true) }
        Screens.waitForText("01/02/2026-01/02/2027")
    }
}

/** The tab's host as MainActivity is to it: it opens the pages the tab hands on (the calendar, sharing the PDF); nothing here. */
class MainPage : AppCompatActivity(), OpenFragmentListener {
    override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) = Unit
    override fun closeFragment() = Unit
    override fun switchTab(index: Int) = Unit
    override fun openRootFragment() = Unit
    override fun recreateFragment(tag: String) = Unit
}
