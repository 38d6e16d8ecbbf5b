/*
 * Supplies the fragment's host activity whenever invoked.
 */
package am.idram.library.banking_new.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

public class BankingFragmentSharedActivity5(
    private val fragment: Fragment,
) : Function0<FragmentActivity> {
    /**
     * requireActivity throws IllegalStateException if the fragment has no activity.
     */
    override fun invoke(): FragmentActivity = fragment.requireActivity()
}
