/*
 * Loads accent colors and background patterns from SettingsRepo and turns them into
 * SettingsRecyclerModel lists. It also sends save requests for a chosen color or pattern and
 * reports each outcome through LiveData. Both loaders post Loading, then run the repository call
 * in viewModelScope and post either IdramSuccess with the whole list or an IdramError. Because
 * both loaders write to the same LiveData, an observer holds whichever load posted last. Both
 * update methods share a second LiveData, and a successful call whose opCode is not 0 is reported
 * as a backend error. App icon choices come from a fixed local list and never reach the
 * repository.
 */
package am.idram.library.settings.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.settings.data.AppIconModel
import am.idram.library.settings.data.SettingsRecyclerModel
import am.idram.library.settings.data.request_model.UpdateAccentColorModel
import am.idram.library.settings.data.request_model.UpdatePatternModel
import am.idram.library.settings.repositories.SettingsRepo

import android.graphics.Color

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class SettingsViewModel(private val settingsRepo: SettingsRepo) : BaseViewModel() {

    /**
     * Written by both getAccentColors and getAppPatterns. It goes from Loading to either the built
     * list or an error.
     */
    val settingsRecyclerModelLiveData =
        MutableLiveData<IdramResult<List<SettingsRecyclerModel>>>()

    /**
     * Holds the latest outcome of updateAccentColor or updatePattern. Neither of them posts
     * Loading here first.
     */
    val responseLiveData = MutableLiveData<IdramResult<String>>()

    fun getAccentColors() {
        // Loading is posted before the coroutine starts, so the list observer can show progress
        // until the result replaces it.
        settingsRecyclerModelLiveData.postValue(Loading())
        viewModelScope.launch {
            // A value is posted only in the ApiSuccess, NoNetwork and ApiError branches.
            when (val response = settingsRepo.getAccentColor()) {
                is ApiSuccess -> {
                    // Each color entry becomes one model. A null colorName becomes "". The model's
                    // color list collects up to three parsed ints in start, center, end order.
                    val list = ArrayList<SettingsRecyclerModel>()
                    response.data.result
                        .forEach { response ->
                            val accentColor = SettingsRecyclerModel(
                                imageName = response.colorName ?: "",
                                id = response.colorId
                            )
                            // Null or empty stops are skipped. For example, an entry with
                            // startColor "#FF0000", no centerColor and endColor "#0000FF" yields a
                            // two-int list. A string that Color.parseColor cannot read throws
                            // IllegalArgumentException inside this coroutine.
                            if (!response.startColor.isNullOrEmpty()) accentColor.color.add(
                                Color.parseColor(
                                    response.startColor.toString()
                                )
                            )
                            if (!response.centerColor.isNullOrEmpty()) accentColor.color.add(
                                Color.parseColor(
                                    response.centerColor.toString()
                                )
                            )
                            if (!response.endColor.isNullOrEmpty()) accentColor.color.add(
                                Color.parseColor(
                                    response.endColor.toString()
                                )
                            )
                            list.add(accentColor)
                        }
                    // The list is posted once, after every entry has been converted, so observers
                    // never see a partial list.
                    settingsRecyclerModelLiveData.postValue(IdramSuccess(list))
                }
                is NoNetwork -> {
                    // A missing network maps to LOCAL_ERROR with a string resource id as the
                    // message. Backend errors instead carry server text.
                    settingsRecyclerModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    // The server's message is passed through as is, and a null message becomes "".
                    settingsRecyclerModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Builds a new four-entry list on every call, pairing an activity class name string with a
     * launcher background drawable.
     */
    fun getAppIconList(): List<AppIconModel> = arrayListOf<AppIconModel>().apply {
        this.add(
            AppIconModel(
                className = "AuthorizationActivity",
                appIconId = R.drawable.ic_launcher_background_v1
            )
        )
        this.add(
            AppIconModel(
                className = "AuthorizationActivity_v2",
                appIconId = R.drawable.ic_launcher_background_v2
            )
        )
        this.add(
            AppIconModel(
                className = "AuthorizationActivity_v3",
                appIconId = R.drawable.ic_launcher_background_v3
            )
        )
        this.add(
            AppIconModel(
                className = "AuthorizationActivity_v4",
                appIconId = R.drawable.ic_launcher_background_v4
            )
        )
    }

    /**
     * Follows the same Loading, then success or error flow as getAccentColors, but builds
     * image-based pattern models.
     */
    fun getAppPatterns() {
        settingsRecyclerModelLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = settingsRepo.getAppPattern()) {
                is ApiSuccess -> {
                    val list = ArrayList<SettingsRecyclerModel>()
                    // Entries may be null, as the safe calls show. A null entry still adds a
                    // model, with an empty url, name and id. Every pattern model uses the fixed
                    // text color neutral_3.
                    response.data.result
                        .forEach { response ->
                            val appPatternModel = SettingsRecyclerModel(
                                imageUrl = response?.patternUrl ?: "",
                                imageName = response?.patternName ?: "",
                                id = response?.patternId ?: "",
                                textColor = R.color.neutral_3
                            )
                            list.add(appPatternModel)
                        }
                    // This post replaces any accent-color list on the shared LiveData, because
                    // both loaders use the same holder.
                    settingsRecyclerModelLiveData.postValue(IdramSuccess(list))
                }

                is NoNetwork -> {
                    settingsRecyclerModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    settingsRecyclerModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Posts no Loading state. The only visible result is the final value on responseLiveData.
     */
    fun updateAccentColor(updateAccentColorModel: UpdateAccentColorModel) {
        viewModelScope.launch {
            when (val response = settingsRepo.updateAppAccentColor(updateAccentColorModel)) {
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // opCode 0 is treated as success. The result is cast to String?, and null
                    // becomes "". A non-null, non-String result would throw ClassCastException.
                    // Any other opCode, for example 5 with opDesc "denied", posts a BACKEND_ERROR
                    // with message "denied".
                    if (response.data.opCode == 0) {
                        responseLiveData.postValue(IdramSuccess(response.data.result as String? ?: ""))
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is NoNetwork -> {
                    // Uses the same no-internet resource id as the loaders.
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }


    /**
     * Follows the same flow as updateAccentColor but calls updateAppPattern. Both post to
     * responseLiveData, so the value itself does not say which update it answers.
     */
    fun updatePattern(updatePatternModel: UpdatePatternModel) {
        viewModelScope.launch {
            when (val response = settingsRepo.updateAppPattern(updatePatternModel)) {
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // A 0 opCode is success here as well. Any other opCode becomes a backend error
                    // carrying opDesc, or "" when opDesc is null.
                    if (response.data.opCode == 0) {
                        responseLiveData.postValue(IdramSuccess(response.data.result as String? ?: ""))
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

}
