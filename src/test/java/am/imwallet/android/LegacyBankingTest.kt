package am.imwallet.android

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.PinResources
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.banking_new.activity.RequisiteActivity
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.ASSIGN_OR_CHANGE_ALIAS_ACTION
import am.idram.library.util.BANK_DEPOSIT_ACTION
import am.idram.library.util.DialogFragmentFactory
import am.idram.library.util.OPEN_BANK_ACCOUNT_ACTION
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.openPageFromCommonIntent
import am.imwallet.android.activity.banking.AccountDetailsActivity
import am.imwallet.android.activity.banking.AssignOrChangeAliasActivity
import am.imwallet.android.activity.banking.BankDepositActivity
import am.imwallet.android.activity.banking.DepositDetailsActivity
import am.imwallet.android.activity.banking.DepositTopUpActivity
import am.imwallet.android.activity.banking.OpenBankAccountActivity
import am.imwallet.android.activity.banking.VerifyAliasCodeActivity
import am.imwallet.android.activity.syncronization.BanCodeSynchronizationActivity
import am.imwallet.android.activity.syncronization.SsnSynchronizationActivity
import am.imwallet.android.activity.syncronization.SynchronizationChooserActivity
import am.imwallet.android.activity.syncronization.VerificationCodeSynchronizationActivity
import am.imwallet.server.BankClientRoutes
import am.imwallet.server.BankingRoutes
import am.imwallet.server.LegacyBankRoutes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/** The legacy bank-product screens as a user goes through them. */
private object LegacyBankScreens {

    /** The deposit's details, opened as the banking tab opens them (its id in "currentDepositId"), once loaded. */
    fun deposit(id: String): DepositDetailsActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, DepositDetailsActivity::class.java).putExtra(DepositDetailsActivity.CURRENT_DEPOSIT_ID, id)
        val details = Robolectric.buildActivity(DepositDetailsActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the deposit") { details.findViewById<View>(R.id.lay_main).visibility == View.VISIBLE }
        return details
    }

    /** Runs the looper until the activity starts another one, and returns that intent. */
    fun started(activity: Activity, what: Class<*>): Intent {
        AppLauncher.waitUntil(what.simpleName) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.also { assertEquals(what.name, it.component?.className) }
    }

    /** The PIN screen the activity opened: the PIN typed on its pad, checked by the server and handed back. */
    fun confirmPin(activity: Activity, pin: String) {
        val pinIntent = started(activity, ConfirmPinActivity::class.java)
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        val pad = pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        pin.forEach { digit -> pad.findViewById<View>(PinResources.values().first { it.value == "$digit" }.resourceId).performClick() }
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(activity).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
    }

    /** The alias screen for the account as the banking tab's action opens it, the number typed and "get code" pressed. */
    fun askAlias(accountId: String, number: String): AssignOrChangeAliasActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val alias = byAction(host, ASSIGN_OR_CHANGE_ALIAS_ACTION, AssignOrChangeAliasActivity::class.java) {
            putExtra("extraAccountId", accountId)
            putExtra("extraIsChangeMobileNumber", false)
        }
        alias.findViewById<EditText>(R.id.txt_code).setText("+374")
        alias.findViewById<EditText>(R.id.txt_mobile_number).setText(number)
        alias.findViewById<CheckBox>(R.id.checkbox_term).isChecked = true
        tap(alias, R.string.get_code_key)
        return alias
    }

    /** The deposit's top-up screen, opened from its details, the amount typed and "top up" pressed. */
    fun topUp(details: DepositDetailsActivity, amount: String): DepositTopUpActivity {
        details.findViewById<View>(R.id.img_topup).performClick()
        val topUp = Robolectric.buildActivity(DepositTopUpActivity::class.java, started(details, DepositTopUpActivity::class.java)).setup().get()
        topUp.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        topUp.findViewById<View>(R.id.btn_action).performClick()
        return topUp
    }

    /** The text of the app's message dialog on screen, if one is. */
    fun shownMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        return if (dialog.isShowing) dialog.findViewById<TextView>(R.id.dialog_message)?.text?.toString() else null
    }

    /** The account's details, opened as the banking tab opens them (its AccountId in "currentAccountID"), once loaded. */
    fun account(id: String): AccountDetailsActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, AccountDetailsActivity::class.java).putExtra(AccountDetailsActivity.CURRENT_ACCOUNT_ID, id)
        val details = Robolectric.buildActivity(AccountDetailsActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the account") { details.findViewById<View>(R.id.lay_main).visibility == View.VISIBLE }
        return details
    }

    /** The screen an implicit action of the banking tab opens, as the manifest resolves it, built from that intent. */
    fun <T : Activity> byAction(from: FragmentActivity, action: String, what: Class<T>, extras: Intent.() -> Unit): T {
        val intent = from.openPageFromCommonIntent(action).apply(extras)
        assertEquals(what.name, from.packageManager.resolveActivity(intent, 0)?.activityInfo?.name)
        return Robolectric.buildActivity(what, intent).setup().get()
    }

    fun text(activity: Activity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    /** Taps the button of the screen that shows these words, as a user finds it (a blank button is not found). */
    fun tap(activity: Activity, words: Int) = LegacyScreens.tap(activity, activity.getString(words))

    /** The accounts as the banking tab lists them (Banking/GetClientAccountsMobile). */
    fun tabAccounts(): List<BankingAccountModel> = runBlocking {
        (GlobalContext.get().get<BankingRepo>().getClientAccountsMobile() as ApiSuccess).data.result!!
    }
}

