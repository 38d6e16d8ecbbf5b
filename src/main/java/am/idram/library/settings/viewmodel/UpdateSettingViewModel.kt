/*
 * Only declares LiveData fields and never sets them. Other code posts accent color ints, an avatar
 * string and two boolean flags here.
 */
package am.idram.library.settings.viewmodel

import am.idram.library.base.BaseViewModel

import androidx.lifecycle.MutableLiveData

class UpdateSettingViewModel : BaseViewModel() {
    val updateAppAccentColorLiveData = MutableLiveData<List<Int>>()

    val updateAvatarLiveData = MutableLiveData<String>()
    val updateBottomNavigation = MutableLiveData<Boolean>()

    val enableQrButton = MutableLiveData<Boolean>()

}
