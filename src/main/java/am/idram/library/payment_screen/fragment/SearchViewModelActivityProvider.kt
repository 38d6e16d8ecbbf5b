/*
 * Supplies a fragment's hosting FragmentActivity on demand, looking it up again at each call.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SearchViewModelActivityProvider(private val fragment: Fragment) : Lambda<FragmentActivity>(0), Function0<FragmentActivity> {
	override fun invoke(): FragmentActivity {
		// requireActivity throws IllegalStateException while the fragment is detached.
		return fragment.requireActivity()
	}
}
