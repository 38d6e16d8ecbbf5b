/*
 * A function object that always yields the fragment given at construction.
 */
package am.imwallet.android.home.fragment

import androidx.fragment.app.Fragment

class HomeFragmentOwner13(private val fragment: Fragment) : () -> Fragment {
	override operator fun invoke(): Fragment = fragment
}
