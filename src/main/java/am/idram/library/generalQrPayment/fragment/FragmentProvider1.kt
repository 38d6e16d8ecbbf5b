/*
 * Returns the same Fragment instance, fixed at construction, on every call.
 */
package am.idram.library.generalQrPayment.fragment

import androidx.fragment.app.Fragment

internal class FragmentProvider1(
    private val fragment: Fragment
) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
