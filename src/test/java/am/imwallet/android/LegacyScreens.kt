package am.imwallet.android

import am.idram.library.authorization.activity.ConfirmPinActivity
import am.idram.library.authorization.data.PinResources
import am.idram.library.authorization.fragments.EnterPinFragment
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The steps that every test of the legacy screens takes: the next screen opened, the PIN confirmed, the message read. */
internal object LegacyScreens {

    /** Runs the looper until the activity starts another one, and returns that intent. */
    fun started(activity: Activity, what: Class<*>): Intent {
        AppLauncher.waitUntil(what.simpleName) { shadowOf(activity).peekNextStartedActivity() != null }
        return shadowOf(activity).nextStartedActivity.also { assertEquals(what.name, it.component?.className) }
    }

    /** Opens the activity that the other one started. */
    fun <T : Activity> open(from: Activity, what: Class<T>): T = Robolectric.buildActivity(what, started(from, what)).setup().get()

    /** Types the PIN on the PIN screen that paying opens, which checks it with the server, and hands it back to the payment. */
    fun confirmWithPin(payment: Activity, pin: String) {
        val pinIntent = started(payment, ConfirmPinActivity::class.java)
        val pinScreen = Robolectric.buildActivity(ConfirmPinActivity::class.java, pinIntent).setup().get()
        AppLauncher.waitUntil("the PIN pad") {
            pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)?.view != null
        }
        val pad = pinScreen.supportFragmentManager.findFragmentByTag(EnterPinFragment.ENTER_PIN_FRAGMENT_TAG)!!.requireView()
        typePin(pad, pin)
        AppLauncher.waitUntil("the PIN check") { pinScreen.isFinishing }
        shadowOf(payment).receiveResult(pinIntent, shadowOf(pinScreen).resultCode, shadowOf(pinScreen).resultIntent)
    }

    /** Taps the item at this position of a list of the older screens (scrolled to first, as a user does). */
    fun tapItem(list: RecyclerView, position: Int) {
        AppLauncher.waitUntil("the list") { list.adapter != null && list.adapter!!.itemCount > position }
        list.scrollToPosition(position)
        AppLauncher.waitUntil("item $position") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.lay_item).performClick()
    }

    /** Taps the button of the page that shows these words, found by them as a user finds it (a blank button is not). */
    fun tap(page: Activity, words: String) = tap(page.window.decorView, words)

    /** The same within one view (a fragment's page); as on a device, the tap goes to the clickable view that holds the words. */
    fun tap(root: View, words: String) {
        fun shown(view: View): List<View> = when {
            !view.isShown -> emptyList()
            view is TextView && view !is EditText -> listOfNotNull(view.takeIf { it.text.toString() == words })
            view is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        AppLauncher.waitUntil("\"$words\"") { shown(root).isNotEmpty() }
        val label = shown(root).first()
        (generateSequence(label) { it.parent as? View }.firstOrNull { it.isClickable } ?: label).performClick()
    }

    /** Types the PIN on the PIN page's keypad, each digit on the key that shows it. */
    fun typePin(pad: View, pin: String) {
        val keys = PinResources.values().map { pad.findViewById<TextView>(it.resourceId) }
        pin.forEach { digit -> keys.single { it.text.toString() == "$digit" }.performClick() }
    }

    /** The text of the app's message dialog on screen, if one is. */
    fun shownMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        return if (dialog.isShowing) dialog.findViewById<TextView>(R.id.dialog_message)?.text?.toString() else null
    }
}
