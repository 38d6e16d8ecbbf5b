/*
 * Mutable holder for an optional string paired with main services, plus each main service's own
 * list of services.
 */
package am.idram.library.payment_screen.compose.composeUtil

import am.idram.library.payment_screen.data.MainServiceDataModel
import am.idram.library.payment_screen.data.ServiceDataModel

data class GroupChooserModel(
    var mainService: Pair<String?, List<MainServiceDataModel>?>? = null,
    var serviceItems: List<Pair<MainServiceDataModel, List<ServiceDataModel>>>? = null
)
