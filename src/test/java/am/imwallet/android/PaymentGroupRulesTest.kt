/*
 * Signs a seeded user in and drives the groups view model directly, with no screen open, reading
 * each request's result from that view model's live data once the wait sees a success or an error.
 * A first group is created, a second whose name differs only in case and spaces is refused, then
 * an item is added and an unaffordable group payment is refused. The user's server record is
 * checked last.
 */
package am.imwallet.android

import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.data.AddGroupRequestModel
import am.idram.library.payment_screen.data.AddItemToGroupRequestModel
import am.idram.library.payment_screen.data.GroupItemRequest
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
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
import java.math.BigDecimal

/**
 * The rules of payment groups as they reach the app: a group's name is the user's only once, and a group is paid
 * wholly from the wallet or not at all. (Its own class: one signed-in test per class.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PaymentGroupRulesTest {
    companion object {
        const val PHONE = "37499777003"

        @BeforeClass @JvmStatic
        fun startServer() {
            // The user starts with 10,000 AMD and PIN "1234", the PIN the group payment below
            // sends.
            AppLauncher.server.addUser(PHONE, "Secret-7", "1234", 10_000)
        }
    }

    /**
     * Koin refuses a second start, so each test's application needs the previous context stopped.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun duplicateNameAndShortBalanceAreRefusedAsErrors() {
        AppLauncher.signIn(PHONE, "Secret-7")
        val groups = GlobalContext.get().get<GroupsViewModel>()
        groups.addGroup(AddGroupRequestModel("Parents", "utility"))
        AppLauncher.waitUntil("the group") { groups.addGroupResponseModel.value is IdramSuccess }
        // The new group's id, as a string, is what ties the item added below to this group.
        val groupId = (groups.addGroupResponseModel.value as IdramSuccess).data.groupId.toString()

        groups.addGroup(AddGroupRequestModel(" parents ", "utility"))
        // The same live data is reused, so this wait passes only once the earlier success is
        // replaced by the refusal.
        AppLauncher.waitUntil("the refusal") { groups.addGroupResponseModel.value is IdramError }
        assertEquals("A group named parents already exists", (groups.addGroupResponseModel.value as IdramError).errorModel.message)

        groups.addItemToGroup(AddItemToGroupRequestModel(1002, "112233", params = hashMapOf("CustomerId" to "112233"), groupId = groupId), -1)
        AppLauncher.waitUntil("the item") { groups.addItemGroupLiveData.value is IdramSuccess }
        val memoId = (groups.addItemGroupLiveData.value as IdramSuccess).data.memoId
        groups.makeGroupPayment(ServicePayRequestModel<Map<String, Any>?>(null, pin = "1234", serviceId = null,
            massPayment = listOf(GroupItemRequest(memoId, 9_000.0, 1_500.0))))
        AppLauncher.waitUntil("the refused payment") { groups.makeGroupPayment.value is IdramError }
        assertEquals("Insufficient funds: the group's payments come to 10500 AMD", (groups.makeGroupPayment.value as IdramError).errorModel.message)
        val user = AppLauncher.server.getUser(PHONE)
        // compareTo ignores scale, so 10000 and 10000.00 both count as unchanged.
        assertEquals(0, BigDecimal("10000").compareTo(user.balance))
        assertTrue(user.history.isEmpty())
    }
}
