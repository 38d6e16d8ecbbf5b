/*
 * Hands each clicked PayTransferItemModel to HomeFragment.onGroupItemClick, unlike
 * PayTransferHomeItemClickReference, which routes the same type elsewhere.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.data.PayTransferItemModel

internal class GroupItemClickReference(
    private val fragment: HomeFragment
) : (PayTransferItemModel) -> Unit {
    override fun invoke(item: PayTransferItemModel) {
        fragment.onGroupItemClick(item)
    }
}
