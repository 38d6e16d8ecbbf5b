/*
 * Passes the identifier and confirm flag unchanged to the fragment's showPinConfirmation, in the
 * same order.
 */
package am.idram.library.more_screen.fragment

import am.idram.library.more_screen.data.IdentifierEnum

internal class InitNavigationShowPinConfirmation(
    private val fragment: MoreFragment
) {
    operator fun invoke(identifier: IdentifierEnum, confirm: Boolean) {
        fragment.showPinConfirmation(identifier, confirm)
    }

}
