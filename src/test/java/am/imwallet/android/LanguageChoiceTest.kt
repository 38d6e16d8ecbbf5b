/*
 * Launches the app on a fresh install, picks the second language on the chooser, and checks that
 * the app locale becomes Russian. It then checks that Next stores the choice in the preferences
 * and that the onboarding shows its Russian title. A second launch must send "ru" as the language
 * of the application configuration call the server records. No user is seeded, and the test never
 * signs in.
 */
package am.imwallet.android

import am.idram.library.R
import am.idram.library.authorization.fragments.ChooseLanguageFragment
import am.idram.library.authorization.fragments.OnBoardingFragment
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The job "choose the app's language", from the launcher on a fresh install. */
@RunWith(RobolectricTestRunner::class)
@Config(application = IdramApp::class)
class LanguageChoiceTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startServer() {
            // Reads the shared server and adds nothing to it.
            AppLauncher.server
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun chosenLanguageIsStoredAppliedAndSentWithTheNextCalls() {
        val activity = AppLauncher.launch()
        val chooser = AppLauncher.waitFor(activity, ChooseLanguageFragment.CHOOSE_LANGUAGE_TAG)
        val rows = chooser.requireView().findViewById<RecyclerView>(R.id.languages_recycler)
        // The row at adapter position 1; the locale check below shows it is Russian.
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Runs the main looper's queued work so the language change is applied before the locale
        // is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("ru", activity.resources.configuration.locales[0].language)

        // The chooser is looked up again by its tag instead of reusing the earlier reference.
        AppLauncher.waitFor(activity, ChooseLanguageFragment.CHOOSE_LANGUAGE_TAG)
            .requireView().findViewById<View>(R.id.next_btn).performClick()
        val onBoarding = AppLauncher.waitFor(activity, OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG)
        assertEquals(AppLanguage.RUSSIAN, PreferencesManager(activity).getLanguage())
        // the intro now speaks Russian: its first title is the app's Russian text, in Cyrillic letters
        val shown = AppLauncher.texts(onBoarding.requireView())
        val title = activity.getString(R.string.onboarding_1_subject_key)
        // On failure the message lists every text shown. The title must be on screen and contain
        // at least one Cyrillic letter.
        assertTrue("$shown", title in shown && title.any { Character.UnicodeBlock.of(it) == Character.UnicodeBlock.CYRILLIC })

        val next = AppLauncher.launch()
        AppLauncher.waitFor(next, OnBoardingFragment.ON_BOARDING_FRAGMENT_TAG)
        // The second launch's configuration request is expected to carry the stored language.
        assertEquals("ru", AppLauncher.server.getLastLanguage("CommonConfig/ApplicationConfiguration"))
    }
}
