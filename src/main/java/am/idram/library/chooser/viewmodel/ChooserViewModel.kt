/*
 * Exposes the chosen ChooserDataModel list as observable LiveData, whose value stays null until
 * set.
 */
package am.idram.library.chooser.viewmodel

import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserDataModel
import androidx.lifecycle.MutableLiveData

class ChooserViewModel: BaseViewModel() {
    val selectedChooserLiveData : MutableLiveData<ArrayList<ChooserDataModel>> = MutableLiveData()

}
