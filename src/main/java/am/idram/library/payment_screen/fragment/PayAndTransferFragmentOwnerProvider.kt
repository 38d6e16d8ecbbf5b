package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

/** Supplies the fragment itself as the view model store owner. */
class PayAndTransferFragmentOwnerProvider(private val fragment: Fragment) :
    () -> Fragment {

    override fun invoke(): Fragment {
        // Each call returns this fragment, so its own store holds the instance.
        return fragment
    }
}
