package am.imwallet.android

import am.idram.library.payment_screen.fragment.PaymentFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.LegacyRoutes
import android.view.View
import androidx.fragment.app.DialogFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The job "transfer to a bank card" from Home's card tile: the card's number typed on the tile's form and checked
 * (Payment/Check, service 149), then the amount paid on the payment form with the PIN (Payment/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CardTransferJobTest {
    companion object {
        const val PHONE = "37499300041"
        const val PIN = "123456"
        const val CARD = "4083060012345670"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-1", PIN, 30_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCardTileSendsMoneyToTheCard() {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN, PHONE, "Secret-1", created = PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_transfer_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), "Transfer")
        Screens.type("Card number", CARD)
        Screens.click("Continue")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.waitForText("30000.00 AMD")
        Screens.type("Amount", "10000")
        // before paying, the form shows the check's fee and the total with it
        Screens.waitForText("Commission: 200.00 AMD")
        Screens.waitForText("10,200.00 AMD")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, PIN)
        // 10,000 AMD falls in the card transfer's first fee tier: 200 AMD
        val user = AppLauncher.server.getUser(PHONE)
        AppLauncher.waitUntil("the transfer") { user.balance.compareTo(BigDecimal("19800")) == 0 }
        assertEquals(0, BigDecimal("10000").compareTo(LegacyRoutes.receivedOnCard(AppLauncher.server, CARD)))
        assertEquals(CARD, user.history.single().get("Account").asString)
    }
}

/** A card number that fails the Luhn rule is refused at the check (the tile's form shows the server's text); no money moves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CardTransferRefusalTest {
    companion object {
        const val PHONE = "37499300042"
        const val PIN = "123456"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-1", PIN, 30_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aCardNumberFailingTheLuhnRuleIsRefused() {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN, PHONE, "Secret-1", created = PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_transfer_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), "Transfer")
        Screens.type("Card number", "4083060012345671")
        Screens.click("Continue")
        // the check's refusal, in the error dialog over the form
        AppLauncher.waitUntil("the refusal") {
            main.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { dialog -> dialog.dialog?.window?.decorView?.let { "The card number is not valid" in AppLauncher.texts(it) } == true }
        }
        assertEquals(0, BigDecimal("30000").compareTo(AppLauncher.server.getUser(PHONE).balance))
        assertTrue(AppLauncher.server.getUser(PHONE).history.isEmpty())
    }
}
