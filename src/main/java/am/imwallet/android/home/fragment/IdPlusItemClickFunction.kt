/*
 * Forwards a clicked IdPlusCardModel item to HomeFragment.onIdPlusItemClick, so that handler can
 * be passed as a one-argument function value.
 */
package am.imwallet.android.home.fragment

import am.imwallet.android.home.data.IdPlusCardModel

internal class IdPlusItemClickFunction(
    private val receiver: HomeFragment,
) : Function1<IdPlusCardModel, Unit> {
    override fun invoke(idPlusCardModel: IdPlusCardModel) = receiver.onIdPlusItemClick(idPlusCardModel)
}
