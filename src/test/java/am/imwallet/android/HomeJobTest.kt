package am.imwallet.android

import am.idram.library.authorization.activity.AuthorizationActivity
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.fragments.CreatePinFragment
import am.idram.library.authorization.fragments.EnterPinFragment
import am.idram.library.banking_new.fragment.BankingFragment
import am.idram.library.network.base.IdramSuccess
import am.idram.library.transactions.fragments.TransactionFragment
import am.idram.library.util.ACTION_MAIN
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue
import am.imwallet.android.activity.main.MainActivity
import am.imwallet.android.activity.personal.MoreFragment
import am.imwallet.android.home.fragment.HomeFragment
import am.imwallet.android.util.Helper
import am.imwallet.android.util.SuggestionFragment
import am.imwallet.server.HomeRoutes
import am.imwallet.server.LegacyRoutes
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.time.Duration

/*
 * The jobs "unlock the app with the PIN" and "see wallet balance and home dashboard". One test per class: the app
 * keeps its Koin modules in statics, so each sign-in runs in its own JVM (see README).
 */

private const val PHONE = "37499444555"
private const val PASSWORD = "Secret-7"
private const val PIN = "246810"

/** The job "unlock the app with the PIN": the launcher asks for this device's PIN, the server checks it, the main page opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HomeJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, PASSWORD, PIN, 73_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thePinOpensTheMainPageOnTheHomeTab() {
        val launcher = Unlock.enterPin(PIN)
        val pinPage = launcher.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        assertEquals(emptyList<String>(), AppLauncher.blankViews(pinPage))
        assertTrue(AppLauncher.texts(pinPage).containsAll(listOf("Enter PIN code", "Restore PIN code", "Log out")))
        Unlock.waitForTab(Unlock.openMainPage(launcher), HomeFragment::class.java)
    }
}

/** The job "see wallet balance and home dashboard": the home tab shows the bonus and wallet balances and unread count the server holds. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HomeDashboardTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            val user = AppLauncher.server.addUser(PHONE, PASSWORD, PIN, 73_500).apply { firstName = "Anna" }
            HomeRoutes.addIdPlusBalance(user, 3, 1_250)
            LegacyRoutes.sendNotification(AppLauncher.server, PHONE, LegacyRoutes.OFFERS, "Cashback", "You got 250 AMD back")
            LegacyRoutes.sendNotification(AppLauncher.server, PHONE, LegacyRoutes.OFFERS, "News", "New partners joined")
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun homeShowsTheBalancesAndTheUnreadCountTheServerHolds() {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN))
        val home = Unlock.waitForTab(main, HomeFragment::class.java).requireView()
        // the home opens on the bonus (ID+) section (the default of UserBalanceSettings); the wallet is under "banking"
        AppLauncher.waitUntil("the bonus card") { "1250.00 AMD" in AppLauncher.texts(home) }
        AppLauncher.waitUntil("the unread count") { home.findViewById<TextView>(R.id.notification_badge_tv).let { it.isShown && it.text == "2" } }
        assertTrue("Anna" in AppLauncher.texts(home))
        assertEquals(emptyList<String>(), AppLauncher.blankViews(home))
        LegacyScreens.tap(home, "Banking")
        AppLauncher.waitUntil("the wallet balance") { AppLauncher.texts(home).any { it.startsWith("73,500.00") } }
        // the wallet card under its title; the user has no Rocket Line nor a partner-bank card, so neither row shows
        assertTrue("Wallet" in AppLauncher.texts(home))
        assertEquals(View.GONE, home.findViewById<View>(R.id.layout_rocket_line).visibility)
        assertEquals(emptyList<String>(), AppLauncher.blankViews(home))
    }
}

/** The main page's bottom bar opens the other three tabs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HomeTabsTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, PASSWORD, PIN, 73_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun theBottomBarOpensBankingHistoryAndMore() {
        val main = Unlock.openMainPage(Unlock.enterPin(PIN))
        Unlock.waitForTab(main, HomeFragment::class.java)
        val bar = main.findViewById<BottomNavigationView>(R.id.navigation)
        bar.selectedItemId = R.id.navigation_banking
        Unlock.waitForTab(main, BankingFragment::class.java)
        bar.selectedItemId = R.id.navigation_history
        Unlock.waitForTab(main, TransactionFragment::class.java)
        bar.selectedItemId = R.id.navigation_more
        // the More tab first suggests that an unidentified user upgrade the status; back returns to the More page
        Unlock.waitForTab(main, SuggestionFragment::class.java)
        main.onBackPressedDispatcher.onBackPressed()
        Unlock.waitForTab(main, MoreFragment::class.java)
    }
}

/** A rule of the PIN page: a PIN the server refuses keeps the page, with the server's refusal shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class HomeWrongPinTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser(PHONE, PASSWORD, PIN, 73_500)
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aWrongPinKeepsThePinPageAndShowsTheRefusal() {
        val launcher = Unlock.enterPin("135799")
        val pinPage = launcher.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!
        AppLauncher.waitUntil("the refusal") { Unlock.dialogTexts(pinPage).any { "Wrong PIN code" in it } }
        assertNull(shadowOf(launcher).nextStartedActivity)
        assertTrue(pinPage.isResumed)
    }
}

object Unlock {
    /**
     * Logs in, confirms the PIN for this device as the PIN creation page does (first login here), then opens the app
     * from the launcher again, which now asks for the PIN, and types the given one on the PIN page's keypad.
     */
    fun enterPin(pin: String, phone: String = PHONE, password: String = PASSWORD, created: String = PIN, link: android.net.Uri? = null): AuthorizationActivity {
        AppLauncher.signIn(phone, password)
        val createPage = AppLauncher.waitFor(AppLauncher.launch(), CreatePinFragment.CREATE_PIN_FRAGMENT_TAG) as CreatePinFragment
        createPage.authorizationViewModel.pinCodeConfirm(PinCodeRequestModel(created))
        AppLauncher.waitUntil("the PIN confirmed") { createPage.authorizationViewModel.pinRequestLiveData.value is IdramSuccess }

        val launcher = AppLauncher.launch(link)
        val pinPage = AppLauncher.waitFor(launcher, EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)
        LegacyScreens.typePin(pinPage.requireView(), pin)
        return launcher
    }

    /** The main page as the PIN page starts it: its implicit action, resolved through the manifest. */
    fun openMainPage(launcher: AuthorizationActivity): MainActivity {
        var started: Intent? = null
        AppLauncher.waitUntil("the main page's intent") { shadowOf(launcher).nextStartedActivity?.also { started = it } != null }
        assertEquals(ACTION_MAIN, started!!.action)
        assertEquals(MainActivity::class.java.name, launcher.packageManager.resolveActivity(started!!, 0)!!.activityInfo.name)
        return Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
    }

    fun <T : Fragment> waitForTab(main: MainActivity, type: Class<T>): T {
        AppLauncher.waitUntil(type.simpleName) { main.currentFragment()?.let { type.isInstance(it) && it.isResumed && it.view != null } == true }
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
        return type.cast(main.currentFragment())
    }

    fun dialogTexts(fragment: Fragment): List<String> =
        fragment.childFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .flatMap { dialog -> (dialog.dialog?.window?.decorView ?: dialog.view)?.let { AppLauncher.texts(it) } ?: emptyList() }
}

/** The rules that write the balances and amounts: ten million and more, amounts below zero and an empty amount. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class AmountFormatRulesTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun largeNegativeAndEmptyAmountsAreWrittenAsPlainDigitsWithThousandsCommas() {
        assertEquals("12,345,678.90", getFormattedValue(12_345_678.9))
        assertEquals("10,000,000.00", Helper.getFormattedValue(1.0E7))
        assertEquals("-123.00", getFormattedValue(-123.0))
        assertEquals("-123.00", getFormattedValue(BigDecimal("-123.00")))
        assertEquals("0.00", "".toDoubleOrNull().formatMoney())
    }
}
