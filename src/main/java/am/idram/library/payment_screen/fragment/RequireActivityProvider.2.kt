package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Supplies the fragment's host activity as the view model store owner. */
class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {

    override fun invoke(): FragmentActivity {
        // Throws IllegalStateException when the fragment is not attached to an activity.
        return fragment.requireActivity()
    }
}
