package am.imwallet.android

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankCardModel
import am.imwallet.server.BankingRoutes
import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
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
    const val PIN = "2580"
    lateinit var clientCard: String
    lateinit var otherCard: String

    fun seed() {
        val server = AppLauncher.server
        val client = server.addUser(CLIENT, "Secret-3", PIN, 10_000)
        clientCard = BankingRoutes.addCard(client, "4083060012345678", "321", "AMD", 150_000)
        BankingRoutes.addAccount(client, "2050022000123456", "USD", 1_200)
        BankingRoutes.addDeposit(client, "2470011000765432", "AMD", 2_000_000, "9.5", "01/06/2027")
        BankingRoutes.addLoan(client, BankingRoutes.LOAN, "L-1001", "AMD", 3_000_000, 2_400_000)
        BankingRoutes.addLoan(client, BankingRoutes.CREDIT_LINE, "CL-77", "AMD", 500_000, 120_000)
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

    /** The banking tab as MainActivity shows it: BankingFragment in a host activity, resumed. */
    fun showBankingTab(): BankingFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        return activity.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
    }

    /** The view model the tab holds (BankingFragment's own, by viewModel()). */
    fun viewModelOf(tab: BankingFragment): BankingViewModel = ViewModelProvider(tab)[BankingViewModel::class.java]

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

/** Job 56: a bank client's products arrive in the banking tab's sections. */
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
            "1,200.00 USD", "2,000,000.00 AMD", "L-1001", "2,400,000.00 AMD", "CL-77", "120,000.00 AMD", "10,000.00 AMD")
    }
}

/** Job 57: a card blocked through the app is blocked at the bank, shows so, and is unblocked again. */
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
        AppLauncher.signIn(Bank.CLIENT, "Secret-3")
        val tab = Bank.showBankingTab()
        Bank.waitForTexts(tab, Bank.clientCard, "Active")
        val viewModel = Bank.viewModelOf(tab)
        val user = AppLauncher.server.getUser(Bank.CLIENT)

        // The card's block dialog offers the bank's reasons; the user picks the temporary one and confirms with the PIN.
        viewModel.selectedBankCard = viewModel.card()
        viewModel.getBlockCardReasons()
        AppLauncher.waitUntil("the block reasons") { viewModel.blockReasonsLiveData.value is IdramSuccess }
        viewModel.selectedBlockReasonId = (viewModel.blockReasonsLiveData.value as IdramSuccess).data.first { it.blockingType == 1 }.id
        viewModel.blockBankCard(Bank.PIN)
        // the tab reloads its cards on success: the card shows as blocked
        Bank.waitForTexts(tab, Bank.clientCard, "Temporary blocked")
        assertEquals(BankingRoutes.CARD_BLOCKED_TEMPORARY, BankingRoutes.cardStatus(user, Bank.clientCard))

        viewModel.unblockBankCard(viewModel.card().number!!, Bank.PIN)
        Bank.waitForTexts(tab, Bank.clientCard, "Active")
        assertEquals(BankingRoutes.CARD_ACTIVE, BankingRoutes.cardStatus(user, Bank.clientCard))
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
