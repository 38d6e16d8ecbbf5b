package am.imwallet.android

import am.imwallet.android.activity.payment.CesPaymentSearchActivity
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.server.FeesRoutes
import android.view.View
import android.widget.EditText
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The CES search opened from the payments screen's tile: both fields are needed, then it asks /InvokeService/Run/Check
 * (service 228) for the debts of the social card number and phone; for a person with no debts the server's refusal is
 * shown (a debtor's answer goes to the search's handleResponse, which the first commit leaves empty).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CesSearchTest {
    companion object {
        const val PHONE = "37499520041"
        const val NO_DEBTS = "No debts were found for this social card number and phone"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            FeesRoutes.addCesDebt(AppLauncher.server, "5012345678", "37493112233", "CES-7781", "Electric Networks", 12_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun search(socialId: String, phone: String): CesPaymentSearchActivity {
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.ces_lay).performClick()
        val search = LegacyScreens.open(payments, CesPaymentSearchActivity::class.java)
        search.findViewById<EditText>(R.id.txt_debtor_id).setText(socialId)
        search.findViewById<EditText>(R.id.txt_phone_number).setText(phone)
        search.findViewById<View>(R.id.btn_search).performClick()
        return search
    }

    @Test
    fun anEmptyFieldAndAPersonWithoutDebtsAreRefused() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val search = search("5012345678", "")
        AppLauncher.waitUntil("the missing phone") { LegacyScreens.shownMessage() == search.getString(R.string.fill_all_fields_key) }

        search("5099999999", "37493112233")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == NO_DEBTS }
    }
}
