/*
 * Loads story sections from StoriesRepo and reports the outcome through responseLiveData. Loading
 * is posted first, then either an IdramError (backend error, no network or a bad response) or
 * IdramSuccess with the list, each section's display title filled in for the saved language.
 * storiesLiveData is not written in this class.
 */
package am.idram.library.stories.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.stories.data.StoryData
import am.idram.library.stories.repositories.StoriesRepo
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getTranslationByLanguage

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class StoriesViewModel(
    private val storiesRepo: StoriesRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    /**
     * Values are set with postValue, so an observer may get the result without the preceding
     * Loading if both are posted before the main thread runs.
     */
    val responseLiveData = MutableLiveData<IdramResult<List<StoryData>>>()

    /**
     * The story section that StoriesActivity shows.
     */
    val storiesLiveData = MutableLiveData<StoryData>()

    /**
     * The server gives the same stories for every status, so userStatus does not change the request.
     */
    fun getStories(userStatus: UserStatusEnum) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = storiesRepo.getStories()) {
                is ApiError -> {
                    // A null server message becomes an empty string.
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
                is ApiSuccess -> {
                    val data = response.data.data
                    // Success needs opCode 0 and a non-null list; an empty list still counts as
                    // success.
                    if (response.data.opCode == 0 && data != null) {
                        // The section title is the text for the preferred language.
                        data.forEach {
                            // A null translations list is searched as empty; the title is the text
                            // of the returned translation, or null when none is returned.
                            it.finalCategoryName = getTranslationByLanguage(
                                preferencesManager.getLanguage(),
                                it.translations ?: emptyList()
                            )?.text
                        }
                        responseLiveData.postValue(IdramSuccess(data))
                    } else {
                        // Any other opCode or a missing list gives a generic error with an empty
                        // message.
                        responseLiveData.postValue(IdramError(IdramErrorModel(message = "")))
                    }
                }
            }
        }
    }
}
