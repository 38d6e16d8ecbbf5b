/*
 * Exposes the fragment's service-icon click handling as a two-argument function value, passing the
 * action type and the optional url straight through.
 */
package am.idram.library.payment_screen.fragment

import am.idram.library.payment_screen.data.ServiceIconActionType

class CreateGroupServiceIconAction(
    private val fragment: PayAndTransferFragment
) : Function2<ServiceIconActionType, String?, Unit> {

    override fun invoke(type: ServiceIconActionType, url: String?) {
        fragment.onServiceIconClick(type, url)
    }
}
