/*
 * Drives the partners, branch and prize-draw screens under Robolectric against the shared
 * AppLauncher.server, checking what they show and which activities they start. Robolectric starts
 * no activity by itself, so each step takes the intent the previous screen queued (through
 * started, which also checks its target class) and builds the next activity from it. Views fill in
 * from the server's answers, so the tests wait on each one before reading it. The language is put
 * into PreferencesManager through Koin before a screen loads, and the server's recorded language
 * per route is read back. Koin is stopped after every test.
 */
package am.imwallet.android

import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.activity.personal.MyCouponsActivity
import am.imwallet.android.activity.personal.PrizeInfoActivity
import am.imwallet.android.fragments.CouponPageFragment
import am.idram.library.network.base.IdramSuccess
import am.imwallet.android.home.viewModel.HomeViewModel
import am.imwallet.android.partners.activity.BranchDetailsActivity
import am.imwallet.android.partners.activity.PartnerCategoryActivity
import am.imwallet.android.partners.data.PartnerCategoryType
import am.imwallet.android.partners.activity.PartnerDetailsActivity
import am.imwallet.android.partners.activity.PartnersActivity
import am.imwallet.android.partners.data.BranchesModel
import am.imwallet.android.partners.fragment.ChooserListFragment
import am.imwallet.android.partners.fragment.PartnerAddressListFragment
import am.imwallet.android.partners.fragment.PartnerCategoryFragment
import am.imwallet.android.partners.fragment.PartnerListFragment
import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import am.imwallet.server.PartnersRoutes
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Runs the looper until the activity starts another one, and returns that intent. */
private fun started(activity: Activity, what: Class<*>): Intent {
    // Only peeking here leaves the intent queued, so the next line can still take it.
    AppLauncher.waitUntil(what.simpleName) { shadowOf(activity).peekNextStartedActivity() != null }
    // nextStartedActivity removes the intent from the shadow's queue, so a later call on the same
    // activity sees only later starts. The full class name of the intent's component must equal
    // the expected one; a null component fails the assert.
    return shadowOf(activity).nextStartedActivity.also { assertEquals(what.name, it.component?.className) }
}

