/*
 * Returns the exact fragment it was constructed with, on every call.
 */
package am.idram.library.banking_new.fragment

import androidx.fragment.app.Fragment

public class BankingFragmentViewModelFragment5(
    private val fragment: Fragment,
) : Function0<Fragment> {
    /**
     * Fragment is a ViewModelStoreOwner, so this can act as an owner function.
     */
    override fun invoke(): Fragment = fragment
}
