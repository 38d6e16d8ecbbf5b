/*
 * Hands each clicked Memo to HomeFragment.onFavoritesItemClick as a (Memo) -> Unit listener.
 */
package am.imwallet.android.home.fragment

import am.idram.library.bookmark_manager.Memo

internal class FavoritesItemClickReference(
    private val fragment: HomeFragment
) : (Memo) -> Unit {
    override fun invoke(memo: Memo) {
        fragment.onFavoritesItemClick(memo)
    }
}