/**
 * The job "find partner shops with cashback": the partners screen shows the cashback host's categories
 * (/Mobile/GetCategories), a category opens its shops (/Mobile/GetLocations), searching narrows them, and a shop opens
 * its details (/Mobile/Company); every text in the language the app asks for (Accept-Language).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PartnersJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Only reads the server before any test and adds no user, since nothing in this class
            // signs in.
            AppLauncher.server
        }
    }

    /**
     * Koin keeps one global context; stopping it lets the next test's freshly created application
     * start it again instead of finding it already running.
     */
    @After
    fun tearDown() = stopKoin()

    /** The rows the recycler view shows, each as the text of the view with this id. */
    private fun rows(list: RecyclerView, id: Int): List<String> =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /**
     * The last PartnerListFragment is taken, so the newest list is read when several were added;
     * requireView throws if its view is not created yet.
     */
    private fun partnerList(activity: FragmentActivity): RecyclerView =
        activity.supportFragmentManager.fragments.filterIsInstance<PartnerListFragment>().last()
            .requireView().findViewById(R.id.partners_recycler_view)

    @Test
    fun aCategoryShowsItsShopsInTheChosenLanguageAndAShopOpensItsDetails() {
        // Set before the activity is built, so the screen's first requests already go out with the
        // Russian setting.
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.RUSSIAN)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        // setup() takes the activity through create, start, postCreate, resume and visible.
        val categories = Robolectric.buildActivity(PartnerCategoryActivity::class.java).setup().get()
        // requireView in the next statement would throw before the fragment has a view, hence this
        // wait.
        AppLauncher.waitUntil("the categories") {
            categories.supportFragmentManager.fragments.filterIsInstance<PartnerCategoryFragment>().any { it.view != null }
        }
        val grid = categories.supportFragmentManager.fragments.filterIsInstance<PartnerCategoryFragment>().first()
            .requireView().findViewById<RecyclerView>(R.id.category_recycler_view)
        // More than two children means at least one host category is bound after the app's own two
        // tiles.
        AppLauncher.waitUntil("the category tiles") { grid.childCount > 2 }
        // the app's own two tiles come first, then the host's categories in Russian
        val names = rows(grid, R.id.txt_category_name)
        // rows reads only the children laid out now, so take(3) checks the order at the top: two
        // tiles from string resources, then the host's first category.
        assertEquals(listOf(categories.getString(R.string.rocket_line_zero_key), categories.getString(R.string.cashback_key), "Еда"), names.take(3))
        // The host was asked in "ru" for the Russian setting.
        assertEquals("ru", AppLauncher.server.getLastLanguage("Mobile/GetCategories"))

        grid.getChildAt(names.indexOf("Еда")).findViewById<View>(R.id.lay_item).performClick()
        // The tap only queues an intent; the test builds PartnersActivity from it, so extras the
        // category put in reach the new screen.
        val partners = Robolectric.buildActivity(PartnersActivity::class.java, started(categories, PartnersActivity::class.java)).setup().get()
        // The toolbar title comes from the tapped category.
        assertEquals("Еда", partners.findViewById<TextView>(R.id.txt_toolbar_title).text.toString())
        val list = partnerList(partners)
        // The host returns three shops for this category, in the order checked below.
        AppLauncher.waitUntil("the food shops") { list.childCount == 3 }
        assertEquals(listOf("Зелёная пекарня", "Пицца угол", "Кофейная точка"), rows(list, R.id.txt_partner_name))

        // Typing into the search field narrows the list already shown, with no new screen.
        partners.findViewById<EditText>(R.id.txt_search).setText("пекарня")
        AppLauncher.waitUntil("the search result") { list.childCount == 1 }
        assertEquals(listOf("Зелёная пекарня"), rows(list, R.id.txt_partner_name))
        // Each shop row also shows its category name.
        assertEquals(listOf("Еда"), rows(list, R.id.txt_partner_category))

        list.getChildAt(0).findViewById<View>(R.id.lay_item).performClick()
        val details = Robolectric.buildActivity(PartnerDetailsActivity::class.java, started(partners, PartnerDetailsActivity::class.java)).setup().get()
        // The name is filled only after the details answer arrives, so the test waits for it
        // before reading.
        AppLauncher.waitUntil("the shop's details") { details.findViewById<TextView>(R.id.txt_company_name).text.isNotEmpty() }
        assertEquals("Зелёная пекарня", details.findViewById<TextView>(R.id.txt_company_name).text.toString())
        assertEquals("+37410000101", details.findViewById<TextView>(R.id.txt_phone).text.toString())
        // the shop's cashback, as the host gives it
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.lay_cashback_info).visibility)
        // The compared text is exact, with the space after the percent sign and at the end as the
        // screen formats it.
        assertEquals("5 % ", details.findViewById<TextView>(R.id.txt_cashback_info).text.toString())
    }

    @Test
    fun withApproximateLocationOnlyTheBranchListAsksTheNetworkForAFix() {
        // Only coarse access is granted, so the branch list must pick its providers accordingly.
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Built with no intent extras; the list fragment still appears, and that is enough to
        // check its location requests.
        val branches = Robolectric.buildActivity(BranchDetailsActivity::class.java).setup().get()
        AppLauncher.waitUntil("the branch list") { branches.supportFragmentManager.fragments.any { it is PartnerAddressListFragment } }
        // GPS needs fine access; asking it with coarse access alone throws a security exception on a device
        val locations = shadowOf(branches.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        // The shadow location manager lists the listeners registered per provider: none on GPS and
        // exactly one on the network provider.
        assertEquals(0, locations.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size)
        assertEquals(1, locations.getLocationUpdateListeners(LocationManager.NETWORK_PROVIDER).size)
    }

    @Test
    fun aBranchsRouteOpensTheChosenMapAppAtTheBranch() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // a map app other than Google's on the phone
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "ru.yandex.yandexmaps"
            applicationInfo = ApplicationInfo().apply { packageName = "ru.yandex.yandexmaps"; processName = "ru.yandex.yandexmaps" }
        })
        // A hand-made branch; its latitude 40.18 and longitude 44.51 reappear in the geo URI
        // asserted at the end.
        val branch = BranchesModel(address = "Abovyan 1", alwaysOpen = true, closeTime = null, distance = null, id = 1,
            imageBase64 = null, imageUrl = null, isMain = "1", latitude = 40.18, longitude = 44.51, name = "Centre",
            openTime = null, phone = "+37410000101", serviceMemberID = 7, status = 1)
        // putParcelableArrayListExtra takes an ArrayList of Parcelable, so BranchesModel travels
        // through the intent as a parcel.
        val intent = Intent(app, BranchDetailsActivity::class.java)
            .putParcelableArrayListExtra(BranchDetailsActivity.EXTRA_BRANCHES, arrayListOf(branch))
        val branches = Robolectric.buildActivity(BranchDetailsActivity::class.java, intent).setup().get()
        AppLauncher.waitUntil("the branch list") {
            branches.supportFragmentManager.fragments.any { it is PartnerAddressListFragment && it.view != null }
        }
        // single() fails if the screen holds more than one branch list.
        val list = branches.supportFragmentManager.fragments.filterIsInstance<PartnerAddressListFragment>().single()
        val branchRows = list.requireView().findViewById<RecyclerView>(R.id.partner_branch_recycler_view)
        // One branch was passed, so exactly one row is expected.
        AppLauncher.waitUntil("the branch") { branchRows.childCount == 1 }
        // Tapping the row's navigation area opens the map-app chooser inside the list fragment.
        branchRows.getChildAt(0).findViewById<View>(R.id.lay_navigation).performClick()
        // The chooser is a child of the list fragment, so it is looked up in that fragment's
        // childFragmentManager.
        AppLauncher.waitUntil("the map apps") { list.childFragmentManager.fragments.any { it is ChooserListFragment && it.view != null } }
        // the chooser's first line, the map app (then "Copy"), as its row passes a tap on
        list.chooseItem(0)
        AppLauncher.waitUntil("the map app") { shadowOf(branches).peekNextStartedActivity() != null }
        val map = shadowOf(branches).nextStartedActivity
        // The intent targets the installed map app's package directly.
        assertEquals("ru.yandex.yandexmaps", map.`package`)
        // The query joins the branch's latitude and longitude with a comma and a space: 40.18 and
        // 44.51 give "q=40.18, 44.51".
        assertEquals("geo:0,0?q=40.18, 44.51", map.dataString)
    }
}

