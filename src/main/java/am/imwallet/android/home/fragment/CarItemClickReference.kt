/*
 * Hands each clicked MyCar to HomeFragment.onCarItemClick as a (MyCar) -> Unit listener.
 */
package am.imwallet.android.home.fragment

import am.idram.library.group.data.response_model.MyCar

internal class CarItemClickReference(
    private val fragment: HomeFragment
) : (MyCar) -> Unit {
    override fun invoke(car: MyCar) {
        fragment.onCarItemClick(car)
    }
}
