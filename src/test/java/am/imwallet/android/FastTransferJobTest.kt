package am.imwallet.android

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.fastmoney.FastMoneyTransferActivity
import am.imwallet.android.fastmoney.FastMoneyTransferCompaniesActivity
import am.imwallet.server.LegacyBankRoutes
import am.imwallet.server.RemittanceRoutes
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** The screens of receiving a remittance as a user goes through them. */
private object RemittanceScreens {
    /**
     * The payments screen's "fast transfer" tile, the first transfer system, the code and the sender typed, the sender's
     * country chosen from the bank's list; then the amount and its currency typed and the incoming account chosen.
     */
    fun receive(code: String, sender: String, amount: String, account: String): FastMoneyTransferActivity {
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.fast_money_transfer_lay).performClick()
        val companies = LegacyScreens.open(payments, FastMoneyTransferCompaniesActivity::class.java)
        companies.findViewById<EditText>(R.id.txt_code).setText(code)
        companies.findViewById<EditText>(R.id.txt_name_surname).setText(sender)
        companies.findViewById<View>(R.id.spinner_container).performClick()
        ChooserSteps.chooseLine(companies, 0) // Russia
        LegacyScreens.tap(companies, "Next")

        val transfer = LegacyScreens.open(companies, FastMoneyTransferActivity::class.java)
        transfer.findViewById<EditText>(R.id.txt_amount).setText(amount)
        transfer.findViewById<View>(R.id.currency_lay).performClick()
        ChooserSteps.chooseLine(transfer, 1) // USD
        transfer.findViewById<View>(R.id.choose_payment_type_lay).performClick()
        ChooserSteps.chooseAccount(transfer, account)
        return transfer
    }
}

/**
 * The job "receive an international money remittance": the payments screen's tile opens the transfer systems, the
 * sender's country comes from the bank's list (/MyInfo/getCountries), the amount, currency and incoming account are
 * chosen, the PIN screen confirms and /MyInfo/ReceiveOnlineMoneyRemittances credits the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FastTransferJobTest {
    companion object {
        const val PHONE = "37499520001"
        const val ACCOUNT = "2470005200000011"

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "USD", 100)
            RemittanceRoutes.addRemittance(AppLauncher.server, "Orbit Transfer", "884120077", PHONE, "Ivan Petrov", "Russia", 350, "USD")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theRemittanceIsCreditedToTheChosenAccount() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val transfer = RemittanceScreens.receive("884120077", "Ivan Petrov", "350", ACCOUNT)
        LegacyScreens.tap(transfer, "Confirm")
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.fast_money_received_successfully_key)
        }
        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("450").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
        assertTrue(RemittanceRoutes.isReceived(AppLauncher.server, "Orbit Transfer", "884120077"))
        assertEquals(ACCOUNT, user.history.last()["Account"].asString)
    }
}

/** What the server refuses when a remittance is received: a sender who is not the remittance's moves nothing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FastTransferRulesTest {
    companion object {
        const val PHONE = "37499520002"
        const val ACCOUNT = "2470005200000022"

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, ACCOUNT, "USD", 100)
            RemittanceRoutes.addRemittance(AppLauncher.server, "Orbit Transfer", "551002233", PHONE, "Ivan Petrov", "Russia", 200, "USD")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRemittanceFromAnotherSenderIsRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        GlobalContext.get().get<UserViewModel>().saveUserPin("123456")
        val preferences = GlobalContext.get().get<PreferencesManager>()
        preferences.insert("userSelectedSettings", preferences.getUserSettings().apply { payWithPin = false })

        val transfer = RemittanceScreens.receive("551002233", "Oleg Sidorov", "200", ACCOUNT)
        LegacyScreens.tap(transfer, "Confirm")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "The sender or the country does not match the remittance" }
        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("100").compareTo(LegacyBankRoutes.accountBalance(user, ACCOUNT)))
        assertFalse(RemittanceRoutes.isReceived(AppLauncher.server, "Orbit Transfer", "551002233"))
    }
}
