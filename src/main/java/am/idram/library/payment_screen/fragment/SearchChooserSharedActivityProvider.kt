/*
 * Returns the fragment's host activity per call, serving as owner for activity-shared view models.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class SearchChooserSharedActivityProvider(private val fragment: Fragment) : Function0<FragmentActivity> {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
