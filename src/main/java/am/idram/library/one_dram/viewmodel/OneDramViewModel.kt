/*
 * Fetches campaign counters from OneDramRepo and publishes them on LiveData as IdramResult values.
 * It also builds share and website intents and a one-time alert flag from stored preferences. Each
 * repository result is mapped the same way: an ApiSuccess with opCode 0 becomes IdramSuccess, and
 * a non-zero opCode or an ApiError becomes an IdramError with a message. NoNetwork becomes a
 * LOCAL_ERROR carrying a string resource. getOneDramCounters posts Loading first, then calls both
 * endpoints in turn and merges their results. Preferences are read as Gson JSON under
 * "selectedLanguage" and "userSelectedSettings", and shouldShowAlert writes the latter back.
 */
package am.idram.library.one_dram.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.one_dram.data.response_model.OneDramResponseModel
import am.idram.library.one_dram.repositories.OneDramRepo
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager

import android.content.Intent
import android.net.Uri

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OneDramViewModel(
    private val oneDramRepo: OneDramRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    /**
     * Written only by getOneDramTotalCount, which never posts Loading, so observers see only final
     * success or error values.
     */
    val oneDramTotalCountLiveData: MutableLiveData<IdramResult<OneDramResponseModel>?> =
        MutableLiveData<IdramResult<OneDramResponseModel>?>()
    /**
     * Written only by getOneDramCountById. The same endpoint is also called by getOneDramCounters,
     * which publishes to oneDramCountersLiveData instead.
     */
    val oneDramCountByIdLiveData: MutableLiveData<IdramResult<OneDramResponseModel>?> =
        MutableLiveData<IdramResult<OneDramResponseModel>?>()
    /**
     * The pair holds the by-id result first and the total count second. Either side may be null.
     */
    val oneDramCountersLiveData: MutableLiveData<IdramResult<Pair<OneDramResponseModel?, OneDramResponseModel?>>?> =
        MutableLiveData<IdramResult<Pair<OneDramResponseModel?, OneDramResponseModel?>>?>()

    /**
     * Runs in viewModelScope, so the request is cancelled when the view model is cleared.
     * postValue hands the result to the main thread for observers.
     */
    fun getOneDramCountById() {
        viewModelScope.launch {
            val result = oneDramRepo.getOneDramById()
            when (result) {
                is ApiError -> {
                    oneDramCountByIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message.orEmpty()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // opCode 0 is the only success code. Any other value is reported as
                    // BACKEND_ERROR with opDesc, or an empty message when opDesc is null.
                    if (result.data.opCode == 0) {
                        oneDramCountByIdLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        oneDramCountByIdLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }

                is NoNetwork -> {
                    // Carries a string resource id rather than text, so the observer resolves the
                    // message.
                    oneDramCountByIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    fun getOneDramCounters() {
        // Posted before the coroutine launches, so Loading is queued ahead of whatever the
        // requests produce.
        oneDramCountersLiveData.postValue(Loading())
        viewModelScope.launch {
            // Both requests run on the Default dispatcher, which is why every result here goes out
            // through postValue.
            withContext(Dispatchers.Default) {
                // The calls run one after the other, not in parallel. The by-id call is made even
                // when the total-count call has already failed.
                val totalCountResult = oneDramRepo.getOneDramTotalCount()
                val byIdResult = oneDramRepo.getOneDramById()
                // NoNetwork on either side takes priority over every other outcome, including a
                // backend error on the other call.
                if (totalCountResult is NoNetwork || byIdResult is NoNetwork) {
                    oneDramCountersLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                } else {
                    // Success needs both calls to be ApiSuccess. Any other mix, such as one
                    // ApiError, falls to the API_ERROR branch.
                    if (totalCountResult is ApiSuccess && byIdResult is ApiSuccess) {
                        // Both opCodes must be 0. If total has opCode 0 and by-id has opCode 3,
                        // the BACKEND_ERROR branch below runs.
                        if (totalCountResult.data.opCode == 0 && byIdResult.data.opCode == 0) {
                            // by-id result first, total count second
                            oneDramCountersLiveData.postValue(
                                IdramSuccess(
                                    Pair(
                                        byIdResult.data.result,
                                        totalCountResult.data.result
                                    )
                                )
                            )
                        } else {
                            // Failing descriptions are joined with no separator, total first. For
                            // example, total opDesc "A" and by-id opDesc "B" give "AB". A side
                            // with opCode 0 adds "".
                            oneDramCountersLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        (if (totalCountResult.data.opCode != 0) {
                                            totalCountResult.data.opDesc.orEmpty()
                                        } else "") + if (byIdResult.data.opCode != 0) {
                                            byIdResult.data.opDesc
                                        } else ""
                                    )
                                )
                            )
                        }
                    } else {
                        // Only ApiError sides add their message. If total is ApiSuccess and by-id
                        // is ApiError "timeout", the message is just "timeout".
                        oneDramCountersLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.API_ERROR,
                                    ((totalCountResult as? ApiError)?.message
                                        ?: "") + ((byIdResult as? ApiError)?.message ?: ""),
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Builds an ACTION_SEND chooser whose text ends with a campaign link that carries the count
     * and the language.
     */
    fun getOneDramIntent(
        contributionCount: Int,
        invitationMessage: String = "",
        isShare: Boolean,
        playStoreUrl: String = "",
    ): Intent {
        // Gson returns null for the empty-string default, so a missing preference falls back to
        // ARMENIAN.
        val selectedLang =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
                AppLanguage::class.java
            ) ?: AppLanguage.ARMENIAN
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        // The when covers all three languages and embeds the count. For example, contributionCount
        // 3 with ENGLISH gives ?n=3&l=en.
        val link = when (selectedLang) {
            AppLanguage.RUSSIAN -> "https://wallet.example/campaign?n=$contributionCount&l=ru"
            AppLanguage.ENGLISH -> "https://wallet.example/campaign?n=$contributionCount&l=en"
            AppLanguage.ARMENIAN -> "https://wallet.example/campaign?n=$contributionCount&l=am"
        }
        // Share mode sends only the hashtag line and the link. Otherwise the text has three lines:
        // invitation, store URL, link. Empty defaults leave those lines blank.
        val text = if (isShare) "#1դրամիուժը\n$link" else "$invitationMessage\n$playStoreUrl\n$link"
        sendIntent.putExtra(Intent.EXTRA_TEXT, text)
        sendIntent.type = "text/plain"
        // The chooser gets no title in share mode. Otherwise the hashtag is used as the title.
        return Intent.createChooser(sendIntent, if (isShare) null else "#1դրամիուժը")
    }

    /**
     * Same mapping as getOneDramCountById, applied to the total-count endpoint and published to
     * oneDramTotalCountLiveData.
     */
    fun getOneDramTotalCount() {

        viewModelScope.launch {
            val result = oneDramRepo.getOneDramTotalCount()
            when (result) {
                is ApiError -> {
                    oneDramTotalCountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message.orEmpty()
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        oneDramTotalCountLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        oneDramTotalCountLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }

                is NoNetwork -> {
                    oneDramTotalCountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )

                }
            }
        }
    }

    /**
     * Opens the campaign page in the stored language, using the same lookup and Armenian fallback
     * as getOneDramIntent, without a count.
     */
    fun getOneDramWebsiteIntent(): Intent {
        val intent = Intent(Intent.ACTION_VIEW)
        val selectedLang =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
                AppLanguage::class.java
            ) ?: AppLanguage.ARMENIAN
        val link = when (selectedLang) {
            AppLanguage.RUSSIAN -> "https://wallet.example/campaign?l=ru"
            AppLanguage.ENGLISH -> "https://wallet.example/campaign?l=en"
            AppLanguage.ARMENIAN -> "https://wallet.example/campaign?l=am"
        }
        intent.data = Uri.parse(link)
        return intent
    }

    /**
     * Returns true only while the stored flag is false. The flag is set and persisted before
     * returning, so every later call returns false.
     */
    fun shouldShowAlert(): Boolean {
        // When no settings are stored, Gson yields null and a new UserSettings() is used, so the
        // outcome depends on that object's default flag.
        val userSettings = Gson().fromJson(
            preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
            UserSettings::class.java
        ) ?: UserSettings()
        if (userSettings.isOneDramDialogShown.not()) {
            userSettings.isOneDramDialogShown = true
            // The whole settings object is written back under the same key, so other fields read
            // from it are saved unchanged.
            preferencesManager.insert("userSelectedSettings", userSettings)
            return true
        }
        return false
    }
}
