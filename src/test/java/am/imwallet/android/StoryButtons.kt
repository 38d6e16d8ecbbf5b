package am.imwallet.android

import am.idram.library.stories.activity.StoriesActivity
import am.idram.library.stories.data.StoryChild
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.data.StorySliderData
import am.idram.library.stories.data.Translation
import am.idram.library.stories.viewmodel.StoriesViewModel
import am.imwallet.android.activity.main.MainActivity
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.GlobalContext

/** A story page's button, as the home tab runs its action (StoriesActionConstant); the legacy jobs that stories open start here. */
internal object StoryButtons {

    /** Signs in, opens the home tab, shows a story whose page has a button with this action, presses it; returns the main page. */
    fun press(phone: String, password: String, pin: String, action: String): MainActivity =
        StoryPages.openHome(phone, password, pin).also { press(action) }

    /** Shows a story whose page has a button with this action and presses it (the home tab runs the action). */
    fun press(action: String) {
        val page = StoryChild(1, 0, "", true, action, 5, listOf(Translation("", "Try it", "Open", "en", 1)))
        val slider = StorySliderData(1, "", listOf(Translation("Offers", null, null, "en", 1)), listOf(page))
        GlobalContext.get().get<StoriesViewModel>().storiesLiveData.postValue(StoryData(1, emptyList(), listOf(slider)))
        val story = StoryPages.open(Intent(ApplicationProvider.getApplicationContext<Context>(), StoriesActivity::class.java))
        StoryPages.waitForPage(story, "Try it")
        story.findViewById<View>(R.id.action_btn).performClick()
    }
}
