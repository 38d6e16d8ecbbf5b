/*
 * Drives three car-related payments through the older screens under Robolectric against the
 * in-process test server that AppLauncher holds. Each class seeds a payer and the car or tax data
 * in @BeforeClass, signs in, opens PaymentAndServicesActivity and taps through the screens, and
 * uses LegacyScreens.open to build each next activity from the intent the previous one started.
 * After the PIN confirmation it waits for the success message and checks both the wallet balance
 * and the server's own records. Balances are compared with BigDecimal.compareTo, so the scale of
 * the number does not matter (48000 equals 48000.00).
 */
package am.imwallet.android

import am.imwallet.android.activity.CmtplCompaniesActivity
import am.imwallet.android.activity.CmtplPaymentActivity
import am.imwallet.android.activity.CmtplSearchActivity
import am.imwallet.android.activity.CmtplTypeActivity
import am.imwallet.android.activity.payment.CarTaxesDetailSearch
import am.imwallet.android.activity.payment.PaymentAndServicesActivity
import am.imwallet.android.activity.payment.property_tax.PropertyTaxPeriodChooserActivity
import am.imwallet.android.activity.payment.property_tax.TaxesPaymentEditor
import am.imwallet.server.CarInsuranceRoutes
import am.imwallet.server.OlderTaxRoutes
import am.imwallet.server.PaymentRoutes
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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
import org.robolectric.shadows.ShadowDialog
import java.math.BigDecimal