/**
 * The job "view a deposit and top it up": the deposit's details (/MyInfo/getClientDepositInfoMobile), the top-up
 * button finds the accounts to pay from (/MyInfo/GetPaymentSource), the top-up screen takes the amount, the PIN screen
 * confirms it and the server moves the money from the account to the deposit (/MyInfo/depositTransfer).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyDepositTopUpTest {
    companion object {
        const val PHONE = "37499410001"
        const val ACCOUNT = "2470001234567890"
        lateinit var contract: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 20_000)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "AMD", 300_000)
            contract = LegacyBankRoutes.addDeposit(user, "5100200300", "AMD", 1_000_000, "9.50", "01/02/2026", "01/02/2027", true)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTopUpMovesTheAmountFromTheAccountToTheDeposit() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val details = LegacyBankScreens.deposit(contract)
        assertEquals("5100200300", LegacyBankScreens.text(details, R.id.txt_contract_code_value))
        assertEquals("1000000.00 AMD", LegacyBankScreens.text(details, R.id.txt_current_balance_value))
        assertEquals("9.50 %", LegacyBankScreens.text(details, R.id.txt_annual_interest_value))
        assertEquals(ACCOUNT, LegacyBankScreens.text(details, R.id.txt_interest_payment_account_value))

        val topUp = LegacyBankScreens.topUp(details, "50000")
        LegacyBankScreens.confirmPin(topUp, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyBankScreens.shownMessage() == topUp.getString(R.string.topup_has_been_done_successfully_key)
        }
        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("1050000").compareTo(LegacyBankRoutes.depositAmount(user, contract)))
        assertEquals(0, BigDecimal("250000").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
        assertEquals(0, BigDecimal("20000").compareTo(user.balance))
        assertEquals(contract, user.history.last()["Account"].asString)
        assertEquals(0, BigDecimal("50000").compareTo(BigDecimal(user.history.last()["Amount"].asString)))
    }
}

/**
 * The job "view account details and requisites": the account's details (/MyInfo/getClientAccountsInfoMobile), then
 * its requisites on the library's requisites screen (Banking/GetBankAccountRequisites).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyAccountDetailsTest {
    companion object {
        const val PHONE = "37499410002"
        const val ACCOUNT = "2470009876543210"
        lateinit var accountId: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0).apply {
                firstName = "Armen"
                lastName = "Sargsyan"
            }
            accountId = LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "USD", 1_250)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theDetailsShowTheAccountAndItsRequisitesNameTheOwner() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // the account as the banking tab lists it: the id it opens the details by, the balance its slider shows as available
        val listed = LegacyBankScreens.tabAccounts().single()
        assertEquals(accountId, listed.accountId)
        assertEquals("1250.00", listed.maxDebit)
        val details = LegacyBankScreens.account(listed.accountId!!)
        assertEquals(ACCOUNT, LegacyBankScreens.text(details, R.id.txt_account_number_value))
        assertEquals("1250.00 USD", LegacyBankScreens.text(details, R.id.txt_balance_value))
        assertEquals("Current account", LegacyBankScreens.text(details, R.id.txt_account_category_name))

        details.findViewById<View>(R.id.lay_requisites).performClick()
        val intent = LegacyBankScreens.started(details, RequisiteActivity::class.java)
        val requisites = Robolectric.buildActivity(RequisiteActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the requisites") {
            (requisites.findViewById<RecyclerView>(R.id.requisites_recycler)?.adapter?.itemCount ?: 0) == 2
        }
        AppLauncher.waitUntil("the requisites on screen") {
            AppLauncher.texts(requisites.window.decorView).containsAll(listOf("Armen Sargsyan", ACCOUNT))
        }
    }
}

/**
 * The job "link my phone number as an account alias": the alias screen as the banking tab's action opens it for the
 * account the tab lists, the number typed and confirmed with the PIN (/Alias/LinkPhone), the code sent by SMS typed on
 * the next screen (/Alias/LinkPhoneConfirmSMS); the account's details then show the number, and the tab's "remove
 * alias" on the account, confirmed with the PIN, unlinks it (Banking/RemoveAlias).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyAliasTest {
    companion object {
        const val PHONE = "37499410003"
        lateinit var accountId: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            accountId = LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, "2470005555000011", "AMD", 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCodeSentToTheNumberLinksItToTheAccount() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val account = LegacyBankScreens.tabAccounts().single()
        val alias = LegacyBankScreens.askAlias(account.accountId!!, "77123456")
        LegacyBankScreens.confirmPin(alias, "123456")

        val verify = Robolectric.buildActivity(VerifyAliasCodeActivity::class.java,
            LegacyBankScreens.started(alias, VerifyAliasCodeActivity::class.java)).setup().get()
        assertEquals("37477123456", LegacyBankScreens.text(verify, R.id.txt_verified_mobile_value))
        val user = AppLauncher.server.getUser(PHONE)
        verify.findViewById<EditText>(R.id.txt_verify_code).setText(LegacyBankRoutes.aliasCode(user))
        LegacyBankScreens.tap(verify, R.string.verify_key)

        AppLauncher.waitUntil("the success message") {
            LegacyBankScreens.shownMessage() == verify.getString(R.string.alias_mobile_successfully_added_alert_key)
        }
        assertEquals("37477123456", LegacyBankRoutes.aliasPhone(user, accountId))
        val details = LegacyBankScreens.account(accountId)
        assertEquals("37477123456", LegacyBankScreens.text(details, R.id.txt_idbank_alias_value))
        // the banking tab's account carries it too
        assertEquals("37477123456", LegacyBankScreens.tabAccounts().single().phone)

        // the banking tab: the account tapped, its alias removed and the PIN given
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, BankingFragment.newInstance(), BankingFragment.BANKING_FRAGMENT_TAG).commitNow()
        val tab = host.supportFragmentManager.findFragmentByTag(BankingFragment.BANKING_FRAGMENT_TAG) as BankingFragment
        val banking = ViewModelProvider(tab)[BankingViewModel::class.java]
        AppLauncher.waitUntil("the accounts") {
            banking.bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == BankingSectionType.ACCOUNTS }?.mainData is IdramSuccess
        }
        val accounts = banking.bankingMainLiveData.value!!.first { it.sectionData.sectionType == BankingSectionType.ACCOUNTS }
        tab.onBankingSectionItemClick(accounts.sectionData, account, 0, (accounts.mainData as IdramSuccess).data)
        tab.deleteAlias(BankingSectionType.ACCOUNTS, account)
        AppLauncher.waitUntil("the dialog") { tab.childFragmentManager.fragments.any { it is DialogFragmentFactory && it.view != null } }
        tab.childFragmentManager.fragments.filterIsInstance<DialogFragmentFactory>().last { it.view != null }
            .requireView().findViewById<View>(R.id.positive_btn).performClick()
        LegacyScreens.confirmWithPin(host, "123456")
        AppLauncher.waitUntil("the alias removed") { banking.removeAliasLiveData.value is IdramSuccess }
        assertNull(LegacyBankRoutes.aliasPhone(user, accountId))
    }
}

/**
 * The job "open a term deposit": the deposit screen as the banking tab's action opens it asks for the offer for its
 * options (/MyInfo/getDepositPatternFiltered) and the accounts to pay from (/MyInfo/GetPaymentSource); with both
 * consents ticked and the PIN confirmed the server opens the deposit from the account (/MyInfo/setDeposit).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyOpenDepositTest {
    companion object {
        const val PHONE = "37499410004"
        const val ACCOUNT = "2470007777000022"

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "AMD", 500_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aDepositOfTheOfferIsOpenedFromTheAccount() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LegacyBankScreens.byAction(host, BANK_DEPOSIT_ACTION, BankDepositActivity::class.java) {
            putExtra("fromBankingPage", true)
        }
        AppLauncher.waitUntil("the offer and the account") {
            screen.findViewById<View>(R.id.lay_main).visibility == View.VISIBLE &&
                LegacyBankScreens.text(screen, R.id.txt_outgoing_account_number).contains(ACCOUNT)
        }
        assertEquals(emptyList<String>(), AppLauncher.blankViews(screen.window.decorView))
        val rate = LegacyBankScreens.text(screen, R.id.txt_deposit_interest_rate)
        screen.findViewById<CheckBox>(R.id.checkbox_term_first).isChecked = true
        screen.findViewById<CheckBox>(R.id.checkbox_term_second).isChecked = true
        LegacyBankScreens.tap(screen, R.string.open_deposit_key)
        LegacyBankScreens.confirmPin(screen, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyBankScreens.shownMessage() == screen.getString(R.string.open_deposit_succeded_key)
        }
        val user = AppLauncher.server.getUser(PHONE)
        val deposit = LegacyBankRoutes.deposits(user).single()
        assertEquals("100000.00", deposit["Amount"].asString)
        assertEquals(rate, deposit["InterestRate"].asString + " " + screen.getString(R.string.percent_simbol))
        assertEquals(0, BigDecimal("400000").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
    }
}

/**
 * The job "open a bank account": the account screen as the banking tab's action opens it (a current account in AMD
 * chosen), both consents ticked and the PIN confirmed; the server opens the account (/MyInfo/SetBankAccount).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyOpenAccountTest {
    companion object {
        const val PHONE = "37499410005"

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.SAVINGS_ACCOUNT, "2470008888000033", "USD", 100)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aClientOfTheBankOpensACurrentAccount() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LegacyBankScreens.byAction(host, OPEN_BANK_ACCOUNT_ACTION, OpenBankAccountActivity::class.java) {}
        assertEquals("AMD", LegacyBankScreens.text(screen, R.id.txt_account_currency))
        screen.findViewById<CheckBox>(R.id.checkbox_confirm_order_card_second).isChecked = true
        screen.findViewById<CheckBox>(R.id.checkbox_open_account_second).isChecked = true
        LegacyBankScreens.tap(screen, R.string.open_a_new_account_key)
        LegacyBankScreens.confirmPin(screen, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyBankScreens.shownMessage() == screen.getString(R.string.account_opened_success_message_key)
        }
        val opened = LegacyBankRoutes.accounts(AppLauncher.server.getUser(PHONE)).last()
        assertEquals(LegacyBankRoutes.CURRENT_ACCOUNT, opened["AccountCategory"].asString)
        assertEquals("AMD", opened["Currency"].asString)
        assertEquals("0.00", opened["Balance"].asString)
    }
}

/** What the bank refuses in a deposit top-up: more than the account paying holds; nothing moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyDepositTopUpRulesTest {
    companion object {
        const val PHONE = "37499410006"
        const val ACCOUNT = "2470001234500066"
        lateinit var contract: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "AMD", 300_000)
            contract = LegacyBankRoutes.addDeposit(user, "5100200366", "AMD", 1_000_000, "9.50", "01/02/2026", "01/02/2027", true)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aTopUpPastTheAccountsBalanceIsRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val topUp = LegacyBankScreens.topUp(LegacyBankScreens.deposit(contract), "300001")
        LegacyBankScreens.confirmPin(topUp, "123456")

        AppLauncher.waitUntil("the refusal") { LegacyBankScreens.shownMessage() == "Not enough money in the account" }
        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("1000000").compareTo(LegacyBankRoutes.depositAmount(user, contract)))
        assertEquals(0, BigDecimal("300000").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
        assertEquals(emptyList<Any>(), user.history)
    }
}

/**
 * A number linked to another account of the same client: the bank asks (177) whether to move it, and when the user
 * agrees it moves the number without another code (/Alias/LinkPhoneConfirm).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyAliasMoveTest {
    companion object {
        const val PHONE = "37499410007"
        lateinit var first: String
        lateinit var second: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            first = LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, "2470005555000077", "AMD", 0)
            second = LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, "2470005555000078", "AMD", 0)
            LegacyBankRoutes.linkAlias(user, first, "37477111222")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aNumberOnTheClientsOtherAccountIsMovedWhenTheUserAgrees() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val alias = LegacyBankScreens.askAlias(second, "77111222")
        LegacyBankScreens.confirmPin(alias, "123456")

        AppLauncher.waitUntil("the question") {
            LegacyBankScreens.shownMessage() == "The number is linked to your account 2470005555000077. Link it to this account instead?"
        }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()
        AppLauncher.waitUntil("the success message") {
            LegacyBankScreens.shownMessage() == alias.getString(R.string.alias_mobile_successfully_added_alert_key)
        }
        val user = AppLauncher.server.getUser(PHONE)
        assertEquals("37477111222", LegacyBankRoutes.aliasPhone(user, second))
        assertNull(LegacyBankRoutes.aliasPhone(user, first))
        assertNull(shadowOf(alias).peekNextStartedActivity())
    }
}

/** A wrong SMS code is refused with the server's message and links nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyAliasWrongCodeTest {
    companion object {
        const val PHONE = "37499410008"
        lateinit var accountId: String

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0)
            accountId = LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, "2470005555000088", "AMD", 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWrongCodeIsRefusedAndLinksNothing() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val alias = LegacyBankScreens.askAlias(accountId, "77123488")
        LegacyBankScreens.confirmPin(alias, "123456")
        val verify = Robolectric.buildActivity(VerifyAliasCodeActivity::class.java,
            LegacyBankScreens.started(alias, VerifyAliasCodeActivity::class.java)).setup().get()
        val user = AppLauncher.server.getUser(PHONE)
        val wrong = LegacyBankRoutes.aliasCode(user)!!.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        verify.findViewById<EditText>(R.id.txt_verify_code).setText(wrong)
        LegacyBankScreens.tap(verify, R.string.verify_key)

        AppLauncher.waitUntil("the refusal") { LegacyBankScreens.shownMessage() == "Wrong verification code" }
        assertNull(LegacyBankRoutes.aliasPhone(user, accountId))
        assertNull(shadowOf(verify).peekNextStartedActivity())
    }
}

/**
 * A wallet user who is no client of the bank yet (as the home screen stored the account from UserAccount/UserData) is
 * not sent to open an account: the choice is kept and the bank-client synchronization opens instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyOpenAccountRulesTest {
    companion object {
        const val PHONE = "37499410009"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aUserWhoIsNoBankClientIsSentToBecomeOneFirst() {
        AppLauncher.signIn(PHONE, "Secret-1")
        AppLauncher.loadUserData()

        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val screen = LegacyBankScreens.byAction(host, OPEN_BANK_ACCOUNT_ACTION, OpenBankAccountActivity::class.java) {}
        screen.findViewById<CheckBox>(R.id.checkbox_confirm_order_card_second).isChecked = true
        screen.findViewById<CheckBox>(R.id.checkbox_open_account_second).isChecked = true
        LegacyBankScreens.tap(screen, R.string.open_a_new_account_key)
        AppLauncher.waitUntil("the question") { LegacyBankScreens.shownMessage() == screen.getString(R.string.verify_identity_info_key) }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()

        val sync = LegacyBankScreens.started(screen, SynchronizationChooserActivity::class.java)
        assertEquals(SynchronizationOpenSource.OPEN_ACCOUNT, sync.getSerializableExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE))
        assertEquals(true, screen.isFinishing)
        assertEquals(emptyList<Any>(), LegacyBankRoutes.accounts(AppLauncher.server.getUser(PHONE)))
    }
}

/**
 * The job "become a bank client": the synchronization the banking tab offers a user who is no client (here for opening
 * a deposit); by the social card number (MyInfo/CheckBankData), the bank code (MyInfo/CheckClientEmail) and the code
 * sent to the phone the bank knows (MyInfo/CheckConfirmMobileNumber), the wallet is linked and the bank's account
 * becomes the user's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class BankClientJobTest {
    companion object {
        const val PHONE = "37499410010"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 0).apply { email = "client@example.am" }
            BankClientRoutes.addCustomer("1234567890", "4711", "37491555666", "2470001111222233", "AMD", 75_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBankCodeAndTheCodeSentToTheBanksPhoneLinkTheWallet() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val chooser = LegacyBankScreens.byAction(host, SYNCHRONIZATION_CHOOSER_ACTION, SynchronizationChooserActivity::class.java) {
            putExtra(SynchronizationChooserActivity.EXTRA_SYNC_OPEN_SOURCE, SynchronizationOpenSource.OPEN_DEPOSIT)
        }
        chooser.findViewById<View>(R.id.lay_sync_by_ssn).performClick()
        val ssn = LegacyScreens.open(chooser, SsnSynchronizationActivity::class.java)
        ssn.findViewById<EditText>(R.id.txt_ssn).setText("1234567890")
        ssn.findViewById<CheckBox>(R.id.checkbox_confirm_terms).isChecked = true
        LegacyBankScreens.tap(ssn, R.string.sync_title_key)

        val bankCode = LegacyScreens.open(ssn, BanCodeSynchronizationActivity::class.java)
        bankCode.findViewById<EditText>(R.id.txt_bank_code).setText("4711")
        LegacyBankScreens.tap(bankCode, R.string.confirm_key)

        val verify = LegacyScreens.open(bankCode, VerificationCodeSynchronizationActivity::class.java)
        assertEquals("37491555666", LegacyBankScreens.text(verify, R.id.txt_phone_number))
        val user = AppLauncher.server.getUser(PHONE)
        verify.findViewById<EditText>(R.id.txt_verify_code).setText(BankClientRoutes.smsCode(user))
        LegacyBankScreens.tap(verify, R.string.verify_key)

        AppLauncher.waitUntil("the congratulations") { ShadowDialog.getLatestDialog()?.isShowing == true }
        AppLauncher.waitUntil("the wallet linked") { BankingRoutes.isBankClient(user) }
        assertEquals(listOf("2470001111222233"), LegacyBankScreens.tabAccounts().map { it.accountNumber })
    }
}
