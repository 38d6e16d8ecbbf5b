package am.idram.library.settings.viewmodel

import am.idram.library.base.BaseViewModel

import androidx.lifecycle.MutableLiveData

/**
 * Holds plain values for observers and makes no network calls. Each LiveData stays empty until
 * set, so early observers receive nothing.
 */
class UpdateSettingViewModel : BaseViewModel() {
    private val updateAppAccentColorLiveData = MutableLiveData<List<Int>>()

    fun getUpdateAppAccentColorLiveData() = updateAppAccentColorLiveData
    private val updateAvatarLiveData = MutableLiveData<String>()
    fun getUpdateAvatarLiveData() = updateAvatarLiveData
    private val updateBottomNavigation = MutableLiveData<Boolean>()
    fun getUpdateBottomNavigation(): MutableLiveData<Boolean> = updateBottomNavigation

    private val enableQrButton = MutableLiveData<Boolean>()

    fun getEnableQrButton(): MutableLiveData<Boolean> = enableQrButton
}
