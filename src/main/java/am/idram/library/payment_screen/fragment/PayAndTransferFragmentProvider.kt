package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the view model store owner. */
class PayAndTransferFragmentProvider(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        // Fragment-scoped store: the instance is cleared with this fragment, not shared.
        return fragment
    }
}
