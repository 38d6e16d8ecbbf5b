/*
 * Drives one transfer to the partner bank abroad through the payments screen, the search and
 * transfer screens and the PIN confirmation, then checks the server's account balances and what
 * the recipient's card received. Each class seeds its own user on the shared `AppLauncher.server`
 * once, before its test. The helper object types the recipient on the search screen and taps Next,
 * and both tests start there. The rules class checks that a name mismatch stops at the search
 * screen.
 */
package am.imwallet.android

import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.forabank.ForabankSearchActivity
import am.imwallet.android.forabank.ForabankTransferActivity
import am.imwallet.server.LegacyBankRoutes
import am.imwallet.server.RemittanceRoutes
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

/** The search screen of a transfer to the partner bank abroad, as the payments screen's tile opens it. */
private object ForaScreens {
    /**
     * Builds and sets up the payments screen, clicks its partner-bank tile, and opens the search
     * screen from that. It fills the card, name and surname and taps Next. The search screen is
     * returned so the caller can open the transfer screen from it or check that nothing was
     * started.
     */
    fun search(card: String, name: String, surname: String): ForabankSearchActivity {
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.fora_bank_lay).performClick()
        val search = LegacyScreens.open(payments, ForabankSearchActivity::class.java)
        search.findViewById<EditText>(R.id.txt_card_number).setText(card)
        search.findViewById<EditText>(R.id.txt_name).setText(name)
        search.findViewById<EditText>(R.id.txt_surname).setText(surname)
        LegacyScreens.tap(search, "Next")
        return search
    }
}

/**
 * The job "transfer to the partner bank abroad": the search checks the recipient's card and name
 * (/InvokeService/Run/Check, service 172), the transfer screen checks the amount for its fee, the rouble account pays
 * the transfer and an AMD account the fee, the PIN screen confirms and /InvokeService/Run/Payment pays the request.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ForaBankJobTest {
    /**
     * Both account numbers are reused: the seed creates the accounts, the choosers pick them and
     * the balance checks read them.
     */
    companion object {
        const val PHONE = "37499520011"
        const val CARD = "4276380012345679"
        const val RUR_ACCOUNT = "2470005200000111"
        const val AMD_ACCOUNT = "2470005200000112"

        @BeforeClass @JvmStatic
        fun seed() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            // The last argument is the opening balance: 20,000 roubles here and 50,000 drams
            // below, the starting points of the checks at the end of the test.
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, RUR_ACCOUNT, "RUR", 20_000)
            LegacyBankRoutes.addAccount(user, LegacyBankRoutes.CURRENT_ACCOUNT, AMD_ACCOUNT, "AMD", 50_000)
            // The recipient is stored as this card held by Olga Smirnova. The search must send a
            // matching name, and the rules test relies on that.
            RemittanceRoutes.addForaRecipient(AppLauncher.server, CARD, "Olga", "Smirnova")
        }
    }

    /**
     * Stops the global Koin context after each test, so the next start of the application does not
     * find one already running.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTransferTakesRoublesFromTheAccountAndTheFeeInDrams() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // The card is typed with spaces, yet the test expects the transfer to reach the recipient
        // seeded under the unspaced `CARD`.
        val search = ForaScreens.search("4276 3800 1234 5679", "Olga", "Smirnova")
        val transfer = LegacyScreens.open(search, ForabankTransferActivity::class.java)
        transfer.findViewById<View>(R.id.choose_payment_type_lay).performClick()
        ChooserSteps.chooseAccount(transfer, RUR_ACCOUNT)
        transfer.findViewById<View>(R.id.choose_commission_type_lay).performClick()
        ChooserSteps.chooseAccount(transfer, AMD_ACCOUNT)
        transfer.findViewById<EditText>(R.id.txt_amount).setText("8000")
        // 1 % of 8,000 roubles, at 4.5 drams a rouble
        AppLauncher.waitUntil("the fee") { transfer.findViewById<TextView>(R.id.txt_commission).text.toString() == "360.00 AMD" }
        // The total equals the amount alone; the fee is charged in drams and is not added to the
        // rouble figure.
        assertEquals("8,000.00 RUR", transfer.findViewById<TextView>(R.id.txt_total_money).text.toString())
        assertEquals("1 %", transfer.findViewById<TextView>(R.id.txt_commission_info).text.toString())

        LegacyScreens.tap(transfer, "Transfer")
        // The PIN typed here is the one the seed gave the user.
        LegacyScreens.confirmWithPin(transfer, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == transfer.getString(R.string.transfer_has_been_done_successfully_key)
        }
        val user = AppLauncher.server.getUser(PHONE)
        // BigDecimal `compareTo` ignores scale, so 12000 matches a balance held as 12000.00. The
        // rouble balance is 20,000 minus the 8,000 transferred.
        assertEquals(0, BigDecimal("12000").compareTo(LegacyBankRoutes.accountBalance(user, RUR_ACCOUNT)))
        // The dram balance is 50,000 minus the 360 fee.
        assertEquals(0, BigDecimal("49640").compareTo(LegacyBankRoutes.accountBalance(user, AMD_ACCOUNT)))
        assertEquals(0, BigDecimal("8000").compareTo(RemittanceRoutes.foraReceived(AppLauncher.server, CARD)))
    }
}

/** What the partner bank abroad refuses: a recipient whose name is not the card holder's is not found. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ForaBankRulesTest {
    companion object {
        const val PHONE = "37499520012"
        const val CARD = "4276380012345679"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            RemittanceRoutes.addForaRecipient(AppLauncher.server, CARD, "Olga", "Smirnova")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aRecipientWhoseNameDiffersIsRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // The card is right but the first name differs from the seeded Olga.
        val search = ForaScreens.search(CARD, "Anna", "Smirnova")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "The recipient's name does not match the card or account" }
        // No started activity means the search never moved on to the transfer screen.
        assertNull(shadowOf(search).peekNextStartedActivity())
    }
}
