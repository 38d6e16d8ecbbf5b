package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class RequireActivityProvider(
    private val fragment: Fragment
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        // requireActivity throws IllegalStateException when the fragment is not attached at call
        // time.
        val activity = fragment.requireActivity()
        return activity
    }
}
