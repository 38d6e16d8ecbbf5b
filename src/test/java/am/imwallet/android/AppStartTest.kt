/*
 * Launches the app against the test server and checks two start-up paths. On a fresh install it
 * must reach the language choice page, whose texts are printed and whose screen is saved as an
 * image. The config check must ask for a forced update when the server's minimum version has more
 * parts than the app's. Koin is stopped after each test so that the next test's application can
 * start it again.
 */
package am.imwallet.android

import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.fragments.ChooseLanguageFragment
import am.idram.library.authorization.viewmodel.ApplicationViewModel
import am.idram.library.network.base.IdramSuccess
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * README's start command (`mvn test -Dtest=AppStartTest`): a fresh install opened from the launcher
 * against the server's stand-in. Prints the first screen's texts and saves it as target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Reading the server property is enough to start the server before any test runs; the
            // value itself is not used.
            AppLauncher.server
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun freshInstallAsksForTheLanguage() {
        val activity = AppLauncher.launch()
        val screen = AppLauncher.waitFor(activity, ChooseLanguageFragment.CHOOSE_LANGUAGE_TAG)
        val texts = AppLauncher.texts(screen.requireView())
        println("First screen (${screen.javaClass.simpleName}): " + texts.joinToString(" | "))
        AppLauncher.screenshot(activity, File("target/start-screen.png"))
        // At least three texts count as a rendered page; on failure the message lists what was
        // found.
        assertTrue(texts.toString(), texts.size >= 3)
    }

    @Test
    fun aMinimumVersionWithMorePartsThanTheAppsAsksForTheUpdate() {
        // the app is 3.9.7; the server's minimum has a fourth part
        val config = AppLauncher.server.getConfig()
        // The config object is changed in place, so the app's next check reads the new minimum;
        // finally puts back 1.0.0 so that other tests do not meet the forced update.
        config.addProperty("MinSupportedVersion", "3.9.7.1")
        try {
            // The view model comes from Koin's global context; checkAppConfig posts its answer to
            // responseLiveData later, which is why the test waits instead of reading the value at
            // once.
            val viewModel = GlobalContext.get().get<ApplicationViewModel>()
            viewModel.checkAppConfig()
            AppLauncher.waitUntil("the update page") {
                (viewModel.responseLiveData.value as? IdramSuccess)?.data == ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE
            }
        } finally {
            config.addProperty("MinSupportedVersion", "1.0.0")
        }
    }
}
