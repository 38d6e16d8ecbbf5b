/*
 * Callback contract for passing the confirmed chooser item to a listener.
 */
package am.idram.library.chooser

import am.idram.library.chooser.data.ChooserListDataModel

interface ChooserInterface {
    fun chooserOnConfirmButtonClick(cardViewChooserDataModel: ChooserListDataModel)
}
