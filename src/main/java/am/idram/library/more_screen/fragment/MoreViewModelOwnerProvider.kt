/*
 * Returns the fragment it was built with, so that fragment can act as the view-model store owner.
 */
package am.idram.library.more_screen.fragment

import androidx.fragment.app.Fragment

internal class MoreViewModelOwnerProvider<T1>(
    private val fragment: T1
) where T1 : Fragment {
    operator fun invoke(): Fragment {
        return fragment
    }
}
