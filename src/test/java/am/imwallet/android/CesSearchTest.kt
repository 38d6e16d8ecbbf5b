/*
 * Tests the CES debt search and payment end to end with Robolectric against the in-process server.
 * The class seeds one user and two debts once, then runs three searches in a row through the same
 * helper: one with an empty phone, one for a social card number with no debts, and one for the
 * debtor. Only the last search reaches the payment page, where the PIN confirms the payment. The
 * balance and the claim's remaining debt are then checked on the server. The Koin context is
 * stopped after the test.
 */
package am.imwallet.android

import am.imwallet.android.activity.payment.CesPaymentActivity
import am.imwallet.android.activity.payment.CesPaymentSearchActivity
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.server.FeesRoutes
import android.view.View
import android.widget.EditText
import android.widget.TextView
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

/**
 * The job "pay a CES debt": the search opened from the payments screen's tile needs both fields, then asks
 * /InvokeService/Run/Check (service 228) for the debts of the social card number and phone (for a person with no debts
 * the server's refusal is shown); a debtor's answer opens the payment page with the claimant, the claim, its debt and
 * the total, and the PIN confirms the payment of the debt (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CesSearchTest {
    companion object {
        const val PHONE = "37499520041"
        /**
         * Compared exactly with the shown message, so it must match the server's refusal text
         * character for character.
         */
        const val NO_DEBTS = "No debts were found for this social card number and phone"

        /**
         * Seeds the shared server once for the class, before any test starts the app.
         */
        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 20_000)
            // Both debts belong to the same social card number and phone, so one search returns
            // both. The page's total debt is their sum: 12,500 + 4,000 = 16,500.
            FeesRoutes.addCesDebt(AppLauncher.server, "5012345678", "37493112233", "Lilit Hakobyan", "CES-7781", "Electric Networks", 12_500)
            FeesRoutes.addCesDebt(AppLauncher.server, "5012345678", "37493112233", "Lilit Hakobyan", "CES-7790", "Water Supply", 4_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Builds a fresh payments screen on each call, so the three searches don't share screen state.
     * It returns the search activity so the caller can either wait for a message or open the next
     * activity from it.
     */
    private fun search(socialId: String, phone: String): CesPaymentSearchActivity {
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.ces_lay).performClick()
        val search = LegacyScreens.open(payments, CesPaymentSearchActivity::class.java)
        search.findViewById<EditText>(R.id.txt_debtor_id).setText(socialId)
        search.findViewById<EditText>(R.id.txt_phone_number).setText(phone)
        LegacyScreens.tap(search, "Search")
        return search
    }

    @Test
    fun aDebtIsPaidAndAnEmptyFieldAndAPersonWithoutDebtsAreRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // With the phone left empty, the search stops at the fill-all-fields message.
        val search = search("5012345678", "")
        AppLauncher.waitUntil("the missing phone") { LegacyScreens.shownMessage() == search.getString(R.string.fill_all_fields_key) }

        search("5099999999", "37493112233")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == NO_DEBTS }

        val payment = LegacyScreens.open(search("5012345678", "37493112233"), CesPaymentActivity::class.java)
        assertEquals("Electric Networks", payment.findViewById<TextView>(R.id.txt_claimant_value).text.toString())
        assertEquals("CES-7781", payment.findViewById<TextView>(R.id.txt_claimant_id_value).text.toString())
        // Only checks the start of the text, because the total debt may carry a suffix.
        assertTrue(payment.findViewById<TextView>(R.id.txt_total_debt_value).text.startsWith("16,500"))
        // The amount charged is 12,600.00, which is 100 more than the shown claim's debt of
        // 12,500.
        assertEquals("12,600.00 AMD", payment.findViewById<TextView>(R.id.txt_total_money).text.toString())
        LegacyScreens.tap(payment, "Pay")
        LegacyScreens.confirmWithPin(payment, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == payment.getString(R.string.payment_has_been_done_successfully_key)
        }
        // The balance falls from 20,000 by the total charged: 20,000 − 12,600 = 7,400.
        assertEquals(0, BigDecimal("7400").compareTo(AppLauncher.server.getUser(PHONE).balance))
        // The !! requires the server to still know the claim; a signum of 0 means exactly nothing
        // is left of CES-7781's debt.
        assertEquals(0, FeesRoutes.cesDebtLeft(AppLauncher.server, "CES-7781")!!.signum())
    }
}
