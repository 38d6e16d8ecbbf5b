package am.imwallet.android

import am.idram.library.R
import am.idram.library.group.data.CategoriesEnum
import am.idram.library.groups_new.viewmodel.GroupsComposeViewModel
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.AddGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.GetGroupByIdRequestModel
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.imwallet.android.home.fragment.HomeFragment
import android.view.View
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The job "pay several bills at once with a payment group": the groups tab's view models (GroupsViewModel with the
 * GroupsComposeViewModel the Compose views share) against the server's stand-in, as PayAndTransferFragment drives them.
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

    @Test
    fun groupOfTwoBillsIsCreatedAndPaidAtOnceFromTheWallet() {
        val main = Unlock.openMainPage(Unlock.enterPin("135790", PHONE, "Secret-7", created = "135790"))
        val groups = GlobalContext.get().get<GroupsViewModel>()
        val compose = GlobalContext.get().get<GroupsComposeViewModel>()

        // "add a group": the category's colours and icons, the defaults preselected (PayAndTransferFragment)
        compose.selectedCategory = CategoriesEnum.UTILITY
        groups.getGroupsByType(compose.selectedCategory.index.toString())
        AppLauncher.waitUntil("the group type") { groups.createGroupResponseModel.value is IdramSuccess }
        val type = (groups.createGroupResponseModel.value as IdramSuccess).data
        compose.selectedIcon = type.icons?.firstOrNull { it.isDefault == true }
        compose.selectedBackground = type.colors?.firstOrNull { it.isDefault == true }
        // CreateGroupView's "next"
        groups.addGroup(AddGroupRequestModel("Home bills", compose.selectedCategory.name.lowercase(), compose.selectedBackground?.id, compose.selectedIcon?.id))
        AppLauncher.waitUntil("the new group") { groups.addGroupResponseModel.value is IdramSuccess }
        compose.groupId = (groups.addGroupResponseModel.value as IdramSuccess).data.groupId

        // AddItemToGroupView, once per service
        for ((serviceId, customerId) in listOf(1002 to "112233", 1001 to "093123456")) {
            groups.addItemGroupLiveData.value = null
            groups.addItemToGroup(AddItemToGroupRequestModel(serviceId, customerId, params = hashMapOf("CustomerId" to customerId), groupId = compose.groupId?.toString()), -1)
            AppLauncher.waitUntil("the saved item") { groups.addItemGroupLiveData.value is IdramSuccess }
        }

        // Home's groups tiles (group_services.json): the utility tile opens the groups screen of that category
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(am.imwallet.android.R.id.pay_groups_btn).performClick()
        Screens.clickRow(home.findViewById(am.imwallet.android.R.id.pay_transfer_recycler), "Utility payments")
        Unlock.waitForTab(main, PayAndTransferFragment::class.java)
        // the group's tile opens its page (EditGroupView) with both items
        Screens.click("Home bills")
        Screens.waitForText("112233")
        Screens.waitForText("093123456")

        // the group opened from the list (GroupView), the amounts entered in EditGroupView
        groups.getGroupById(GetGroupByIdRequestModel(compose.groupId.toString(), true))
        AppLauncher.waitUntil("the group") { groups.selectedGroup.value is IdramSuccess }
        val group = (groups.selectedGroup.value as IdramSuccess).data
        assertEquals("Home bills", group.groupName)
        val items = group.items!!
        assertEquals(listOf("112233", "093123456"), items.map { it.customerId })
        // each item shows what its customer owes (the electricity customer's check answers 12,500)
        assertEquals(listOf(12_500.0, 0.0), items.map { it.getDebtAmount() })
        items[0].setPaymentAmount("12,500")
        items[1].setPaymentAmount("3000")
        assertEquals(15_500.0, compose.calculateEnteredAmount(items), 0.0)
        val massPayment = items.map { GroupItemRequest(it.memoId, it.getPaymentAmount() - it.getSubDebtAmount(), it.getSubDebtAmount()) }

        // PaymentFragment.submitPayment for a group service
        groups.makeGroupPayment(ServicePayRequestModel<Map<String, Any>?>(null, pin = "135790", serviceId = null, massPayment = massPayment))
        AppLauncher.waitUntil("the payment") { groups.makeGroupPayment.value is IdramSuccess }
        assertEquals(R.string.payment_successfully_done_group_message_key, compose.getGroupBaseItem(group).successMessage)

        val user = AppLauncher.server.getUser(PHONE)
        assertEquals(0, BigDecimal("4500").compareTo(user.balance))
        assertEquals(listOf("112233" to "12500", "093123456" to "3000"), user.history.map { it["Account"].asString to it["Amount"].asString })
    }
}
