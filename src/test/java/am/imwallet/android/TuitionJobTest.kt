package am.imwallet.android

import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeActivity
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeeChooserActivity
import am.imwallet.android.activity.payment.tuitionpayments.TuitionFeePaymentActivity
import am.imwallet.server.FeesRoutes
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/** The fee screens as a user goes through them: the tile, the institution, the form, the payment. */
private object FeeScreens {
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    /** The payments screen's tile, then the first institution of the first group (the group opened first). */
    fun form(tile: Int): TuitionFeeActivity {
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(tile).performClick()
        val chooser = LegacyScreens.open(payments, TuitionFeeChooserActivity::class.java)
        val groups = chooser.findViewById<RecyclerView>(R.id.tuition_fee_recycler_view)
        AppLauncher.waitUntil("the institutions") { (groups.adapter?.itemCount ?: 0) > 0 }
        layOut(groups)
        groups.getChildAt(0).findViewById<View>(R.id.container).performClick()
        layOut(groups)
        val services = groups.getChildAt(0).findViewById<RecyclerView>(R.id.recycler)
        layOut(services)
        services.getChildAt(0).performClick()
        return LegacyScreens.open(chooser, TuitionFeeActivity::class.java)
    }

    /** Types into the form's field that this placeholder names. */
    fun type(form: Activity, placeholder: String, text: String) {
        form.window.decorView.findViewWithTag<EditText>(placeholder).setText(text)
    }

    /** Types the amount on the payment screen, presses "Transfer" and confirms with the PIN. */
    fun pay(payment: Activity, amount: String, pin: String) {
        payment.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        LegacyScreens.tap(payment, "Transfer")
        LegacyScreens.confirmWithPin(payment, pin)
    }
}

/**
 * The job "pay a tuition fee": the tile lists the institutions (/Misc/GetEduServices), the form of the institution's
 * kind (tuition_fields.json) takes the payer, the pupil and the branch, the fee rules come from
 * /InvokeService/Run/Check (service 126), the PIN screen confirms and /InvokeService/Run/Payment pays the institution.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TuitionJobTest {
    companion object {
        const val PHONE = "37499520031"
        const val SCHOOL_ACCOUNT = "1930012300000001"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 50_000)
            FeesRoutes.addEducationService(AppLauncher.server, 501, "School No. 5", 3, "Schools", 1, SCHOOL_ACCOUNT, false,
                "Main building", "North branch")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theFeeGoesToTheSchoolWithThePupilsName() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val form = FeeScreens.form(R.id.tuition_fees_lay)
        FeeScreens.type(form, "customer_name_key", "Anna Grigoryan")
        FeeScreens.type(form, "customer_pupil_name_key", "Davit Grigoryan")
        form.findViewById<View>(R.id.txt_branches_name).performClick()
        ChooserSteps.chooseLine(form, 1)
        LegacyScreens.tap(form, "Next")

        val payment = LegacyScreens.open(form, TuitionFeePaymentActivity::class.java)
        assertEquals("School No. 5", payment.findViewById<TextView>(R.id.txt_school_name).text.toString())
        FeeScreens.pay(payment, "20000", "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == payment.getString(R.string.payment_has_been_done_successfully_key)
        }
        val payer = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("29900").compareTo(payer.balance))
        assertEquals(0, BigDecimal("20000").compareTo(FeesRoutes.received(AppLauncher.server, SCHOOL_ACCOUNT)))
        assertEquals("Anna Grigoryan", payer.history.last()["CustomerName"].asString)
        assertEquals("Davit Grigoryan, North branch", payer.history.last()["Comments"].asString)
    }
}

/**
 * The job "pay a condominium fee": the tile lists the condominiums (/Misc/GetEduServices?typeId=2); their form
 * (condominium_fields.json) refuses to go on while a required field is empty, then the fee is paid as a tuition fee is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class CondominiumJobTest {
    companion object {
        const val PHONE = "37499520032"
        const val CONDOMINIUM_ACCOUNT = "1930012300000002"

        @BeforeClass @JvmStatic
        fun seed() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 20_000)
            FeesRoutes.addEducationService(AppLauncher.server, 601, "Arabkir 12 condominium", 20, "Arabkir", 1, CONDOMINIUM_ACCOUNT, true)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aFormWithoutTheAddressIsRefusedThenTheFeeIsPaid() {
        AppLauncher.signIn(PHONE, "Secret-1")
        val form = FeeScreens.form(R.id.condominium_fees_lay)
        FeeScreens.type(form, "condominium_customer_name_key", "Karen Petrosyan")
        LegacyScreens.tap(form, "Next")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == form.getString(R.string.please_fill_all_fields_correctly_key) }
        assertNull(shadowOf(form).peekNextStartedActivity())

        FeeScreens.type(form, "address_key", "Komitas 12, apt. 7")
        LegacyScreens.tap(form, "Next")
        val payment = LegacyScreens.open(form, TuitionFeePaymentActivity::class.java)
        assertTrue(AppLauncher.texts(payment.window.decorView).contains(payment.getString(R.string.condominium_key)))
        FeeScreens.pay(payment, "6000", "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == payment.getString(R.string.payment_has_been_done_successfully_key)
        }
        assertEquals(0, BigDecimal("13900").compareTo(AppLauncher.server.getUser(PHONE).balance))
        assertEquals(0, BigDecimal("6000").compareTo(FeesRoutes.received(AppLauncher.server, CONDOMINIUM_ACCOUNT)))
    }
}
