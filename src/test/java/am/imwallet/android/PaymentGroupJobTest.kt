package am.imwallet.android

import am.idram.library.R
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.home.fragment.HomeFragment
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The job "pay several bills at once with a payment group": the group is created from Home's groups tiles, its items added
 * from the service chooser, the group opened from them, an item's amount typed on its page and the group paid from its page with the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentGroupJobTest {
    companion object {
        const val PHONE = "37499777001"

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-7", "135790", 20_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Home's groups tiles (group_services.json): the utility tile opens the groups screen of that category. */
    private fun openGroupsScreen(main: MainActivity): PayAndTransferFragment {
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(am.imwallet.android.R.id.pay_groups_btn).performClick()
        Screens.clickRow(home.findViewById(am.imwallet.android.R.id.pay_transfer_recycler), "Utility payments")
        return Unlock.waitForTab(main, PayAndTransferFragment::class.java)
    }

    @Test
    fun groupOfTwoBillsIsCreatedAndPaidAtOnceFromTheWallet() {
        val main = Unlock.openMainPage(Unlock.enterPin("135790", PHONE, "Secret-7", created = "135790"))
        // the groups screen's add tile (CreateGroupView) names the group, Next creates it and opens the service chooser
        openGroupsScreen(main)
        Screens.click("Create new group")
        Screens.type("Create group name", "Home bills")
        Screens.click("Next")
        // a service cell of the chooser opens its search form; the customer's number checked, Add saves the item (AddItemToGroupView)
        fun addItem(service: String, field: String, customerId: String) {
            Screens.click(service)
            Screens.type(field, customerId)
            Screens.click("Continue")
            Screens.click("Add")
            AppLauncher.waitUntil("the saved item") { (main.currentFragment() as? PaymentFragment)?.groupsViewModel?.addItemGroupLiveData?.value is IdramSuccess }
            AppLauncher.waitUntil("Home") { if (main.currentFragment() !is HomeFragment) main.onBackPressedDispatcher.onBackPressed(); main.currentFragment() is HomeFragment }
        }
        addItem("Electricity", "Customer number", "112233")

        // the group's tile opens its page (EditGroupView), whose "Add new service" opens the chooser again
        fun openGroup() = openGroupsScreen(main).also { Screens.click("Home bills") }
        openGroup()
        Screens.click("Add new service")
        addItem("Mobile connection", "Phone number", "093123456")
        val groupsTab = openGroup()
        // both items, the electricity customer's debt prefilled as its amount
        Screens.waitForText("Due: 12500.0 AMD")
        // the mobile number's row opens its amount page (GroupItemPaymentDetailsView): 3,000 typed and confirmed
        Screens.click("Customer ID: 093123456")
        Screens.type("Amount", "3000")
        Screens.click("Confirm")
        Screens.waitForText("Due: 3000.0 AMD")
        // the page's pay button (the wallet as source), confirmed with the PIN, pays both items
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, "135790")
        val done = main.getString(R.string.payment_successfully_done_group_message_key)
        AppLauncher.waitUntil("the success message") { done in Unlock.dialogTexts(groupsTab) }
        // its OK leads home; the group's page, opened again, shows the electricity debt paid
        Account.pressDialogButton(groupsTab)
        openGroup()
        AppLauncher.waitUntil("the debt paid") { ("Total debt" to "0.00 AMD") in Screens.texts().zipWithNext() }

        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("4500").compareTo(user.balance))
        assertEquals(listOf("112233" to "12500", "093123456" to "3000"), user.history.map { it["Account"].asString to it["Amount"].asString })
    }
}
