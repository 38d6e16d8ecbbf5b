/*
 * Hands each clicked PayTransferItemModel to HomeFragment.onPayTransferItemClick, not
 * onGroupItemClick as GroupItemClickReference does.
 */
package am.imwallet.android.home.fragment

import am.idram.library.payment_screen.data.PayTransferItemModel

internal class PayTransferHomeItemClickReference(
    private val fragment: HomeFragment
) : (PayTransferItemModel) -> Unit {
    override fun invoke(item: PayTransferItemModel) {
        fragment.onPayTransferItemClick(item)
    }
}
