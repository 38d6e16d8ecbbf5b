/*
 * Wraps a fixed fragment as a no-argument function that returns that same instance on every call.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

internal class BankingFragmentProvider(
    private val fragment: Fragment,
) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
