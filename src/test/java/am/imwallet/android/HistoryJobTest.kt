package am.imwallet.android

import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionOpenModel
import am.idram.library.transactions.data.TransactionStatus
import am.idram.library.transactions.data.TransactionTypeEnum
import am.idram.library.transactions.viewmodel.TransactionViewModel
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.time.LocalDateTime

/** The job "view transaction history": the history tab's view model against the operations the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HistoryJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser("37499333444", "Secret-3", "1234", 20_000)
            fun operation(id: String, daysAgo: Long, name: String, amount: String, incoming: Boolean) = JsonObject().apply {
                addProperty("TransactionId", id)
                addProperty("Date", LocalDateTime.now().minusDays(daysAgo).withNano(0).toString())
                addProperty("ServiceName", name)
                addProperty("Account", "093123456")
                addProperty("Amount", amount)
                addProperty("Commission", "0")
                addProperty("Incoming", incoming)
            }
            user.history += operation("5001", 40, "Electricity", "900", false)
            user.history += operation("5002", 3, "Transfer from a wallet", "2500", true)
            user.history += operation("5003", 0, "Mobile operator", "1500", false)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun historyShowsThisMonthsOperationsNewestFirstAndFiltersThem() {
        AppLauncher.signIn("37499333444", "Secret-3")
        val viewModel = GlobalContext.get().get<TransactionViewModel>()
        viewModel.initTransactions(TransactionOpenModel())
        AppLauncher.waitUntil("the history") { !viewModel.transactionData.value.isNullOrEmpty() }
        // the default period is the last month: the 40-day-old payment is not in it
        val days = viewModel.transactionData.value!!
        assertEquals(listOf("5003", "5002"), days.flatMap { day -> day.transactionList.map { it.id } })
        val payment = days.first().transactionList.first()
        assertEquals(TransactionStatus.COMPLETED, payment.transactionStatus)
        assertEquals(TransactionTypeEnum.TYPE_OUT.id, payment.type)
        assertEquals("1,500.00 AMD", payment.transactionAmount)

        viewModel.applyFilterModel(type = TransactionFilterEnum.TYPE_IN.id)
        AppLauncher.waitUntil("the incoming operations") { viewModel.transactionData.value?.flatMap { it.transactionList }?.size == 1 }
        assertEquals("2,500.00 AMD", viewModel.transactionData.value!!.single().transactionList.single().transactionAmount)
    }
}
