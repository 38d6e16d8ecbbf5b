/*
 * Hands each clicked partner Category to HomeFragment.onPartnerItemClick as a (Category) -> Unit
 * listener.
 */
package am.imwallet.android.home.fragment

import am.imwallet.android.partners.data.Category

internal class PartnerItemClickReference(
    private val fragment: HomeFragment
) : (Category) -> Unit {
    override fun invoke(category: Category) {
        fragment.onPartnerItemClick(category)
    }
}
