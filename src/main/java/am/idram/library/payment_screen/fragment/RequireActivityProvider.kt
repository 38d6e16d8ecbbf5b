/*
 * Supplies the fragment's host activity lazily; requireActivity throws if the fragment is not
 * attached when this is invoked.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Helper providers for lazy viewModels


class RequireActivityProvider(private val fragment: Fragment) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
