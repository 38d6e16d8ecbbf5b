package am.imwallet.android

import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.viewmodel.PaymentViewModel
import am.idram.library.payment_screen.viewmodel.TaxesPaymentViewModel
import am.imwallet.server.PaymentRoutes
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
}

/**
 * The job "pay property tax": the taxes screen's view model checks what the taxpayer owes (Payment/Check, by SSN), the
 * user leaves out a co-owner's share, and the payment (Payment/Payment) pays the chosen years from the wallet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class TaxesJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499300041", "Secret-1", Taxes.PIN, 100_000)
            PaymentRoutes.addTax(PaymentRoutes.PROPERTY_TAX, "01-001-0123-0045", "Apartment, Yerevan", 1, "PT-1001", "1234567890", "Anna Petrosyan", "2022", 20_000, 1_500)
            PaymentRoutes.addTax(PaymentRoutes.PROPERTY_TAX, "01-001-0123-0045", "Apartment, Yerevan", 1, "PT-1001", "1234567890", "Anna Petrosyan", "2023", 24_000, 0)
            PaymentRoutes.addTax(PaymentRoutes.PROPERTY_TAX, "01-001-0123-0045", "Apartment, Yerevan", 1, "PT-1002", "2233445566", "Aram Petrosyan", "2023", 24_000, 0)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun payingTheOwnShareOfThePropertyTaxLowersWhatIsOwed() {
        AppLauncher.signIn("37499300041", "Secret-1")
        val taxes = GlobalContext.get().get<TaxesPaymentViewModel>()
        Taxes.check(taxes, PaymentRoutes.PROPERTY_TAX, mapOf("PersonalCode" to "1234567890"))
        val property = taxes.taxList!!.single()
        assertEquals(2, property.taxPayers!!.size)
        assertEquals(69_500.0, taxes.calculateTaxes(), 0.001)

        // the co-owner's share is left out: the year sums follow the payers' choices
        property.taxPayers!!.single { it.propertyTaxCode == "PT-1002" }.taxes!!.forEach { it.selected = false }
        taxes.subtractOwnerTaxesFromTaxes()
        assertEquals(45_500.0, taxes.calculateTaxes(), 0.001)

        val paid = Taxes.pay(taxes, PaymentRoutes.PROPERTY_TAX, "45500")
        assertTrue(paid.toString(), paid is IdramSuccess)
        assertEquals("54500", Taxes.balance("37499300041"))
        assertEquals(0, PaymentRoutes.taxOwed("PT-1001", "2022").signum())
        assertEquals(0, PaymentRoutes.taxOwed("PT-1001", "2023").signum())
        assertEquals("24000", PaymentRoutes.taxOwed("PT-1002", "2023").toPlainString())
        val operation = AppLauncher.server.getUser("37499300041").history.single()
        assertEquals("PT-1001", operation.get("Account").asString)
        assertEquals("45500", operation.get("Amount").asString)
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
