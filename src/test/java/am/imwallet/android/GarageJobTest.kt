package am.imwallet.android

import am.idram.library.base.OpenFragmentListener
import am.idram.library.group.data.response_model.UpdateVehicleRequestModel
import am.idram.library.groups_new.compose.view.CarServicesView
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.Fragment
import androidx.navigation.compose.rememberNavController
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The job "manage my cars (garage)": GroupsViewModel as GarageView (list, AddCarView, the remove sheet) and
 * CarServices (UpdateCarInfoView, the Parking tile) drive it inside PayAndTransferFragment, against the server's stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class GarageJobTest {
    @get:Rule
    val compose = createComposeRule()

    /** The car's page opens nothing else in this test. */
    private object NoFragments : OpenFragmentListener {
        override fun openFragment(fragment: Fragment, tag: String, replace: Boolean, openIfExsist: Boolean, clearStack: Boolean) = Unit
        override fun closeFragment() = Unit
        override fun switchTab(index: Int) = Unit
        override fun openRootFragment() = Unit
        override fun recreateFragment(tag: String) = Unit
    }

    companion object {
        const val PHONE = "37499777231"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-7", "1234", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun carIsAddedListedUpdatedAndRemoved() {
        AppLauncher.signIn(PHONE, "Secret-7")
        val groups = GlobalContext.get().get<GroupsViewModel>()

        // AddCarView's "add"
        groups.addCar("12AB345", "AA123456")
        AppLauncher.waitUntil("the added car") { groups.addCarLiveData.value is IdramSuccess }

        // GarageView's list
        groups.getCars(showLoader = true)
        AppLauncher.waitUntil("the garage") { groups.getCarsLiveData.value is IdramSuccess }
        val car = (groups.getCarsLiveData.value as IdramSuccess).data.single()
        assertEquals("12AB345" to "AA123456", car.violatorNumber to car.certNum)

        // CarServices' UpdateCarInfoView, with the certificate number changed
        car.certNum = "BB654321"
        groups.updateVehicleInfo(UpdateVehicleRequestModel(certNumber = car.certNum!!, violatorNumber = car.violatorNumber!!))
        AppLauncher.waitUntil("the updated car") { groups.updatedCarInfoLiveData.value is IdramSuccess }
        val updated = (groups.updatedCarInfoLiveData.value as IdramSuccess).data
        assertEquals("BB654321", updated.certNum)
        assertTrue(updated.isUpdated)

        // the car's page: its "Payments" tab shows the car's payments, in CarPaymentsEnum's order
        compose.setContent {
            CarServicesView(rememberNavController(), NoFragments, GlobalContext.get().get(), groups, { _, _ -> }, { _, _ -> },
                false, updated, { _, _, _, _ -> }, GlobalContext.get().get()) {}
        }
        compose.onNodeWithText("Payments").assertExists()
        val tiles = listOf("Parking payment", "Road police", "CMTPL", "Car tax")
        tiles.forEach { compose.onNodeWithText(it).assertExists() }
        assertEquals(tiles, compose.onAllNodes(hasText("", substring = true)).fetchSemanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.Text)?.joinToString() }.filter { it in tiles })
        // the Parking tile asks the parking service's limits (Service/GetService, 229)
        compose.onNodeWithText("Parking payment").performClick()
        AppLauncher.waitUntil("the parking service") { groups.getCommissionLiveData.value != null }
        assertEquals(229, (groups.getCommissionLiveData.value as IdramSuccess).data.serviceId)

        // the garage's bottom sheet "delete", then the list again
        groups.removeCar("12AB345", "BB654321")
        AppLauncher.waitUntil("the removal") { groups.removeCarLiveData.value is IdramSuccess }
        groups.getCarsLiveData.value = null
        groups.getCars(showLoader = true)
        AppLauncher.waitUntil("the empty garage") { groups.getCarsLiveData.value is IdramSuccess }
        assertEquals(0, (groups.getCarsLiveData.value as IdramSuccess).data.size)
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