/**
 * The job "buy motor insurance (CMTPL)": the payments screen's insurance tile opens the search, where the phone field
 * starts with the country code and takes the digits typed after it; the search finds the car in the registry
 * (/InvokeService/Run/DataRequest), the next page takes the use and the term, the insurers' offers come by
 * /InvokeService/Run/Check, and the PIN confirms the first insurer's premium (/InvokeService/Run/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class MotorInsuranceTest {
    companion object {
        const val PAYER = "37499333811"

        /**
         * The server is shared by every test class, so each class seeds its own payer number and
         * runs this once before its test.
         */
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 50_000)
            CarInsuranceRoutes.addCar(AppLauncher.server, "35OS512", "AN0123456", "Toyota", "Camry", "181", "Vardan", "Hovhannisyan")
        }
    }

    /**
     * Stops the dependency container the app started, so the next test's app start can start it
     * again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPolicyIsBoughtForTheCarTheRegistryFinds() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.cmtpl_lay).performClick()
        val search = LegacyScreens.open(payments, CmtplSearchActivity::class.java)
        val phone = search.findViewById<EditText>(R.id.txt_phone_number)
        "91234567".forEach { phone.append(it.toString()) }
        assertEquals("+37491234567", phone.text.toString())
        search.findViewById<EditText>(R.id.txt_plate_num).setText("35OS512")
        search.findViewById<EditText>(R.id.txt_passport_or_id).setText("AN0123456")
        search.findViewById<EditText>(R.id.txt_email).setText("vardan@example.com")
        LegacyScreens.tap(search, "Search")

        val type = LegacyScreens.open(search, CmtplTypeActivity::class.java)
        assertEquals("Toyota Camry, 181 " + type.getString(R.string.hp_key), type.findViewById<TextView>(R.id.txt_vehicle).text.toString())
        LegacyScreens.tap(type, "Next")
        val offers = LegacyScreens.open(type, CmtplCompaniesActivity::class.java)
        // The premium shows with a thousands comma; 9,000 paid from 50,000 leaves the 41,000
        // checked below.
        AppLauncher.waitUntil("the offers") { offers.findViewById<TextView>(R.id.txt_amount).text.toString().contains("9,000") }
        LegacyScreens.tap(offers, "Agree")
        // Tapping "Agree" must leave the terms box ticked before "Next" is pressed.
        assertTrue(offers.findViewById<CheckBox>(R.id.cmtpl_terms_checkbox).isChecked)
        LegacyScreens.tap(offers, "Next")

        val payment = LegacyScreens.open(offers, CmtplPaymentActivity::class.java)
        LegacyScreens.tap(payment, "Pay")
        LegacyScreens.confirmWithPin(payment, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == payment.getString(R.string.appa_payment_success_message_key)
        }
        assertEquals(0, BigDecimal("41000").compareTo(AppLauncher.server.getUser(PAYER).balance))
        // The registry now holds, for this plate, the insurer the payment chose.
        assertEquals("11", CarInsuranceRoutes.insurerOf(AppLauncher.server, "35OS512"))
    }
}

/**
 * The job "pay vehicle tax for the years before 2021" on the older screens: the payments screen's car tax tile opens
 * the period choice, the earlier period opens the search, whose button finds the taxes by plate and technical passport
 * (/InvokeService/Run/Check, service 64); the editor takes every year with its fine and the PIN confirms the payment.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OlderVehicleTaxTest {
    companion object {
        const val PAYER = "37499333822"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 30_000)
            OlderTaxRoutes.addTaxpayer(AppLauncher.server, "23456789", "Armen Sahakyan", "Yerevan, Abovyan 5", "77LL777", "AB123456")
            // Two years: 2019 with a fine of 600 and 2020 with none, 16,600 in all.
            OlderTaxRoutes.addYear(AppLauncher.server, "23456789", 2019, "Vehicle 77LL777", "V-77", 8_000, 600)
            OlderTaxRoutes.addYear(AppLauncher.server, "23456789", 2020, "Vehicle 77LL777", "V-77", 8_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theYearsOwedAreFoundByPlateAndPaid() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.car_tax_lay).performClick()
        val periods = LegacyScreens.open(payments, PropertyTaxPeriodChooserActivity::class.java)
        val list = periods.findViewById<RecyclerView>(R.id.tax_recycler)
        AppLauncher.waitUntil("the periods") {
            // The list gets no view holders until it is measured and laid out (1080 wide, at most
            // 1920 high). The test does this inside the wait until the period rows exist.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(0) != null
        }
        // Row 0 is the earlier period.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val search = LegacyScreens.open(periods, CarTaxesDetailSearch::class.java)
        // The plate is typed with spaces that the seeded plate lacks, and the search is still
        // expected to find it.
        search.findViewById<EditText>(R.id.plate_number).setText("77 LL 777")
        search.findViewById<EditText>(R.id.tech_passport_number).setText("AB123456")
        LegacyScreens.tap(search, "Search")

        val editor = LegacyScreens.open(search, TaxesPaymentEditor::class.java)
        assertEquals("Armen Sahakyan", editor.findViewById<TextView>(R.id.service_title).text.toString())
        LegacyScreens.tap(editor, "Pay")
        LegacyScreens.confirmWithPin(editor, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == editor.getString(R.string.payment_has_been_done_successfully_key)
        }
        // 30,000 − (8,000 + 600 + 8,000) = 13,400, so the editor took both years and the fine.
        assertEquals(0, BigDecimal("13400").compareTo(AppLauncher.server.getUser(PAYER).balance))
        assertTrue(OlderTaxRoutes.isPaid(AppLauncher.server, "23456789", 2019))
        assertTrue(OlderTaxRoutes.isPaid(AppLauncher.server, "23456789", 2020))
    }
}

/**
 * The job "pay vehicle tax for 2021 and later" on the older screens: the car tax tile's later period opens the search,
 * which finds the car's taxes by plate (/InvokeService/Run/Check, service 58); the editor shows the years owed, all
 * chosen, and the PIN pays them (/InvokeService/Run/Payment with the chosen years).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OlderVehicleTax2021Test {
    companion object {
        const val PAYER = "37499333823"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PAYER, "Secret-1", "123456", 30_000)
            // Two years for the same plate and tax code: 2022 with a fine of 500 and 2023 with
            // none, 14,500 in all.
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "36KK636", "Car 36KK636", 4, "VT-2001", "2345678901", "Aram Grigoryan", "2022", 7_000, 500)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "36KK636", "Car 36KK636", 4, "VT-2001", "2345678901", "Aram Grigoryan", "2023", 7_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theYearsSince2021AreFoundByPlateAndPaid() {
        AppLauncher.signIn(PAYER, "Secret-1")
        val payments = Robolectric.buildActivity(PaymentAndServicesActivity::class.java).setup().get()
        payments.findViewById<View>(R.id.car_tax_lay).performClick()
        val periods = LegacyScreens.open(payments, PropertyTaxPeriodChooserActivity::class.java)
        val list = periods.findViewById<RecyclerView>(R.id.tax_recycler)
        AppLauncher.waitUntil("the periods") {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, list.measuredHeight)
            list.findViewHolderForAdapterPosition(1) != null
        }
        // Row 1 is the later period, the one this class pays.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val search = LegacyScreens.open(periods, CarTaxesDetailSearch::class.java)
        search.findViewById<EditText>(R.id.plate_number).setText("36 KK 636")
        // This technical passport appears nowhere in the tax entries seeded above.
        search.findViewById<EditText>(R.id.tech_passport_number).setText("CD654321")
        LegacyScreens.tap(search, "Search")

        val editor = LegacyScreens.open(search, TaxesPaymentEditor::class.java)
        assertEquals("Aram Grigoryan", editor.findViewById<TextView>(R.id.taxpayer_value).text.toString())
        // The earliest year owed is the one shown first.
        assertEquals("2022", editor.findViewById<TextView>(R.id.year_txt).text.toString())
        // a period change asks the server again; its answer redraws the years
        editor.findViewById<View>(R.id.payment_period_edt).performClick()
        ChooserSteps.chooseLine(editor, 1)
        // The latest dialog closing is taken as the server's answer having come back and redrawn
        // the years.
        AppLauncher.waitUntil("the years again") { !ShadowDialog.getLatestDialog().isShowing }
        assertEquals("Until now", editor.findViewById<TextView>(R.id.payment_period_edt).text.toString())
        LegacyScreens.tap(editor, "Pay")
        LegacyScreens.confirmWithPin(editor, "123456")
        AppLauncher.waitUntil("the success message") {
            LegacyScreens.shownMessage() == editor.getString(R.string.payment_has_been_done_successfully_key)
        }
        // 30,000 − (7,000 + 500 + 7,000) = 15,500, so both chosen years and the fine were paid.
        assertEquals(0, BigDecimal("15500").compareTo(AppLauncher.server.getUser(PAYER).balance))
        // A signum of zero means the server keeps nothing owed for that year.
        assertEquals(0, PaymentRoutes.taxOwed("VT-2001", "2022").signum())
        assertEquals(0, PaymentRoutes.taxOwed("VT-2001", "2023").signum())
    }
}
