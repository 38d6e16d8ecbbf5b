/*
 * Forwards a tapped QrOrganization, unchanged, to the fragment's onOrganizationClick handler.
 */
package am.idram.library.generalQrPayment.fragment

import am.idram.library.generalQrPayment.data.QrOrganization

internal class OrganizationClickAction(
    private val fragment: GeneralQrFragment
) : (QrOrganization) -> Unit {

    override fun invoke(item: QrOrganization) {
        fragment.onOrganizationClick(item)
    }
}