/**
 * The partners screen's own search: it asks the cashback host across every category, swaps the category tiles for the
 * found shops, and shows the empty result when nothing matches. The language goes as the host names it ("hy" as "am").
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class PartnersSearchRulesTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theSearchFindsShopsOfEveryCategoryInArmenianAndNothingShowsTheEmptyResult() {
        // The Armenian setting; the category request below must carry it.
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.ARMENIAN)
        shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val categories = Robolectric.buildActivity(PartnerCategoryActivity::class.java).setup().get()
        // Waits on the server's record of the request rather than on views, which this screen lays
        // out with no height.
        AppLauncher.waitUntil("the categories") { AppLauncher.server.getLastLanguage("Mobile/GetCategories") != null }
        // AppLanguage.ARMENIAN goes out as "am".
        assertEquals("am", AppLauncher.server.getLastLanguage("Mobile/GetCategories"))

        // The same list shows the found shops, so it is taken before the search starts.
        val list = categories.supportFragmentManager.fragments.filterIsInstance<PartnerListFragment>().single()
            .requireView().findViewById<RecyclerView>(R.id.partners_recycler_view)
        // Two shops from different categories match this text.
        categories.findViewById<EditText>(R.id.txt_search).setText("ատ")
        // (the placeholder layout gives the list no height on this screen, so its rows are bound here as the list would)
        AppLauncher.waitUntil("the found shops") { list.adapter!!.itemCount == 2 }
        // Each position gets its own holder of view type 0, bound by hand, and the name is read
        // from it.
        val adapter = list.adapter!!
        assertEquals(listOf("Կանաչ հացատուն", "Առողջություն դեղատուն"), (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, position) }.itemView
                .findViewById<TextView>(R.id.txt_partner_name).text.toString()
        })
        // While found shops show, the category tiles are hidden.
        assertEquals(View.GONE, categories.findViewById<View>(R.id.lay_category).visibility)

        // A text that matches no shop.
        categories.findViewById<EditText>(R.id.txt_search).setText("ոչինչ")
        AppLauncher.waitUntil("the empty result") { categories.findViewById<View>(R.id.lay_empty_result).visibility == View.VISIBLE }
        // With the empty result shown, the list itself is hidden.
        assertEquals(View.GONE, list.visibility)
    }

    @Test
    fun theHomePagesPartnersListPutsTheAppsTwoCategoriesBeforeTheHosts() {
        GlobalContext.get().get<PreferencesManager>().insert("selectedLanguage", AppLanguage.RUSSIAN)
        // The home page's view model comes from Koin, and its loading is called directly, with no
        // screen.
        val home = GlobalContext.get().get<HomeViewModel>()
        home.getPartnersCategories()
        // The live data holds something other than IdramSuccess until the request finishes, so the
        // test waits for a success.
        AppLauncher.waitUntil("the partner categories") { home.partnerCategoryLiveData.value is IdramSuccess }
        val shown = (home.partnerCategoryLiveData.value as IdramSuccess).data
        // The first two entries are identified by their partnerCategoryType, not by a name from
        // the host.
        assertEquals(listOf(PartnerCategoryType.ROCKET_LINE.value, PartnerCategoryType.CASHBACK.value),
            shown.take(2).map { it.partnerCategoryType })
        // After the app's two entries come the host's three categories in the host's order.
        assertEquals(listOf("Еда", "Одежда", "Аптека"), shown.drop(2).map { it.name })
    }
}

/**
 * The job "prize draw: see the prize and one's coupons": the More tab's draw row (shown when the configuration has
 * IsCarDrawEnabled and the draw is on) opens the draw's page (/LotteryTicket/GetDrawContent, GetDrawState); for a wallet
 * that takes part it offers its coupons, and the coupons page (/LotteryTicket/GetDrawCoupons) lists one coupon per
 * payment the wallet made.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LotteryJobTest {
    companion object {
        const val PHONE = "37499888777"

        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser(PHONE, "Secret-1", "123456", 20_000)
            // two payments and one transfer received
            for ((id, incoming) in listOf("501" to false, "502" to true, "503" to false)) {
                user.history.add(JsonObject().apply {
                    addProperty("TransactionId", id)
                    addProperty("Date", "2026-12-01T10:00:00")
                    addProperty("Amount", "1500")
                    addProperty("Incoming", incoming)
                })
            }
            // Puts the wallet into the draw, so its page offers "View coupons" rather than taking
            // part.
            PartnersRoutes.joinDraw(user)
        }
    }

    @After
    fun tearDown() = stopKoin()

    /** Signs in and goes from the More tab through the draw's page to its coupons, once they are shown. */
    private fun openCoupons(): MyCouponsActivity {
        AppLauncher.signIn(PHONE, "Secret-1")
        // The configuration decides whether the More tab's draw row is shown, so it is loaded
        // before the fragment is added.
        AppLauncher.loadConfiguration()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow creates the fragment's view at once, so the row can be found on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment()).commitNow()
        val row = host.findViewById<View>(R.id.win_gift_lay)
        // The row stays hidden until the configuration and draw state are known.
        AppLauncher.waitUntil("the draw's row") { row.visibility == View.VISIBLE }
        row.performClick()
        // The controller stops after postCreate; resume and visible follow only once the draw's
        // texts are in.
        val controller = Robolectric.buildActivity(PrizeInfoActivity::class.java, started(host, PrizeInfoActivity::class.java))
            .create().start().postCreate(null)
        val prize = controller.get()
        AppLauncher.waitUntil("the draw's texts") { prize.findViewById<TextView>(R.id.txt_toolbar_title).text.toString() == "Car draw" }
        controller.resume().visible()
        val button = prize.findViewById<TextView>(R.id.btn_view_coupons_or_participate)
        // The button's text turns to "View coupons" only for a wallet taking part.
        AppLauncher.waitUntil("the participant's button") { button.text.toString() == "View coupons" }

        button.performClick()
        val intent = started(prize, MyCouponsActivity::class.java)
        val coupons = Robolectric.buildActivity(MyCouponsActivity::class.java, intent).setup().get()
        // The count text shows 2, one per outgoing payment in the seeded history.
        AppLauncher.waitUntil("the coupons") { coupons.findViewById<TextView>(R.id.txt_coupons_count).text.toString() == "2" }
        return coupons
    }

    @Test
    fun theDrawPageOpensTheWalletsCouponsOnePerPayment() {
        val coupons = openCoupons()
        // The list holds as many coupons as the count text shows.
        assertEquals(2, coupons.findViewById<RecyclerView>(R.id.coupons_recycler_view).adapter!!.itemCount)
    }

    @Test
    fun pullingDownACouponsTabShowsTheCouponsAndStopsTheSpinner() {
        val coupons = openCoupons()
        // the "all" tab, as CouponsPagerAdapter makes it
        val tab = CouponPageFragment.newInstance("")
        // The tab is added straight into the coupons screen, so it loads its coupons through that
        // screen's setup.
        coupons.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val swipe = tab.requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_lay)
        // what a pull does: the spinner shows and the listener is told
        swipe.isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The check runs right after onRefresh returns, with no wait, so the tab must have stopped
        // the spinner by then.
        assertEquals(false, swipe.isRefreshing)
        // After the refresh the tab's list holds the same two coupons.
        assertEquals(2, tab.requireView().findViewById<RecyclerView>(R.id.coupons_recycler_view).adapter!!.itemCount)
    }
}
