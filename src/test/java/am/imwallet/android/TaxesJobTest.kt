package am.imwallet.android

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.fragment.TaxesPaymentFragment
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.PaymentRoutes
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** TaxesPaymentFragment's steps: the check of the taxes owed, the request submitPayment builds with the chosen years. */
private object Taxes {
    const val PIN = "1234"

    fun balance(phone: String): String = AppLauncher.server.getUser(phone).balance.stripTrailingZeros().toPlainString()

    fun check(taxes: TaxesPaymentViewModel, serviceId: Int, params: Map<String, Any>) {
        taxes.checkTaxesType(IdramServiceCheckRequestModel(params, serviceId = serviceId))
        AppLauncher.waitUntil("the taxes") { taxes.taxesCheckLiveData.value.let { it is IdramSuccess || it is IdramError } }
    }

    /** makePayment puts the chosen years under "Data"; the typed amount goes with them. */
    fun pay(taxes: TaxesPaymentViewModel, serviceId: Int, amount: String): IdramResult<PaymentResponseModel>? {
        val payment = GlobalContext.get().get<PaymentViewModel>()
        payment.paymentLiveData.value = null
        val params = mutableMapOf<String, Any>("Amount" to amount, "Data" to taxes.paymentTaxModelWithoutEmpty())
        payment.makePayment(ServicePayRequestModel(paymentParam = params, pin = PIN, serviceId = serviceId))
        AppLauncher.waitUntil("the payment") { payment.paymentLiveData.value.let { it is IdramSuccess || it is IdramError } }
        return payment.paymentLiveData.value
    }

    /** Signed in with the PIN, the car added to the garage (GarageJobTest's job), Home's car tile, the car's row and its "Car tax": the taxes screen. */
    fun openCarTaxes(phone: String, pin: String, plate: String, certificate: String, row: String): MainActivity {
        val main = Unlock.openMainPage(Unlock.enterPin(pin, phone, "Secret-1", created = pin))
        val groups = GlobalContext.get().get<GroupsViewModel>()
        groups.addCar(plate, certificate)
        AppLauncher.waitUntil("the added car") { groups.addCarLiveData.value is IdramSuccess }

        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_car_btn).performClick()
        Screens.clickRow(home.findViewById(R.id.pay_transfer_recycler), row)
        Screens.click("Car tax")
        AppLauncher.waitUntil("the taxes screen") { main.currentFragment() is TaxesPaymentFragment }
        return main
    }
}

/**
 * The job "pay the vehicle tax" from the car's page: Home's "My cars" lists the car, its page's car tax tile checks
 * service 58 by plate (Payment/Check), the taxes screen shows the years owed, all chosen, with their sum as the amount,
 * and the PIN pays them from the wallet (Payment/Payment).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TaxesJobTest {
    companion object {
        const val PHONE = "37499300041"
        const val PIN = "123456"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-1", PIN, 30_000)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB123", "Car 35AB123", 4, "VT-1001", "1234567890", "Anna Petrosyan", "2022", 5_000, 500)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB123", "Car 35AB123", 4, "VT-1001", "1234567890", "Anna Petrosyan", "2023", 6_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCarTaxIsFoundFromTheCarPageAndPaid() {
        val main = Taxes.openCarTaxes(PHONE, PIN, "35AB123", "AA123456", "35 AB 123")
        // the years owed, each chosen, their sum as the amount
        listOf("Anna Petrosyan", "2022", "5500.0 AMD", "2023", "6000.0 AMD", "11500.0").forEach(Screens::waitForText)
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, PIN)

        AppLauncher.waitUntil("the payment") { Taxes.balance(PHONE) == "18500" }
        assertEquals(0, PaymentRoutes.taxOwed("VT-1001", "2022").signum())
        assertEquals(0, PaymentRoutes.taxOwed("VT-1001", "2023").signum())
        val operation = AppLauncher.server.getUser(PHONE).history.single()
        assertEquals("VT-1001", operation.get("Account").asString)
    }
}

/** The vehicle tax found by plate: more than owed and more than the wallet holds are refused; a part pays the oldest year first. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TaxesRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499300042", "Secret-1", Taxes.PIN, 8_000)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB123", "Car 35AB123", 4, "VT-2001", "3344556677", "Karen Sargsyan", "2022", 5_000, 500)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB123", "Car 35AB123", 4, "VT-2001", "3344556677", "Karen Sargsyan", "2023", 6_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun moreThanOwedOrHeldIsRefusedAndAPartPaysTheOldestYearFirst() {
        AppLauncher.signIn("37499300042", "Secret-1")
        val taxes = GlobalContext.get().get<TaxesPaymentViewModel>()
        Taxes.check(taxes, PaymentRoutes.VEHICLE_TAX, mapOf("PlateNumber" to "35 AB 123"))
        assertEquals(11_500.0, taxes.calculateTaxes(), 0.001)

        val tooMuch = Taxes.pay(taxes, PaymentRoutes.VEHICLE_TAX, "12000") as IdramError
        assertTrue(tooMuch.errorModel.message.toString().startsWith("The amount is more than"))
        val short = Taxes.pay(taxes, PaymentRoutes.VEHICLE_TAX, "9000") as IdramError
        assertTrue(short.errorModel.message.toString().startsWith("Insufficient funds"))
        assertEquals("8000", Taxes.balance("37499300042"))

        assertTrue(Taxes.pay(taxes, PaymentRoutes.VEHICLE_TAX, "7000") is IdramSuccess)
        assertEquals(0, PaymentRoutes.taxOwed("VT-2001", "2022").signum())
        assertEquals("4500", PaymentRoutes.taxOwed("VT-2001", "2023").toPlainString())
        assertEquals("1000", Taxes.balance("37499300042"))
    }
}

/** On the taxes screen each year owed has a switch; a year switched off is left out of the amount to pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TaxYearSwitchTest {
    companion object {
        const val PHONE = "37499300043"
        const val PIN = "123456"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-1", PIN, 30_000)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB125", "Car 35AB125", 4, "VT-3001", "5566778899", "Aram Hakobyan", "2022", 5_000, 500)
            PaymentRoutes.addTax(PaymentRoutes.VEHICLE_TAX, "35AB125", "Car 35AB125", 4, "VT-3001", "5566778899", "Aram Hakobyan", "2023", 6_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aYearSwitchedOffIsLeftOutOfTheAmount() {
        Taxes.openCarTaxes(PHONE, PIN, "35AB125", "AA123458", "35 AB 125")
        Screens.waitForText("11500.0")

        // 2022 (5,000 and 500 penalty) switched off: only 2023's 6,000 is left to pay
        Screens.clickBeside("2022")
        AppLauncher.waitUntil("the amount without 2022") { Screens.texts().any { "6000.0" in it && "AMD" !in it } }
    }
}
