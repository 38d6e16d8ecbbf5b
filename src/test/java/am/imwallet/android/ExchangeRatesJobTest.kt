/*
 * Checks the exchange rates the app shows against the server's quotes by two routes: the More
 * tab's view model and the home-screen currency widget, both run under Robolectric. Each test
 * starts a load that finishes later, so AppLauncher.waitUntil polls until the result has arrived
 * before anything is asserted.
 */
package am.imwallet.android

import am.idram.library.more_screen.viewModel.MoreViewModel
import am.idram.library.network.base.IdramSuccess
import am.imwallet.android.widget.CurrencyAppWidget
import android.appwidget.AppWidgetManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The job "see exchange rates": the More tab's rate view and the home-screen widget, against the server's rates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class ExchangeRatesJobTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // This is only read, not used, so that whatever its first access sets up happens
            // before any test runs.
            AppLauncher.server
        }
    }

    /**
     * Stops Koin after each test, so that the next test's application starts its own Koin context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun moreTabShowsTheRatesInItsFixedOrderWithGapsForCurrenciesTheServerLacks() {
        val viewModel = GlobalContext.get().get<MoreViewModel>()
        viewModel.getRateInfo()
        // The cast on the next line relies on this wait having seen an IdramSuccess.
        AppLauncher.waitUntil("the rates") { viewModel.rateInfoLiveData.value is IdramSuccess }
        val rates = (viewModel.rateInfoLiveData.value as IdramSuccess).data
        // USD, EUR, GBP, RUR, GEL, XAU: the server quotes no pound, lari or gold
        assertEquals(listOf("USD", "EUR", null, "RUR", null, null), rates.map { it?.externalId })
        // Index 0 is USD, the first slot of the fixed order.
        assertEquals("383.63", rates[0]!!.buy)
        assertEquals("391.38", rates[0]!!.sell)
    }

    @Test
    fun homeScreenWidgetFetchesAndShowsTheRates() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Creating the widget through the shadow manager runs its update, which loads the rates
        // later. The wait below therefore polls the rendered view rather than reading it once.
        val id = widgets.createWidget(CurrencyAppWidget::class.java, R.layout.currency_app_widget)
        AppLauncher.waitUntil("the widget's rates") {
            widgets.getViewFor(id).findViewById<TextView>(R.id.txt_buy_usd).text.toString() == "383.63"
        }
        // A second cell is read only after the USD cell shows loaded data.
        assertEquals("423.39", widgets.getViewFor(id).findViewById<TextView>(R.id.txt_sell_eur).text.toString())
    }
}
