package am.imwallet.android

import am.idram.library.authorization.viewmodel.UserViewModel
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.TransferSearchActivity
import am.imwallet.android.activity.transfer.Transfer
import am.imwallet.android.data.ServiceCommissionModel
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
import java.math.BigDecimal

/** The legacy transfer screens as a user goes through them. */
private object TransferScreens {

    /** The search screen as the home screen's "other wallet" entry opens it, the receiver typed and "next" pressed. */
    fun search(receiver: String): TransferSearchActivity {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = Intent(context, TransferSearchActivity::class.java)
            .putExtra("service", ServiceCommissionModel().apply { serviceId = 63 })
        val search = Robolectric.buildActivity(TransferSearchActivity::class.java, intent).setup().get()
        search.findViewById<EditText>(R.id.info_field).setText(receiver)
        LegacyScreens.tap(search, "Next")
        return search
    }

    /** The transfer screen that the search opens for the receiver it found, the amount typed and "transfer" pressed. */
    fun transfer(receiver: String, amount: String): Transfer {
        val transfer = Robolectric.buildActivity(Transfer::class.java, LegacyScreens.started(search(receiver), Transfer::class.java)).setup().get()
        transfer.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        LegacyScreens.tap(transfer, "Transfer")
        return transfer
    }

}

/**
 * The job "transfer to another wallet" on the legacy screens: the search screen checks the receiver
 * (/InvokeService/Run/Check), the transfer screen takes the amount, the PIN screen confirms it and the server moves
 * the money (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyTransferTest {
    companion object {
        const val SENDER = "37499333444"
        const val RECEIVER = "37477555666"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 100_000)
            AppLauncher.server.addUser(RECEIVER, "Secret-2", "654321", 1_000).apply {
                firstName = "Anna"
                lastName = "Petrosyan"
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun transferMovesTheAmountToTheOtherWalletAndTheFeeIsTheSenders() {
        AppLauncher.signIn(SENDER, "Secret-1")
        val transfer = TransferScreens.transfer(RECEIVER, "70000")
        assertEquals("Anna Petrosyan", transfer.findViewById<TextView>(R.id.txt_customer_name).text.toString())
        // above 50,000 the fee is 0.5 % of the amount: the total shown is what the server takes
        assertEquals("70,350.00 AMD", transfer.findViewById<TextView>(R.id.txt_total_money).text.toString())

        // Paying asks for the PIN on the app's PIN screen, which checks it with the server and hands it back.
        LegacyScreens.confirmWithPin(transfer, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        val sender = AppLauncher.server.getUser(SENDER)
        val receiver = AppLauncher.server.getUser(RECEIVER)
        assertEquals(0, BigDecimal("29650").compareTo(sender.balance))
        assertEquals(0, BigDecimal("71000").compareTo(receiver.balance))
        val out = sender.history.last()
        val into = receiver.history.last()
        assertEquals(false, out["Incoming"].asBoolean)
        assertEquals("350.00", out["Commission"].asString)
        assertEquals(true, into["Incoming"].asBoolean)
        assertEquals(out["TransactionId"].asString, into["TransactionId"].asString)
    }
}

/**
 * What the server refuses in a wallet-to-wallet transfer, as the legacy screens show it. (A class of its own: the
 * library's Koin modules are built once per JVM and keep a lazy NetworkSystemManager from the first test's Koin, so
 * the library's session-bound calls, e.g. the PIN screen's check, send the first test's session in later tests of a
 * class; these tests don't open the PIN screen.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyTransferRulesTest {
    companion object {
        const val SENDER = "37499333555"
        const val RECEIVER = "37477555777"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(SENDER, "Secret-1", "123456", 50_000)
            AppLauncher.server.addUser(RECEIVER, "Secret-2", "654321", 1_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anUnknownReceiverIsRefusedWithTheServersMessage() {
        AppLauncher.signIn(SENDER, "Secret-1")
        val search = TransferScreens.search("37400000001")

        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "No wallet with this phone number or wallet ID" }
        assertNull(shadowOf(search).peekNextStartedActivity())
    }

    @Test
    fun withPaymentPinOffTheSavedPinIsSentAndATransferPastTheBalanceIsRefused() {
        val sender = AppLauncher.server.getUser(SENDER)
        val receiver = AppLauncher.server.getUser(RECEIVER)
        val before = sender.balance to receiver.balance
        // The user turned "confirm payments with PIN" off in the settings; the PIN checked at log-in is kept on the device.
        AppLauncher.signIn(SENDER, "Secret-1")
        GlobalContext.get().get<UserViewModel>().saveUserPin("123456")
        val preferences = GlobalContext.get().get<PreferencesManager>()
        preferences.insert("userSelectedSettings", preferences.getUserSettings().apply { payWithPin = false })

        val transfer = TransferScreens.transfer(receiver.phone, "60000")

        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "Not enough money in the wallet" }
        assertNull(shadowOf(transfer).peekNextStartedActivity())
        assertEquals(before, sender.balance to receiver.balance)
    }
}
