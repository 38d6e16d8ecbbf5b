/*
 * Hands out the Fragment given at construction and returns that same instance on every call.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: Fragment) : Lambda<Fragment>(0), Function0<Fragment> {
	override fun invoke(): Fragment {
		return fragment
	}
}
