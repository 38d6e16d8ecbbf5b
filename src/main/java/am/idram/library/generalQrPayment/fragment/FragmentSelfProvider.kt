/*
 * Wraps a fragment as a no-argument function that always returns that same instance.
 */
package am.idram.library.generalQrPayment.fragment

import androidx.fragment.app.Fragment

class FragmentSelfProvider constructor(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
