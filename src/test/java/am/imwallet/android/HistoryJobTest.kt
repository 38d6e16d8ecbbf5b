/*
 * Seeds one user whose history holds three operations, 40, 3 and 0 days old, and walks the History
 * tab of the main page. It checks the default period and order, the type filter, and a period
 * picked in the calendar. Every check reads the view model's grouped days through `ids`, which
 * lists the operations in the order shown. The calendar is found by walking the fragment tree, and
 * `daysAgo` supplies the dates it expects. A second test binds the older history list's adapter
 * directly, to check that a recycled row's status is cleared.
 */
package am.imwallet.android

import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeEnum
import am.idram.library.transactions.fragments.CalendarFragment
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.transactions.viewmodel.TransactionViewModel
import am.imwallet.android.transactionhistory.TransactionHistoryData
import am.imwallet.android.transactionhistory.TransactionHistoryRecyclerAdapter
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date

/**
 * The job "view transaction history": from the PIN page to the main page's History tab, which lists the operations the
 * server holds; a filter, and a period chosen in the tab's calendar.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HistoryJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser("37499333444", "Secret-3", "582913", 20_000)
            // `withNano(0)` drops the fraction of a second. `toString` then gives an ISO local
            // date-time, which also leaves out the seconds when they are zero.
            fun operation(id: String, daysAgo: Long, name: String, amount: String, incoming: Boolean) = JsonObject().apply {
                addProperty("TransactionId", id)
                addProperty("Date", LocalDateTime.now().minusDays(daysAgo).withNano(0).toString())
                addProperty("ServiceName", name)
                addProperty("Account", "093123456")
                addProperty("Amount", amount)
                addProperty("Commission", "0")
                addProperty("Incoming", incoming)
            }
            // 5001 falls in neither the default last-month period nor the filters; only the period
            // picked later, 45 to 30 days back, contains it.
            user.history += operation("5001", 40, "Electricity", "900", false)
            // The only incoming operation, so the incoming filter must leave exactly this one.
            user.history += operation("5002", 3, "Transfer from a wallet", "2500", true)
            user.history += operation("5003", 0, "Mobile operator", "1500", false)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /**
     * Flattens the day groups into operation ids, in display order. Before the first load the
     * value is null, so `orEmpty` yields an empty list and the wait at the start of the test keeps
     * polling.
     */
    private fun ids(viewModel: TransactionViewModel) = viewModel.transactionData.value.orEmpty().flatMap { day -> day.transactionList.map { it.id } }

    /**
     * Midnight of the day `days` back, in the system zone, as a `Date`: the form the calendar's
     * select callbacks take.
     */
    private fun daysAgo(days: Long): Date = Date.from(LocalDate.now().minusDays(days).atStartOfDay(ZoneId.systemDefault()).toInstant())

    /**
     * Walks every fragment and its children depth first. The `isAdded` guard keeps it from asking
     * a fragment that is not attached for its child manager, which throws.
     */
    private fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + (if (it.isAdded) fragments(it.childFragmentManager) else emptyList()) }

    @Test
    fun historyShowsThisMonthsOperationsNewestFirstFiltersThemAndTakesAChosenPeriod() {
        val main = Unlock.openMainPage(Unlock.enterPin("582913", "37499333444", "Secret-3", created = "582913"))
        main.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.navigation_history
        val tab = Unlock.waitForTab(main, TransactionFragment::class.java)
        // This is the tab's own view model, so every later read sees what the tab shows.
        val viewModel = tab.getViewModel<TransactionViewModel>()
        AppLauncher.waitUntil("the history") { ids(viewModel).isNotEmpty() }
        // the default period is the last month: the 40-day-old payment is not in it
        assertEquals(listOf("5003", "5002"), ids(viewModel))
        // The first day group holds today, and its first entry is 5003.
        val payment = viewModel.transactionData.value!!.first().transactionList.first()
        assertEquals(TransactionStatus.COMPLETED, payment.transactionStatus)
        assertEquals(TransactionTypeEnum.TYPE_OUT.id, payment.type)
        // The amount string is formatted with thousands commas, two decimals and the currency:
        // 1500 becomes "1,500.00 AMD".
        assertEquals("1,500.00 AMD", payment.transactionAmount)

        viewModel.applyFilterModel(type = TransactionFilterEnum.TYPE_IN.id)
        AppLauncher.waitUntil("the incoming operations") { ids(viewModel) == listOf("5002") }
        assertEquals("2,500.00 AMD", viewModel.transactionData.value!!.single().transactionList.single().transactionAmount)
        // Back to all types: still only the two recent operations, because the period is
        // unchanged.
        viewModel.applyFilterModel(type = TransactionFilterEnum.TYPE_ALL.id)
        AppLauncher.waitUntil("all operations") { ids(viewModel).size == 2 }

        // the period row opens the calendar: two days picked (45 and 30 days ago) and confirmed
        AppLauncher.click(tab, viewModel.formatedDate.value!!)
        // The calendar may sit under a child fragment manager, so the whole tree is searched, and
        // the test waits until it is resumed.
        AppLauncher.waitUntil("the calendar") { fragments(main.supportFragmentManager).any { it is CalendarFragment && it.isResumed } }
        val calendar = fragments(main.supportFragmentManager).first { it is CalendarFragment } as CalendarFragment
        AppLauncher.waitUntil("the picker") { calendar.requireView().findViewById<View>(R.id.confirm_btn).isShown }
        // what the picker reports for two taps on a range: the old range cleared, then the two days
        calendar.onDateUnselected(daysAgo(3))
        calendar.onDateSelected(daysAgo(45))
        calendar.onDateSelected(daysAgo(30))
        assertEquals("Choose period", calendar.requireView().findViewById<android.widget.TextView>(R.id.toolbar_tv).text.toString())
        LegacyScreens.tap(calendar.requireView(), "Confirm")
        // A period from 45 to 30 days back holds only the 40-day-old 5001; 5002 and 5003 fall
        // after it.
        AppLauncher.waitUntil("the chosen period's operations") { ids(viewModel) == listOf("5001") }
    }

    @Test
    fun theOlderHistoryListShowsNoStatusOnARecycledRowWhoseOperationHasNone() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The click callbacks are left empty because the test only binds rows.
        val adapter = TransactionHistoryRecyclerAdapter(object : TransactionHistoryRecyclerAdapter.ItemClickListener {
            override fun onItemClick(pos: Int) {}
            override fun onSearchAction(searchedText: String) {}
        }, true)
        // a completed operation, then one the server gives no status
        adapter.submitList(listOf(TransactionHistoryData(id = "6001", srcStatus = "0"), TransactionHistoryData(id = "6002", srcStatus = "")))
        // One holder is created and bound twice, so the second bind reuses the views the first one
        // filled.
        val row = adapter.onCreateViewHolder(FrameLayout(context), 0)
        val status = row.itemView.findViewById<TextView>(R.id.txt_status)
        adapter.onBindViewHolder(row, 0)
        assertEquals(context.getString(R.string.completed_key), status.text.toString())
        // the same row, recycled for the second operation
        adapter.onBindViewHolder(row, 1)
        // The label from the first bind must be cleared, not left showing "Completed".
        assertEquals("", status.text.toString())
    }
}
