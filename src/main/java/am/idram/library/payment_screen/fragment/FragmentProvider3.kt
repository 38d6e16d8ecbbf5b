/*
 * Returns the Fragment captured at construction each time it is invoked, acting as a fixed
 * Fragment supplier.
 */
package am.idram.library.payment_screen.fragment

import androidx.fragment.app.Fragment

class FragmentProvider3(private val fragment: Fragment) :
    kotlin.jvm.functions.Function0<androidx.fragment.app.Fragment> {
    override fun invoke(): androidx.fragment.app.Fragment {
        return fragment
    }
}
