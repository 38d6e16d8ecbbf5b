/*
 * Holds the selected main service and group as nullable fields that stay null until a caller
 * assigns them.
 */
package am.idram.library.payment_screen.viewmodel

import am.idram.library.base.BaseViewModel
import am.idram.library.payment_screen.data.GroupDataModel
import am.idram.library.payment_screen.data.MainServiceDataModel

class GroupServiceSharedLiveData : BaseViewModel() {
    var mainServiceDataModel : MainServiceDataModel? = null
    var groupDataModel : GroupDataModel? =null
}
