package am.imwallet.android

import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.banking_new.viewmodel.BankingViewModel
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.payment_screen.fragment.PaymentFragment
import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryChild
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.stories.data.Translation
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.TicketsActivity
import am.imwallet.android.activity.WebViewActivity
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.personal.power_one.PowerOneActivity
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.server.OlderPayRoutes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import java.math.BigDecimal

/**
 * The job "watch stories and act on their buttons": the home tab lists the server's stories, a tap opens the story
 * page, and the page's button leads where its action id (StoriesActionConstant) says. One signed-in test per class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class StoriesJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499777888", "Secret-14", "135790", 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aStoryOnHomeOpensAndItsButtonLeadsToTheScreenItNames() {
        val main = StoryPages.openHome("37499777888", "Secret-14", "135790")
        val home = main.currentFragment()!!.requireView()
        val tiles = home.findViewById<RecyclerView>(R.id.stories_recycler)
        AppLauncher.waitUntil("the stories") { "Power of one dram" in AppLauncher.texts(tiles) }
        // the sections in the app's language; the first one's stories are shown
        AppLauncher.waitUntil("the sections") { AppLauncher.texts(home.findViewById(R.id.stories_section_recycler)) == listOf("News", "Offers") }
        assertEquals(2, tiles.adapter!!.itemCount)
        tiles.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val story = StoryPages.open(StoryPages.started(main))
        // the first page has no button; a tap on the right half moves to the next one, which has
        StoryPages.waitForPage(story, "One dram from every payment")
        assertEquals(View.GONE, story.findViewById<View>(R.id.action_btn).visibility)
        story.findViewById<View>(R.id.skip).performClick()
        StoryPages.waitForPage(story, "See how much we gave")
        LegacyScreens.tap(story.window.decorView, "Open")

        // "power_one_dram_btn" opens the programme's page, and the story page closes
        assertEquals(PowerOneActivity::class.java.name, StoryPages.started(main).component!!.className)
        assertTrue(story.isFinishing)
    }
}

/**
 * The job "buy event tickets from a story": the story's tickets button asks for its event (/Service/GetEvent, event
 * 4107), an event with several performances opens the tickets page listing them, and a performance's tap opens its
 * form, where two tickets' price is paid from the wallet with the PIN.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class StoryTicketsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499777890", "Secret-16", "135790", 10_000)
            OlderPayRoutes.addPerformance(AppLauncher.server, 4107, "Swan Lake", 41071, "2027-03-14T19:00:00", "Opera House", 4_000, 120)
            OlderPayRoutes.addPerformance(AppLauncher.server, 4107, "Swan Lake", 41072, "2027-03-15T19:00:00", "Opera House", 4_000, 80)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theTicketsButtonListsTheEventsPerformances() {
        val main = StoryButtons.press("37499777890", "Secret-16", "135790", "Theatre")
        val intent = StoryPages.started(main)
        assertEquals(TicketsActivity::class.java.name, intent.component!!.className)
        val tickets = Robolectric.buildActivity(TicketsActivity::class.java, intent).setup().get()
        assertEquals("Swan Lake", tickets.findViewById<TextView>(R.id.txt_event_name).text.toString())
        assertEquals(2, tickets.findViewById<RecyclerView>(R.id.events_recycler_view).adapter!!.itemCount)

        // a performance's tap checks it (Payment/Check) and opens its payment form
        val performances = tickets.findViewById<RecyclerView>(R.id.events_recycler_view)
        AppLauncher.waitUntil("the performances") { performances.findViewHolderForAdapterPosition(1) != null }
        performances.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        AppLauncher.waitUntil("the tickets' form") { tickets.supportFragmentManager.fragments.any { it is PaymentFragment && it.isResumed } }
        // two tickets' price, paid with the PIN (Payment/Payment)
        Screens.type("Amount", "8000")
        Screens.click("Pay now")
        LegacyScreens.confirmWithPin(tickets, "135790")
        AppLauncher.waitUntil("the payment") { AppLauncher.server.getUser("37499777890").history.isNotEmpty() }
        assertEquals(0, BigDecimal("2000").compareTo(AppLauncher.server.getUser("37499777890").balance))
        assertEquals(78, OlderPayRoutes.seatsLeft(AppLauncher.server, 41072))
    }
}

/** A rule of the story buttons: a "url_btn_" link opens in the app's web page, with "{{lang}}" made the app's language. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class StoriesLinkTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499777889", "Secret-15", "135790", 10_000)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aLinkButtonOpensItsPageInTheAppsLanguage() {
        val main = StoryButtons.press("37499777889", "Secret-15", "135790", "Our site")
        val page = StoryPages.started(main)
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://web.wallet.example/en/offers", page.getStringExtra("url"))
    }
}

/** Banners (no sign-in needed) and the rules of the story page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class StoriesRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server
        }
    }

    @Before
    fun english() = GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ENGLISH)

    @After
    fun tearDown() = stopKoin()

    @Test
    fun bankingBannersComeByTypeAndABannersPagesByItsIdAnUnknownOneIsRefused() {
        val viewModel = GlobalContext.get().get<BankingViewModel>()
        viewModel.getBankingSliders(1)
        AppLauncher.waitUntil("the banners") { viewModel.getBankingSliderLiveData(1).value is IdramSuccess }
        val banners = (viewModel.getBankingSliderLiveData(1).value as IdramSuccess).data
        assertEquals(listOf("Mobile top-up", "To a card"), banners.map { it.storyName })

        viewModel.getBankingSliderDetails(banners[1].id!!)
        AppLauncher.waitUntil("the banner's pages") { viewModel.bankingSliderDetailsLiveData.value is IdramSuccess }
        val pages = (viewModel.bankingSliderDetailsLiveData.value as IdramSuccess).data.children!!
        assertEquals(listOf("transfer_to_bank_card_btn"), pages.filter { it.isHaveButton }.map { it.mobileViewName })

        viewModel.getBankingSliderDetails(999)
        AppLauncher.waitUntil("the refusal") { viewModel.bankingSliderDetailsLiveData.value is IdramError }
    }

    @Test
    fun aStoryWithoutPagesIsPassedOverAndTheLastOneClosesThePage() {
        fun page(title: String) = StoryChild(1, 0, "", false, "", 0, listOf(Translation("", title, null, "en", 1)))
        val empty = StorySliderData(1, "", listOf(Translation("Empty", null, null, "en", 1)), emptyList())
        val full = StorySliderData(2, "", listOf(Translation("Cards", null, null, "en", 1)), listOf(page("Order a card")))
        GlobalContext.get().get<StoriesViewModel>().storiesLiveData.postValue(StoryData(1, emptyList(), listOf(empty, full)))

        val story = StoryPages.open(Intent(ApplicationProvider.getApplicationContext<Context>(), StoriesActivity::class.java))
        StoryPages.waitForPage(story, "Order a card")
        assertEquals("Cards", story.findViewById<TextView>(R.id.title1).text.toString())
        // a page without a duration lasts two seconds; after the last page the story page closes
        AppLauncher.waitUntil("the page closed") { story.isFinishing }
    }
}

internal object StoryPages {
    /** Logs in, creates the PIN, then opens the app again, types the PIN and opens the main page on its home tab. */
    fun openHome(phone: String, password: String, pin: String): MainActivity {
        AppLauncher.signIn(phone, password)
        val createPage = AppLauncher.waitFor(AppLauncher.launch(), CreatePinFragment.CREATE_PIN_FRAGMENT_TAG) as CreatePinFragment
        createPage.authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(pin))
        AppLauncher.waitUntil("the PIN confirmed") { createPage.authorizationViewModel.pinRequestLiveData.value is IdramSuccess }
        val launcher = AppLauncher.launch()
        val pinPage = AppLauncher.waitFor(launcher, EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)
        LegacyScreens.typePin(pinPage.requireView(), pin)
        val main = Robolectric.buildActivity(MainActivity::class.java, started(launcher)).setup().get()
        AppLauncher.waitUntil("the home tab") { main.currentFragment()?.let { it is HomeFragment && it.isResumed && it.view != null } == true }
        return main
    }

    fun started(activity: Activity): Intent {
        var intent: Intent? = null
        AppLauncher.waitUntil("a started page") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
        return intent!!
    }

    /** Opens the story page with the frames kept to the test's clock (the pages' progress bars are animations). */
    fun open(intent: Intent): StoriesActivity {
        ShadowChoreographer.setPaused(true)
        assertEquals(StoriesActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(StoriesActivity::class.java, intent).setup().get()
    }

    fun waitForPage(story: StoriesActivity, title: String) =
        AppLauncher.waitUntil(title) { story.findViewById<TextView>(R.id.title2).text.toString() == title }
}
