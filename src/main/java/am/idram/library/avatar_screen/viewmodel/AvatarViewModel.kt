/*
 * Loads avatar and background catalogues and sends nickname and avatar updates through AvatarRepo,
 * turning each repository outcome into an IdramResult posted on a LiveData field the UI observes.
 * Every public method launches a coroutine in viewModelScope, and all but getAvatarBackgrounds
 * post Loading before launching. An ApiSuccess counts as success only when opCode is 0; otherwise
 * opDesc becomes a BACKEND_ERROR message, while ApiError uses its own message and NoNetwork
 * becomes a LOCAL_ERROR carrying a string resource id. getDefaultAvatarAndBackground and
 * updateUserAvatar each make two repository calls one after the other and merge them into a single
 * result.
 */
package am.idram.library.avatar_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.avatar_screen.data.request_model.UpdateUserAvatar
import am.idram.library.avatar_screen.data.request_model.UpdateUserBackgroundColor
import am.idram.library.avatar_screen.data.request_model.UpdateUserNickname
import am.idram.library.avatar_screen.data.response_model.AvatarModel
import am.idram.library.avatar_screen.data.response_model.BackgroundModel
import am.idram.library.avatar_screen.data.response_model.UserAvatarModel
import am.idram.library.avatar_screen.repositories.AvatarRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.SingleLiveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AvatarViewModel(private val avatarRepo: AvatarRepo) : BaseViewModel() {
    /**
     * Single-delivery result of updateNickName; a success carries the server's result string, or
     * "" when it is null.
     */
    val responseLiveData = SingleLiveData<IdramResult<String>>()
    val userAvatarLiveData = MutableLiveData<IdramResult<List<AvatarModel>>>()
    val userAvatarBackgroundLiveData = MutableLiveData<IdramResult<List<BackgroundModel>>>()
    val userSelectedAvatarLiveData = MutableLiveData<UserAvatarModel>()
    /**
     * Filled only by getDefaultAvatarAndBackground with the first avatar paired with the first
     * background.
     */
    val defaultUserAvatarModelLiveData = MutableLiveData<IdramResult<UserAvatarModel>>()
    /**
     * Single-delivery result of updateUserAvatar; a success always carries an empty string, so
     * observers can only tell that it succeeded.
     */
    val updateAvatarLiveData = SingleLiveData<IdramResult<String>>()

    /**
     * Posts no Loading first, so observers of the background list see only the final success or
     * error.
     */
    fun getAvatarBackgrounds() {
        viewModelScope.launch {
            when (val response = avatarRepo.getAvatarsBackground()) {
                is ApiError -> {
                    userAvatarBackgroundLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    // The error holds a string resource id rather than text, leaving the UI to
                    // resolve the localized message.
                    userAvatarBackgroundLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // opCode 0 is the only success code; the result is then treated as the
                    // background list.
                    if (response.data.opCode == 0) {
                        userAvatarBackgroundLiveData.postValue((IdramSuccess(response.data.result as List<BackgroundModel>)))
                    } else {
                        // A non-zero opCode with a null opDesc yields an error whose message is
                        // "".
                        userAvatarBackgroundLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun getAvatars() {
        // postValue is used before the launch, so Loading reaches observers ahead of the result;
        // if the result is posted before the main thread handles Loading, LiveData delivers only
        // the later value.
        userAvatarLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = avatarRepo.getAvatars()) {
                is ApiError -> {
                    userAvatarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    userAvatarLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // Same opCode rule as the background list: 0 means the avatar list is
                    // published, anything else becomes a backend error.
                    if (response.data.opCode == 0) {
                        userAvatarLiveData.postValue((IdramSuccess(response.data.result as List<AvatarModel>)))
                    } else {
                        userAvatarLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun getDefaultAvatarAndBackground() {
        defaultUserAvatarModelLiveData.postValue(Loading())
        viewModelScope.launch {
            // Both requests run one after the other on Dispatchers.Default, background first, and
            // the avatar request is made even when the background request has failed.
            withContext(Dispatchers.Default) {
                val backgroundResponse = avatarRepo.getAvatarsBackground()
                val response = avatarRepo.getAvatars()
                // NoNetwork from either call takes priority over every other outcome, including a
                // backend error from the other call.
                if (backgroundResponse is NoNetwork || response is NoNetwork) {
                    defaultUserAvatarModelLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                } else {
                    // The background result is examined first, so when both calls return ApiError
                    // only the background call's message is reported.
                    if (backgroundResponse is ApiSuccess) {
                        if (response is ApiSuccess) {
                            // Only when both calls report opCode 0 are the first avatar and first
                            // background paired; first() throws NoSuchElementException if either
                            // list is empty.
                            if (backgroundResponse.data.opCode == 0 && response.data.opCode == 0) {
                                defaultUserAvatarModelLiveData.postValue(
                                    IdramSuccess(
                                        UserAvatarModel(
                                            (response.data.result as List<AvatarModel>).first(),
                                            (backgroundResponse.data.result as List<BackgroundModel>).first()
                                        )
                                    )
                                )
                            } else {
                                // Failed descriptions are joined with no separator: a background
                                // opDesc "A" and an avatar opDesc "B" give "AB", while a
                                // successful side adds "".
                                var errorDesc = if (backgroundResponse.data.opCode == 0) ""
                                else backgroundResponse.data.opDesc ?: ""
                                errorDesc += if (response.data.opCode == 0) ""
                                else response.data.opDesc
                                defaultUserAvatarModelLiveData.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.BACKEND_ERROR,
                                            errorDesc
                                        )
                                    )
                                )
                            }
                        } else if (response is ApiError) {
                            // The background call succeeded but the avatar call failed at the API
                            // level, so the avatar call's message is used.
                            defaultUserAvatarModelLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: "")))
                        }
                    } else if (backgroundResponse is ApiError) {
                        // Reached only when the background call failed; its message is reported
                        // whatever the avatar call returned, unless that call was NoNetwork.
                        defaultUserAvatarModelLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, backgroundResponse.message ?: "")))
                    }
                }
            }
        }

    }

    fun updateNickName(updateUserNickname: UpdateUserNickname) {
        // Loading is posted on the single-delivery field, so each observer sees it once before the
        // update outcome.
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = avatarRepo.updateUserNickname(updateUserNickname)) {
                is ApiError -> {
                    responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: "")))
                }
                is NoNetwork -> {
                    responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                }
                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        // The result is read as a nullable String, and a null result is published
                        // as "".
                        responseLiveData.postValue(IdramSuccess(response.data.result as String? ?: ""))
                    } else {
                        responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: "")))
                    }
                }
            }
        }
    }

    /**
     * Sends the background-colour update first and then the avatar update, one after the other on
     * Dispatchers.Default; the avatar update is sent even if the colour update failed.
     */
    fun updateUserAvatar(updateUserAvatar: UpdateUserAvatar, updateUserBackgroundColor: UpdateUserBackgroundColor) {
        updateAvatarLiveData.postValue(Loading())
        viewModelScope.launch {
            withContext(Dispatchers.Default) {
                val avatarBackgroundResponse = avatarRepo.updateUserAvatarBackground(updateUserBackgroundColor)
                val response = avatarRepo.updateUserAvatar(updateUserAvatar)
                // Either call reporting NoNetwork makes the whole update a LOCAL_ERROR, even if
                // the other call went through.
                if (avatarBackgroundResponse is NoNetwork || response is NoNetwork) {
                    updateAvatarLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                } else {
                    if (avatarBackgroundResponse is ApiSuccess) {
                        if (response is ApiSuccess) {
                            if (avatarBackgroundResponse.data.opCode == 0 && response.data.opCode == 0) {
                                updateAvatarLiveData.postValue(IdramSuccess(""))
                            } else {
                                // Both descriptions fall back to "" when null, so a colour opDesc
                                // "A" and an avatar opDesc "B" give "AB", and a side with opCode 0
                                // adds nothing.
                                val errorDesc = (if (avatarBackgroundResponse.data.opCode == 0) "" else avatarBackgroundResponse.data.opDesc
                                        ?: "") + (if (response.data.opCode == 0) "" else response.data.opDesc ?: "")
                                updateAvatarLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, errorDesc)))
                            }
                        } else if (response is ApiError) {
                            // The colour update succeeded but the avatar update returned ApiError,
                            // so only the avatar call's message is reported.
                            updateAvatarLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: "")))
                        }
                    } else if (avatarBackgroundResponse is ApiError) {
                        // A failed colour update is reported by its own message, whatever the
                        // avatar update returned, unless that update was NoNetwork.
                        updateAvatarLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, avatarBackgroundResponse.message ?: "")))
                    }
                }
            }
        }
    }
}
