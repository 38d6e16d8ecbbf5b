/*
 * Supplies the fragment's host activity per call; requireActivity fails with IllegalStateException
 * when the fragment is not attached.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

internal class PaymentSourceActivityProvider(
    private val fragment: Fragment,
) : () -> FragmentActivity {
    override fun invoke(): FragmentActivity {
        return fragment.requireActivity()
    }
}
