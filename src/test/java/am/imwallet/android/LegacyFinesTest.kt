package am.imwallet.android

import am.imwallet.android.activity.payment.ParkingPayment
import am.imwallet.android.activity.payment.PoliceFines
import am.imwallet.android.activity.payment.SearchParkingPaymentActivity
import am.imwallet.android.activity.payment.SearchByPolicemenActivity
import am.imwallet.android.activity.payment.SelectParkingPaymentOption
import am.imwallet.android.activity.payment.SelectPoliceFinePaymentOption
import am.imwallet.android.fragments.SlideUpParkingChooserFragment
import am.imwallet.server.LegacyRoutes
import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The legacy fine screens as a user goes through them. */
private object FineScreens {
    /** Road police → "by a policeman" (its fee from /InvokeService/GetService) → the act, badge and name typed. */
    fun finedByPoliceman(act: String, badge: String, name: String): PoliceFines {
        val options = Robolectric.buildActivity(SelectPoliceFinePaymentOption::class.java).setup().get()
        options.findViewById<View>(R.id.by_policeman).performClick()
        val search = LegacyScreens.open(options, SearchByPolicemenActivity::class.java)
        search.findViewById<EditText>(R.id.txt_act_num).setText(act)
        search.findViewById<EditText>(R.id.txt_badge_num).setText(badge)
        search.findViewById<EditText>(R.id.txt_name_surname).setText(name)
        LegacyScreens.tap(search, "Search")
        return LegacyScreens.open(search, PoliceFines::class.java)
    }

    /** Types the amount (null: the screen's own) and presses "Pay", then the PIN on the PIN screen. */
    fun pay(editor: Activity, amount: String?, pin: String) {
        if (amount != null) editor.findViewById<EditText>(R.id.txt_debt_amount).setText(amount)
        LegacyScreens.tap(editor, "Pay")
        LegacyScreens.confirmWithPin(editor, pin)
    }
}

/**
 * The job "pay a traffic police fine" (by a policeman's act): the option screen fetches the service's fee
 * (/InvokeService/GetService, service 61), the search takes the act and badge numbers and the violator's name, the fine
 * screen takes the amount, the PIN screen confirms it and /InvokeService/Run/Payment pays the fine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PoliceFineJobTest {
    companion object {
        const val PAYER = "37499333711"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addPoliceFine(AppLauncher.server, "AA1234567", "0451", "Armen Grigoryan", "35OS512", "8812345", 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingAFineByItsActMarksItPaid() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val fines = FineScreens.finedByPoliceman("AA1234567", "0451", "Armen Grigoryan")
        assertEquals("Armen Grigoryan", fines.findViewById<TextView>(R.id.txt_account_id).text.toString())

        FineScreens.pay(fines, "10000", "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == fines.getString(R.string.payment_has_been_done_successfully_key)
        }
        val payer = AppLauncher.server.getUser(PAYER)
        assertEquals(0, BigDecimal("9900").compareTo(payer.balance))
        assertTrue(LegacyRoutes.isFinePaid(AppLauncher.server, "AA1234567")!!)
        assertEquals(LegacyRoutes.POLICE_FINE, payer.history.last()["ServiceId"].asInt)
        assertEquals("AA1234567", payer.history.last()["Account"].asString)
    }
}

/**
 * What the fine payment refuses, as the legacy screen shows the server's message: an amount other than the fine's
 * (the PIN screen's check is the one signed-in call that can't repeat, so one refusal is shown).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PoliceFineRulesTest {
    companion object {
        const val PAYER = "37499333722"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 20_000)
            LegacyRoutes.addPoliceFine(AppLauncher.server, "AA7654321", "0452", "Karen Hovhannisyan", "12LL345", "8854321", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun anAmountOtherThanTheFineIsRefused() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val fines = FineScreens.finedByPoliceman("AA7654321", "0452", "Karen Hovhannisyan")
        FineScreens.pay(fines, "3000", "123456")
        AppLauncher.waitUntil("the refusal") { LegacyScreens.shownMessage() == "The amount must be the fine's 5000 AMD" }
        assertEquals(0, BigDecimal("20000").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertEquals(false, LegacyRoutes.isFinePaid(AppLauncher.server, "AA7654321"))
    }
}

/**
 * The job "pay for parking": Parking → "pay" (its fee terms from /InvokeService/GetService) → the car's plate searched (/InvokeService/Run/Check, service 229, answers
 * the zones' tariffs), a zone's tariff chosen in the slide-up chooser (the check again, with the tariff, answers its
 * price), the PIN screen confirms and /InvokeService/Run/Payment pays the car's parking for the tariff's hours.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ParkingJobTest {
    companion object {
        const val PAYER = "37499333733"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingAZonesTariffParksTheCarForItsHours() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val options = Robolectric.buildActivity(SelectParkingPaymentOption::class.java).setup().get()
        options.findViewById<View>(R.id.parking_lay).performClick()
        val search = LegacyScreens.open(options, SearchParkingPaymentActivity::class.java)
        // the row asks the service's fee terms first (/InvokeService/GetService, 229) and hands them on
        assertTrue(search.intent.hasExtra(ParkingPayment.EXTRA_COMMSSION))
        assertEquals("parking", search.intent.getStringExtra(ParkingPayment.EXTRA_PARKING_PAYMENT_OPTION))
        search.findViewById<EditText>(R.id.pin_code_field).setText("35OS512")
        LegacyScreens.tap(search, "Search")
        val parking = LegacyScreens.open(search, ParkingPayment::class.java)
        assertEquals("35OS512", parking.findViewById<TextView>(R.id.txt_account_id).text.toString())

        parking.findViewById<View>(R.id.spinner_field).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val chooser = parking.supportFragmentManager.findFragmentById(R.id.frame_container) as SlideUpParkingChooserFragment
        chooser.onItemChoose(1)
        AppLauncher.waitUntil("the tariff's price") { parking.findViewById<EditText>(R.id.txt_debt_amount).text.toString().replace(",", "") == "500" }

        FineScreens.pay(parking, null, "123456")

        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == parking.getString(R.string.payment_has_been_done_successfully_key)
        }
        val payer = AppLauncher.server.getUser(PAYER)
        assertEquals(0, BigDecimal("4500").compareTo(payer.balance))
        assertNotNull(LegacyRoutes.parkedUntil(AppLauncher.server, "35OS512"))
        assertTrue(LegacyRoutes.parkedUntil(AppLauncher.server, "35OS512")!!.isAfter(java.time.LocalDateTime.now().plusHours(2)))
        assertEquals("35OS512", payer.history.last()["Account"].asString)
    }
}
