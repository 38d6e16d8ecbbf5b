/*
 * Forwards a clicked IdPlusCardModel to HomeFragment.onIdPlusBalanceClick, so that handler can be
 * passed as a plain function value.
 */
package am.imwallet.android.home.fragment

import am.imwallet.android.home.data.IdPlusCardModel

internal class IdPlusBalanceClickFunction(
    private val receiver: HomeFragment,
) : Function1<IdPlusCardModel, Unit> {
    override fun invoke(idPlusCardModel: IdPlusCardModel) = receiver.onIdPlusBalanceClick(idPlusCardModel)
}
