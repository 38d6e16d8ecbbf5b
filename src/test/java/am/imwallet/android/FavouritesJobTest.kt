/*
 * Takes one signed-in user through the whole favourites flow on the main page: pay a mobile
 * number, save that payment as a favourite, pay again from it, then rename and delete it. Each
 * step depends on the favourite the step before it left, so all of them run in order inside one
 * test. Results are checked on screen, on the server and in BookmarkManager's local list.
 * GroupsViewModel's bookmarks are reloaded before each check against the server.
 */
package am.imwallet.android

import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.bookmark_manager.Memo
import am.idram.library.groups_new.viewmodel.GroupsViewModel
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.fragment.PayAndTransferFragment
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.imwallet.android.home.fragment.HomeFragment
import android.view.View
import android.widget.TextView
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

/**
 * The job "save and reuse favourite payments": saved from the payment form after paying, paid again from Home's
 * favourites; renamed and deleted from the favourites list (Home's "view all"), by the row's sheet.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class FavouritesJobTest {
    companion object {
        const val PHONE = "37499777002"

        @BeforeClass @JvmStatic
        fun startServer() {
            // The 5,000 balance is what the first payment form shows as 5000.00 AMD.
            AppLauncher.server.addUser(PHONE, "Secret-7", "135790", 5_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedPaymentIsListedRenamedAndDeleted() {
        // The PIN is created and entered as the same value, so the later PIN confirmations use it
        // too.
        val main = Unlock.openMainPage(Unlock.enterPin("135790", PHONE, "Secret-7", created = "135790"))
        val groups = GlobalContext.get().get<GroupsViewModel>()
        // Returns null until a load succeeds, so the waits below keep retrying instead of failing
        // early.
        fun favourites(): List<Memo>? = (groups.bookmarksLiveData.value as? IdramSuccess)?.data

        // the payment form of Home's mobile tile: paid, then saved from the success message's "add to favourites"
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        home.findViewById<View>(am.imwallet.android.R.id.pay_transfer_btn).performClick()
        Screens.clickRow(home.findViewById(am.imwallet.android.R.id.pay_transfer_recycler), "Mobile connection")
        Screens.type("Phone number", "093123456")
        Screens.click("Continue")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        Screens.waitForText("5000.00 AMD")
        Screens.type("Amount", "500")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, "135790")
        // The name field typed next appears only after this negative button is pressed.
        Account.pressDialogButton(main.currentFragment()!!, am.imwallet.android.R.id.negative_btn)
        Screens.type("Favorite name", "Mom's phone")
        Screens.click("Save")
        // The reload below comes only after the name sheet has closed.
        AppLauncher.waitUntil("the name sheet closed") { Screens.texts().none { it == "Favorite name" } }
        // Reloads the bookmarks, so the LiveData reflects the list as it is now rather than an
        // earlier value.
        groups.getBookmarks(true)
        AppLauncher.waitUntil("the saved favourite") { favourites()?.size == 1 }
        val saved = favourites()!!.single()
        assertEquals("Mom's phone", saved.memoName)
        // The typed phone number is stored as the favourite's id, and the service name as its
        // name.
        assertEquals("093123456", saved.finalMemoId)
        assertEquals("Mobile operator", saved.finalMemoName)
        // The local bookmark list must match the loaded list exactly.
        assertEquals(listOf(saved), BookmarkManager.getInstance().memos)

        // Home's favourites tab: the saved payment opens the payment form, checked from the favourite (MemoId)
        while (main.currentFragment() !is HomeFragment) main.onBackPressedDispatcher.onBackPressed()
        val favouritesTab = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        assertEquals("Favorites", favouritesTab.findViewById<TextView>(am.imwallet.android.R.id.pay_favorites_btn).text.toString())
        favouritesTab.findViewById<View>(am.imwallet.android.R.id.pay_favorites_btn).performClick()
        Screens.clickRow(favouritesTab.findViewById(am.imwallet.android.R.id.pay_transfer_recycler), "Mom's phone")
        AppLauncher.waitUntil("the payment form") { main.currentFragment() is PaymentFragment }
        // 5,000 − 500 = 4,500, which proves the first payment was taken before the favourite is
        // used.
        Screens.waitForText("4500.00 AMD")
        Screens.type("Amount", "1000")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(main, "135790")
        // 4,500 − 1,000 = 3,500.
        AppLauncher.waitUntil("the payment") { AppLauncher.server.getUser(PHONE).balance.toInt() == 3_500 }
        // Exactly two history entries are expected, both for the same number, so the payment from
        // the favourite reused the saved id.
        assertEquals(listOf("093123456", "093123456"), AppLauncher.server.getUser(PHONE).history.map { it.get("Account").asString })

        // Home's "view all" opens the favourites list; a row's more icon opens its sheet: Rename (EditFavoriteView), then Delete
        while (main.currentFragment() !is HomeFragment) main.onBackPressedDispatcher.onBackPressed()
        Unlock.waitForTab(main, HomeFragment::class.java).requireView().findViewById<View>(am.imwallet.android.R.id.view_all_pay_transfer_tv).performClick()
        val list = Unlock.waitForTab(main, PayAndTransferFragment::class.java)
        Screens.clickIcon("Mom's phone")
        Screens.click("Rename")
        Screens.type("Favorite name", "Mother")
        Screens.click("Save")
        // The wait ends only when the new name is shown, the old name is gone and the name sheet
        // has closed.
        AppLauncher.waitUntil("the renamed row") { Screens.texts().let { "Mother" in it && "Mom's phone" !in it && "Favorite name" !in it } }
        Screens.clickIcon("Mother")
        Screens.click("Delete")
        Account.pressDialogButton(list)
        Screens.waitForText("No favorites")
        groups.getBookmarks(true)
        // The `== true` check keeps a null, not-yet-loaded value from ending the wait.
        AppLauncher.waitUntil("the empty list on the server") { favourites()?.isEmpty() == true }
        // The deletion also clears the local bookmark list.
        assertTrue(BookmarkManager.getInstance().memos.isEmpty())
    }
}
