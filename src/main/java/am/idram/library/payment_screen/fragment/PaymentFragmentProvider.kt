/*
 * Exposes a captured fragment through a no-argument function that returns it unchanged on each
 * call.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

internal class PaymentFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
