/*
 * Wraps one fixed Fragment as a no-argument function that returns that instance.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

class PaymentSearchFragmentProvider(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}
