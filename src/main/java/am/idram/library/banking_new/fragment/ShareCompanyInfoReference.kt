/*
 * Passes an android.graphics.Picture of the requisites to BankingFragment.shareCompanyInfo through
 * a one-argument function type.
 */
package am.idram.library.banking_new.fragment

import android.graphics.Picture

internal class ShareCompanyInfoReference(
    private val receiver: BankingFragment
) : (Picture) -> Unit {
    override fun invoke(
        requisitePicture: Picture
    ) = receiver.shareCompanyInfo(
        requisitePicture
    )
}
