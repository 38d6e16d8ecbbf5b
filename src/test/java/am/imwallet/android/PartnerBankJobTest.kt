package am.imwallet.android

import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.payment_screen.fragment.PaymentSearchFragment
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.transfer.TransferToIDBankAccountActivity
import am.imwallet.android.activity.transfer.TransferToIDPayAccountActivity
import am.imwallet.android.activity.transfer.TransferToIDPayAccountCheckActivity
import am.imwallet.android.activity.withdraw.BankAccount
import am.imwallet.server.RemittanceRoutes
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The check screen of a transfer to the partner bank's payment service, as the payments screen's tile opens it. */
private object IdPayScreens {
    fun check(phone: String): TransferToIDPayAccountCheckActivity {
        // the tile opens only when the configuration's IsIdpayEnabled holds
        AppLauncher.loadConfiguration()
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.transfer_idpay_asccount_lay).performClick()
        val check = LegacyScreens.open(payments, TransferToIDPayAccountCheckActivity::class.java)
        check.findViewById<EditText>(R.id.mobile_field).setText(phone)
        LegacyScreens.tap(check, "Search")
        return check
    }
}

/**
 * The job "transfer to the partner bank's payment-service account": the tile (open while the configuration's
 * IsIdpayEnabled holds) opens the check, which finds the account by phone (/InvokeService/Run/Check, service 187);
 * the transfer screen shows its holder and the fee, the PIN screen confirms and /InvokeService/Run/Payment pays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class IdPayTransferJobTest {
    companion object {
        const val PHONE = "37499520021"
        const val RECEIVER = "37477123456"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 50_000)
            RemittanceRoutes.addIdPayAccount(AppLauncher.server, RECEIVER, "Lusine Hakobyan")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTransferTakesAmountAndFeeFromTheWallet() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val transfer = LegacyScreens.open(IdPayScreens.check(RECEIVER), TransferToIDPayAccountActivity::class.java)
        assertEquals("Lusine Hakobyan", transfer.findViewById<TextView>(R.id.txt_recipient_name).text.toString())
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText("10000")
        LegacyScreens.tap(transfer, "Transfer")
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("39900").compareTo(AppLauncher.server.getUser(PHONE).balance))
        assertEquals(0, BigDecimal("10000").compareTo(RemittanceRoutes.idPayReceived(AppLauncher.server, RECEIVER)))
    }
}

/**
 * The job "transfer to the payment-service account by link": idramApp://service_check?serviceView=ToIDPayAccount opens,
 * after the PIN, the account's form (Services/Transfers/ToIDPayAccount.json); the phone is checked (Payment/Check,
 * service 187), the payment form takes the amount, and after the PIN Payment/Payment pays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class IdPayLinkJobTest {
    companion object {
        const val PHONE = "37499520031"
        const val RECEIVER = "37477123457"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 50_000)
            RemittanceRoutes.addIdPayAccount(AppLauncher.server, RECEIVER, "Aram Petrosyan")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLinksFormTransfersToTheAccount() {
        val link = Uri.parse("idramApp://service_check?serviceView=ToIDPayAccount")
        val main = Unlock.openMainPage(Unlock.enterPin("123456", PHONE, "Secret-1", created = "123456", link = link))
        AppLauncher.waitUntil("the account's form") { main.currentFragment() is PaymentSearchFragment }
        Screens.type("Phone number", RECEIVER)
        Screens.click("Continue")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.type("Amount", "10000")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, "123456")
        AppLauncher.waitUntil("the transfer") { AppLauncher.server.getUser(PHONE).history.isNotEmpty() }
        // 10,000 AMD and its 100 AMD fee
        assertEquals(0, BigDecimal("39900").compareTo(AppLauncher.server.getUser(PHONE).balance))
        assertEquals(0, BigDecimal("10000").compareTo(RemittanceRoutes.idPayReceived(AppLauncher.server, RECEIVER)))
    }
}

/**
 * The job "transfer to an account at the partner bank": the tile (for verified users) opens the search, the account is
 * found by the phone linked to it (/InvokeService/Run/Check, service 185) and paid on the bank account transfer screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class IdBankAccountTransferJobTest {
    companion object {
        const val PHONE = "37499520022"
        const val ACCOUNT = "1180012345678901"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 50_000).apply { status = 2 }
            RemittanceRoutes.addIdBankAccount(AppLauncher.server, ACCOUNT, "37491555777", "Gor", "Avetisyan")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theAccountLinkedToThePhoneIsCredited() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // the user's data as the home page keeps it (the tile opens for premium users)
        AppLauncher.loadUserData()
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.transfer_idbank_asccount_lay).performClick()
        val search = LegacyScreens.open(payments, TransferToIDBankAccountActivity::class.java)
        search.findViewById<View>(R.id.btn_with_phone).performClick()
        search.findViewById<EditText>(R.id.mobile_field).setText("37491555777")
        LegacyScreens.tap(search, "Next")

        val transfer = LegacyScreens.open(search, BankAccount::class.java)
        assertEquals("Gor Avetisyan", transfer.findViewById<TextView>(R.id.txt_account_id).text.toString())
        AppLauncher.waitUntil("the fee rules") { transfer.findViewById<View>(R.id.btn_action).isEnabled }
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText("15000")
        transfer.findViewById<EditText>(R.id.txt_notes).setText("For the book")
        LegacyScreens.tap(transfer, "Transfer")
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("35000").compareTo(AppLauncher.server.getUser(PHONE).balance))
        assertEquals(0, BigDecimal("15000").compareTo(RemittanceRoutes.idBankReceived(AppLauncher.server, ACCOUNT)))
    }
}

/** What the check of a payment-service account refuses: a phone with no account does not open the transfer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PartnerBankRulesTest {
    companion object {
        const val PHONE = "37499520023"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 50_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPhoneWithoutAnAccountIsRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val check = IdPayScreens.check("37477000000")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "No payment service account with this phone number" }
        assertNull(shadowOf(check).peekNextStartedActivity())
    }
}
