/*
 * Drives the legacy notification screens under Robolectric against the in-process test server:
 * each test signs a seeded user in, acts on the real views or the view model, and then waits until
 * the server's stored notifications change. Users and their notifications are seeded once per
 * class in @BeforeClass, and every test ends with stopKoin so the global Koin context does not
 * outlive that test's application. Rows are found by walking the window's view tree, so checks see
 * only views that are laid out and shown.
 */
package am.imwallet.android

import am.idram.library.network.base.IdramSuccess
import am.imwallet.android.activity.notification.NotificationActivity
import am.imwallet.android.activity.notification.NotificationRequestModel
import am.imwallet.android.activity.notification.notificationViewModel.NotificationViewModel
import am.imwallet.server.LegacyRoutes
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The job "read in-app notifications" on the legacy screen the home screen's bell opens: the list
 * (/History/Notifications, /History/GetCategories), opening one marks it read (/History/ChangeNotificationStatus),
 * and deleting (/History/DeleteNotifications).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyNotificationsTest {
    companion object {
        /**
         * Each test gets its own user, so the deletion in one test cannot change the list the
         * other test reads.
         */
        const val READER = "37499444555"
        const val CLEANER = "37499444666"

        @BeforeClass @JvmStatic
        fun startServer() {
            for (phone in listOf(READER, CLEANER)) {
                AppLauncher.server.addUser(phone, "Secret-1", "123456", 10_000)
                // Both users get the same two notifications in two different categories, one of
                // which is matched by the search for "cashback".
                LegacyRoutes.sendNotification(AppLauncher.server, phone, LegacyRoutes.PAYMENTS, "Cashback credited", "150 AMD cashback for your payment")
                LegacyRoutes.sendNotification(AppLauncher.server, phone, LegacyRoutes.OFFERS, "New offer", "Pay your bills without fee this week")
            }
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Signs in before the activity is built, so the calls it makes during setup() run for this
     * user; visible() attaches the window so that isShown can be true.
     */
    private fun open(phone: String): NotificationActivity {
        AppLauncher.signIn(phone, "Secret-1")
        val intent = Intent(ApplicationProvider.getApplicationContext(), NotificationActivity::class.java)
        return Robolectric.buildActivity(NotificationActivity::class.java, intent).setup().visible().get()
    }

    /**
     * Only titles that are shown count, so rows hidden by the search filter are left out.
     */
    private fun shownTitles(activity: NotificationActivity): List<String> =
        views(activity.window.decorView).filter { it.id == R.id.txt_notification_title && it.isShown }.map { (it as TextView).text.toString() }

    /** The list row that shows the notification with this title. */
    private fun row(activity: NotificationActivity, title: String): View {
        // Climbs from the title's TextView to the enclosing swipe_container, which is the row's
        // root; first throws if no title matches.
        var view: View = views(activity.window.decorView).first { it.id == R.id.txt_notification_title && (it as TextView).text == title }
        while (view.id != R.id.swipe_container) view = view.parent as View
        return view
    }

    /**
     * Depth-first, parent before children: a group with two leaf children yields three views, the
     * group first.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Reads the server's stored IsRead flag rather than the screen; first throws if no stored
     * notification has that title.
     */
    private fun isRead(phone: String, title: String) =
        LegacyRoutes.notificationsOf(AppLauncher.server, phone).first { it["Title"].asString == title }["IsRead"].asBoolean

    @Test
    fun openingANotificationShowsItAndMarksItRead() {
        val activity = open(READER)
        AppLauncher.waitUntil("the list") { shownTitles(activity).toSet() == setOf("Cashback credited", "New offer") }
        assertEquals(View.VISIBLE, row(activity, "Cashback credited").findViewById<View>(R.id.img_unread).visibility)

        // Clicking the row's body opens the detail dialog, which ShadowDialog then returns as the
        // latest.
        row(activity, "Cashback credited").findViewById<View>(R.id.lay_main_body).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("150 AMD cashback for your payment", dialog.findViewById<TextView>(R.id.txt_notification_description).text.toString())
        // The dialog's positive button is what marks the notification read on the server.
        dialog.findViewById<View>(R.id.btn_postitive).performClick()

        AppLauncher.waitUntil("the read mark") { isRead(READER, "Cashback credited") }
        // Only the opened notification changes; the other stays unread.
        assertFalse(isRead(READER, "New offer"))
        // the list is fetched again and shows it read
        AppLauncher.waitUntil("the list without the unread mark") {
            // The row is looked up again on each poll because the list is fetched anew and its
            // views may be rebound.
            row(activity, "Cashback credited").findViewById<View>(R.id.img_unread).visibility == View.GONE
        }
    }

    @Test
    fun deleteAllDeletesOnlyWhatTheSearchShows() {
        val activity = open(CLEANER)
        AppLauncher.waitUntil("the list") { shownTitles(activity).size == 2 }
        activity.findViewById<EditText>(R.id.search_field).apply {
            setText("cashback")
            // The IME search action applies the filter, leaving one visible row.
            onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        }
        AppLauncher.waitUntil("the search's result") { shownTitles(activity) == listOf("Cashback credited") }

        views(activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == "Edit" }.performClick()
        // With a search active, the delete button reads the "delete all" string; this is checked
        // before it is clicked.
        activity.findViewById<TextView>(R.id.txt_delete).apply { assertEquals(activity.getString(R.string.delete_all_key), text.toString()) }.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_postitive).performClick()

        // One notification stays on the server, so only the row the search showed was deleted.
        AppLauncher.waitUntil("the deletion") { LegacyRoutes.notificationsOf(AppLauncher.server, CLEANER).size == 1 }
        assertEquals("New offer", LegacyRoutes.notificationsOf(AppLauncher.server, CLEANER).single()["Title"].asString)
        // The search stays applied, so the emptied result shows the no-results text.
        AppLauncher.waitUntil("the empty result") { "No results found" in AppLauncher.texts(activity.window.decorView) }
    }
}

/**
 * A push opens its notification: MainActivity's deep link "/notifications" hands the id to NotificationViewModel, which
 * fetches it (/History/GetNotificationDetails) for the dialog, whose button marks it read
 * (/History/ChangeNotificationStatus). (A class of its own: the library's calls carry the session of a JVM's first
 * test, see LegacyTransferRulesTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LegacyNotificationPushTest {
    companion object {
        const val PHONE = "37499444777"
        /**
         * Holds the id that sendNotification returned for the notification the push points at.
         */
        var pushed = 0

        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 10_000)
            // A second notification is seeded first, so the test can show that reading one leaves
            // the other unread.
            LegacyRoutes.sendNotification(AppLauncher.server, PHONE, LegacyRoutes.OFFERS, "New offer", "Pay your bills without fee this week")
            pushed = LegacyRoutes.sendNotification(AppLauncher.server, PHONE, LegacyRoutes.PAYMENTS, "Cashback credited", "150 AMD cashback for your payment")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPushShowsItsNotificationAndReadingItMarksOnlyIt() {
        AppLauncher.signIn(PHONE, "Secret-1")
        // The view model is taken straight from Koin's global context, standing in for what the
        // deep link hands the id to.
        val viewModel = GlobalContext.get().get<NotificationViewModel>()

        viewModel.getNotification(pushed.toString())
        // Polls the LiveData until the fetch ends in IdramSuccess; data is then expected to be
        // non-null.
        AppLauncher.waitUntil("the notification") { viewModel.getNotificationLiveData.value is IdramSuccess }
        val shown = (viewModel.getNotificationLiveData.value as IdramSuccess).data!!
        assertEquals("Cashback credited" to "150 AMD cashback for your payment", shown.title to shown.text)

        // Only the fetched notification's id is sent to be marked read.
        viewModel.readNotifications(NotificationRequestModel(listOf(shown.id)))
        val read = { title: String -> LegacyRoutes.notificationsOf(AppLauncher.server, PHONE).first { it["Title"].asString == title }["IsRead"].asBoolean }
        AppLauncher.waitUntil("the read mark") { read("Cashback credited") }
        assertFalse(read("New offer"))
    }
}
