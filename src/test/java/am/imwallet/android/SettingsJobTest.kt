/*
 * Checks personalisation against the test server. A seeded user signs in. SettingsViewModel loads
 * the accent colours, refuses an id outside the list and accepts a listed one, and UserRepo then
 * reads the stored colour back. A launched host next opens SettingsFragment, which shows the
 * chosen mode and pattern; its app-mode page lists the modes by title, and the mode tapped is
 * written to the user's settings.
 */
package am.imwallet.android

import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.settings.data.request_model.UpdateAccentColorModel
import am.idram.library.settings.fragments.SettingsAppModeFragment
import am.idram.library.settings.fragments.SettingsFragment
import am.idram.library.util.PreferencesManager
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import am.idram.library.settings.viewmodel.SettingsViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The job "personalise the app": the accent colour through the settings view model against the server's list; the
 * settings page shows the chosen mode and pattern, and its app mode page names each mode; a mode tapped by its name is kept.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class SettingsJobTest {
    /**
     * The user is added once before any test of the class, so the sign-in below finds it on the
     * server.
     */
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            AppLauncher.server.addUser("37499555667", "Secret-5", "1234", 1_000)
        }
    }

    /**
     * Koin's global context is stopped after each test, so the next test's application can start
     * it again.
     */
    @After
    fun tearDown() = stopKoin()

    /**
     * Asks the repository directly and blocks until it answers; any result other than ApiSuccess
     * fails the cast.
     */
    private fun userData() = (runBlocking { GlobalContext.get().get<UserRepo>().getUserData() } as ApiSuccess).data

    @Test
    fun accentColourIsChosenFromTheServersListAndAnUnknownOneIsRefused() {
        AppLauncher.signIn("37499555667", "Secret-5")
        val viewModel = GlobalContext.get().get<SettingsViewModel>()
        viewModel.getAccentColors()
        // The colours come back asynchronously, so the test waits for the success before reading
        // them.
        AppLauncher.waitUntil("the colours") { viewModel.settingsRecyclerModelLiveData.value is IdramSuccess }
        val colours = (viewModel.settingsRecyclerModelLiveData.value as IdramSuccess).data
        // a gradient without a middle colour has two stops
        assertEquals(listOf(2, 3), colours.map { it.color.size })

        // Id 9 is not in the server's list, so the update must end in an IdramError.
        viewModel.updateAccentColor(UpdateAccentColorModel(9))
        AppLauncher.waitUntil("the refusal") { viewModel.responseLiveData.value is IdramError }
        // The second colour is the one with three stops; choosing it makes the stored colour's
        // name "Sea".
        viewModel.updateAccentColor(UpdateAccentColorModel(colours[1].id.toInt()))
        AppLauncher.waitUntil("the change") { viewModel.responseLiveData.value is IdramSuccess }
        assertEquals("Sea", userData().accentColor?.colorName)

        val host = AppLauncher.launch()
        host.openFragment(SettingsFragment.newInstance(), SettingsFragment.SETTINGS_FRAGMENT_TAG)
        val settings = AppLauncher.waitFor(host, SettingsFragment.SETTINGS_FRAGMENT_TAG).requireView()
        // Waits rather than asserting at once, because the pattern's name is filled in after the
        // view exists.
        AppLauncher.waitUntil("the pattern's name") { settings.findViewById<TextView>(R.id.app_pattern_selected_tv).text.toString() == "Dots" }
        assertEquals("Light mode", settings.findViewById<TextView>(R.id.app_mode_selected_tv).text.toString())
        settings.findViewById<View>(R.id.app_mode_layout).performClick()
        val modes = AppLauncher.waitFor(host, SettingsAppModeFragment.SETTINGS_APP_MODE_FRAGMENT_TAG).requireView().findViewById<RecyclerView>(R.id.accent_recycler)
        // Only the rows the RecyclerView has laid out are read, in the order they appear.
        val rows = (0 until modes.childCount).map { modes.getChildAt(it) }
        assertEquals(listOf("System mode", "Dark mode", "Light mode"), rows.map { it.findViewById<TextView>(R.id.title_tv).text.toString() })
        // The click goes to the row's settings_details_layout, which carries the listener, not to
        // the row itself.
        rows.first { it.findViewById<TextView>(R.id.title_tv).text.toString() == "System mode" }.findViewById<View>(R.id.settings_details_layout).performClick()
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, GlobalContext.get().get<PreferencesManager>().getUserSettings().appModeId)
    }
}
