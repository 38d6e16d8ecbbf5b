package am.imwallet.android

import am.imwallet.android.activity.main.MainActivity
import android.view.View
import android.widget.TextView

/** A story page's button, as the home tab runs its action (StoriesActionConstant); the legacy jobs that stories open start here. */
internal object StoryButtons {

    /** Signs in, opens the home tab, opens the Offers story with this name and presses its button; returns the main page. */
    fun press(phone: String, password: String, pin: String, story: String): MainActivity =
        StoryPages.openHome(phone, password, pin).also { press(it, story) }

    /** On the home tab: the Offers section, the story's tile, then the button of its page (the home tab runs the action). */
    fun press(main: MainActivity, story: String) {
        val home = main.currentFragment()!!.requireView()
        Screens.clickRow(home.findViewById(R.id.stories_section_recycler), "Offers")
        Screens.clickRow(home.findViewById(R.id.stories_recycler), story)
        val page = StoryPages.open(StoryPages.started(main))
        val button = page.findViewById<View>(R.id.action_btn)
        AppLauncher.waitUntil("the story's button") { page.findViewById<TextView>(R.id.title2).text.isNotEmpty() && button.visibility == View.VISIBLE }
        button.performClick()
    }
}
