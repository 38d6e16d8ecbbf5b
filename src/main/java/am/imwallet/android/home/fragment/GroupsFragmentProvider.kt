/*
 * Supplies the fragment it was built with, unchanged, on every call.
 */
package am.imwallet.android.home.fragment

import androidx.fragment.app.Fragment

internal class GroupsFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
