package am.imwallet.android

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.CarInsuranceRoutes
import android.view.View
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The job "manage my cars (garage)": Home's "Add car now" opens the garage page (PayAndTransferFragment's GarageView) on
 * its add-car form; the car typed there is added (Groups/SubscribeVehicleRP) and listed (Groups/GetViolationsInfo); its
 * page (CarServices) updates its details and its Parking tile asks the parking service's limits, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class GarageJobTest {
    companion object {
        const val PHONE = "37499777231"
        const val PIN = "123456"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-7", PIN, 5_000)
            CarInsuranceRoutes.addCar(AppLauncher.server, "12AB345", "AA123456", "Toyota", "Camry", "181", "Aram", "Sargsyan")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun carIsAddedListedUpdatedAndRemoved() {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN, PHONE, "Secret-7", created = PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(R.id.pay_car_btn).performClick()
        val addLink = home.findViewById<TextView>(R.id.info_field_tv)
        AppLauncher.waitUntil("the add car link") { addLink.isShown && addLink.text.isNotBlank() }
        addLink.performClick()
        AppLauncher.waitUntil("the garage") { main.currentFragment() is PayAndTransferFragment }
        val garage = main.currentFragment() as PayAndTransferFragment

        // the add-car form, then the success message's OK, and My cars lists the car
        Screens.type("Car number", "12AB345")
        Screens.type("Car name", "AA123456")
        Screens.click("Add")
        Account.pressDialogButton(garage)
        Screens.waitForText("Toyota Camry")
        Screens.click("12 AB 345")

        // the car's page: its "Payments" tab shows the car's payments, in CarPaymentsEnum's order
        Screens.waitForText("Payments")
        val tiles = listOf("Parking payment", "Road police", "CMTPL", "Car tax")
        assertEquals(tiles, Screens.texts().filter { it in tiles })
        // the car info update sheet sends the car's details; the server marks them updated
        Screens.click("Update.")
        val done = garage.getString(R.string.car_information_update_success_key)
        AppLauncher.waitUntil("the updated car") { done in Unlock.dialogTexts(garage) }
        Account.pressDialogButton(garage)
        val groups = garage.groupsViewModel
        // the Parking tile asks the parking service's limits (Service/GetService, 229)
        Screens.click("Parking payment")
        AppLauncher.waitUntil("the parking service") { groups.getCommissionLiveData.value != null }
        assertEquals(229, (groups.getCommissionLiveData.value as IdramSuccess).data.serviceId)

        // back to My cars: the car's more icon opens its sheet, Delete and Yes remove it, and the list reloads empty
        AppLauncher.waitUntil("My cars") { Screens.texts().let { "12 AB 345" in it && "Payments" !in it } || false.also { main.onBackPressedDispatcher.onBackPressed() } }
        Screens.clickIcon("12 AB 345")
        Screens.click("Delete")
        Account.pressDialogButton(garage)
        AppLauncher.waitUntil("the empty garage") { (groups.getCarsLiveData.value as? IdramSuccess)?.data?.isEmpty() == true }
    }
}

/** The garage's rules: the server refuses a malformed plate and a car already in the garage. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class GarageRulesTest {
    companion object {
        const val PHONE = "37499777232"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-7", "1234", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun badPlateAndDuplicateCarAreRefused() {
        AppLauncher.signIn(PHONE, "Secret-7")
        val groups = GlobalContext.get().get<GroupsViewModel>()

        groups.addCar("1AB2345", "AA123456")
        AppLauncher.waitUntil("the refused plate") { groups.addCarLiveData.value is IdramError }
        assertEquals("The plate number is not valid", (groups.addCarLiveData.value as IdramError).errorModel.message)

        groups.addCarLiveData.value = null
        groups.addCar("34XY567", "AA123456")
        AppLauncher.waitUntil("the added car") { groups.addCarLiveData.value is IdramSuccess }
        groups.addCarLiveData.value = null
        groups.addCar("34 xy 567", "CC111111")
        AppLauncher.waitUntil("the refused duplicate") { groups.addCarLiveData.value is IdramError }
        assertEquals("This car is already in your garage", (groups.addCarLiveData.value as IdramError).errorModel.message)
    }
}
