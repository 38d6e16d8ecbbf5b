package am.imwallet.android

import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.one_dram.viewmodel.OneDramViewModel
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.activity.personal.power_one.PowerOneActivity
import am.imwallet.server.WalletUser
import am.imwallet.android.activity.personal.power_one.OurProgramsFragment
import am.imwallet.android.activity.personal.power_one.ProgramDetailFragment
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import android.app.ProgressDialog

/** Records payments (and one incoming transfer) in the user's history, as the payment calls do. */
private fun WalletUser.paid(vararg amounts: String, received: String? = null) {
    (amounts.map { it to false } + listOfNotNull(received?.let { it to true })).forEachIndexed { i, (amount, incoming) ->
        history += JsonObject().apply {
            addProperty("TransactionId", "${accountId}0$i")
            addProperty("ServiceName", if (incoming) "Transfer from a wallet" else "Mobile operator")
            addProperty("Amount", amount)
            addProperty("Incoming", incoming)
        }
    }
}

/**
 * The job "round-up donation programme": every payment gives one dram. The More tab's row (shown when the configuration
 * has Is1DramOn) opens the programme's page, which shows the user's own drams and, counting up, the drams of every
 * wallet together.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OneDramJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499121212", "Secret-86", "1234", 5_000).paid("500", "1200", "300", received = "2000")
            AppLauncher.server.addUser("37477343434", "Secret-87", "1234", 5_000).paid("700", "800")
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun digit(page: PowerOneActivity, id: Int) = page.findViewById<ImageView>(id).drawable?.let { shadowOf(it).createdFromResId }

    private fun shown(page: PowerOneActivity, type: Class<out Fragment>, text: String): View {
        AppLauncher.waitUntil(text) { page.supportFragmentManager.fragments.any { type.isInstance(it) && it.view?.let { v -> text in AppLauncher.texts(v) } == true } }
        return page.supportFragmentManager.fragments.last { type.isInstance(it) }.requireView()
    }

    @Test
    fun theProgrammesPageShowsTheUsersDramsEveryonesTotalAndTheInitiatives() {
        AppLauncher.signIn("37499121212", "Secret-86")
        AppLauncher.loadConfiguration()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment()).commitNow()
        val row = host.findViewById<View>(R.id.power_one_lay)
        assertEquals(View.VISIBLE, row.visibility)
        row.performClick()
        val controller = Robolectric.buildActivity(PowerOneActivity::class.java, LegacyScreens.started(host, PowerOneActivity::class.java)).setup()
        val page = controller.get()
        // three payments of this wallet (the transfer it received gives nothing) ...
        AppLauncher.waitUntil("the user's drams") { digit(page, R.id.img_small_1) == R.drawable.three_small }
        assertEquals(R.drawable.zero_small, digit(page, R.id.img_small_2))
        // ... of five from every wallet; the count stops at the total
        AppLauncher.waitUntil("the total") { digit(page, R.id.img_big_1) == R.drawable.five_big }
        Thread.sleep(1_500)
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        assertEquals(R.drawable.five_big, digit(page, R.id.img_big_1))
        // both counts are in: the "please wait" spinner is gone
        assertFalse((ShadowDialog.getLatestDialog() as ProgressDialog).isShowing)

        // the programme's initiatives, current and released, and one of them in full
        page.findViewById<View>(R.id.our_programs_layout).performClick()
        val list = shown(page, OurProgramsFragment::class.java, "Clean water")
        val programmes = list.findViewById<RecyclerView>(R.id.our_programs_recycler)
        assertEquals(listOf("Current initiatives", "School libraries", "Released programs", "Clean water"), AppLauncher.texts(programmes))
        programmes.getChildAt(3).performClick()
        assertTrue("Drinking water for 12 villages" in AppLauncher.texts(shown(page, ProgramDetailFragment::class.java, "Clean water")))
        controller.pause().stop().destroy()
    }
}

/** Rules the programme rests on (no sign-in): the total is public, the user's own count needs a session. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OneDramRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499565656", "Secret-88", "1234", 5_000).paid("100", "200", received = "50")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTotalIsPublicButTheCountersNeedTheUsersSession() {
        val viewModel = GlobalContext.get().get<OneDramViewModel>()
        viewModel.getOneDramTotalCount()
        AppLauncher.waitUntil("the total") { viewModel.oneDramTotalCountLiveData.value is IdramSuccess }
        assertEquals(2, (viewModel.oneDramTotalCountLiveData.value as IdramSuccess).data.count)

        // both counts are asked for; the user's own is refused, so the pair is an error with the server's reason
        viewModel.getOneDramCounters()
        AppLauncher.waitUntil("the refusal") { viewModel.oneDramCountersLiveData.value is IdramError }
        assertEquals("The session has expired", (viewModel.oneDramCountersLiveData.value as IdramError).errorModel.message)
    }
}

/** The library layer's counters (OneDramViewModel): the signed-in user's drams first, everyone's second. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class OneDramCountersTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499787878", "Secret-89", "1234", 5_000).paid("100", received = "50")
            AppLauncher.server.addUser("37477989898", "Secret-90", "1234", 5_000).paid("300", "400", "500")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theCountersAreTheUsersDramsAndEveryonesTotal() {
        AppLauncher.signIn("37499787878", "Secret-89")
        val viewModel = GlobalContext.get().get<OneDramViewModel>()
        viewModel.getOneDramCounters()
        AppLauncher.waitUntil("the counters") { viewModel.oneDramCountersLiveData.value is IdramSuccess }
        val (own, total) = (viewModel.oneDramCountersLiveData.value as IdramSuccess).data
        assertEquals(1 to 4, own!!.count to total!!.count)
    }
}
