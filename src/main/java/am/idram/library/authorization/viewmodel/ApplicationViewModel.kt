/*
 * Drives the app's startup routing: it fetches the remote application config, decides whether an
 * update is forced or suggested, then checks the chosen language, the stored token and the user's
 * profile to pick the next screen. Each outcome is posted to responseLiveData as an
 * ApplicationConfigAction, a Loading or an error, while getApplicationConfigData hands the raw
 * config to a separate LiveData. getApplicationConfig and getAppConfig share the counter field to
 * cap retries, and failed config or user-data responses loop back into getApplicationConfig.
 * checkAppConfig runs the same update check but skips login and goes straight to the PIN screens.
 */
package am.idram.library.authorization.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.ApplicationConfigAction
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.repositories.ApplicationRepo
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.AppLanguage
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.TokenEncryptionManager
import am.idram.library.util.availableDate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

open class ApplicationViewModel(
    private val applicationRepo: ApplicationRepo,
    private val userRepo: UserRepo,
    private val networkSystemManager: NetworkSystemManager,
    private val preferencesManager: PreferencesManager,
    private val tokenEncryptionManager: TokenEncryptionManager
) : BaseViewModel() {
    /**
     * Single channel for navigation decisions, loading state and errors from the startup flow.
     */
    val responseLiveData = MutableLiveData<IdramResult<ApplicationConfigAction>>()
    /**
     * Carries the config itself, or an error, for getApplicationConfigData callers, separately
     * from navigation.
     */
    val applicationConfigLiveData = MutableLiveData<IdramResult<ApplicationConfigResponseModel>>()
    /**
     * Counts config attempts in the current cycle; it is reset to 0 on NoNetwork and when the cap
     * in getApplicationConfig is passed.
     */
    var counter = 0

    /**
     * The checks run in a fixed order and the first match wins: minimum version, then the exact
     * unsupported list, then the suggested version. isLogin picks the fallback step: true
     * continues into login, false opens the PIN screens directly.
     */
    private fun checkApplicationUpdate(
        applicationConfigResponseModel: ApplicationConfigResponseModel,
        isLogin: Boolean = true
    ) {
        val appVersion = networkSystemManager.getAppVersion()
        applicationConfigResponseModel.minSupportedVersion?.let {
            // checkVersion returns true when the installed version is older, so anything below the
            // minimum forces an update.
            if (checkVersion(it, appVersion)) {
                responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE))
                return
            }
        }
        applicationConfigResponseModel.unsupportedVersions?.let {
            if (it.isNotEmpty()) {
                // Exact string match, so "2.1" does not match an installed "2.1.0".
                it.forEach { version ->
                    if (appVersion == version) {
                        responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.OPEN_APPLICATION_UPDATE_FORCE_PAGE))
                        return
                    }
                }
            }
        }
        applicationConfigResponseModel.suggestVersion?.let {
            if (checkVersion(it, appVersion)) {
                // The timestamp of the user's last postponement; -1 means never postponed.
                val timeStamp = preferencesManager.sharedPreferences.getLong(
                    "userUpdateAppSuggestion", -1L
                )
                // Suggest the update unless the user postponed it less than a day ago
                if (timeStamp == -1L || availableDate(86400000L, timeStamp)) {
                    responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.OPEN_APPLICATION_UPDATE_PAGE))
                    return
                } else {
                    if (isLogin) {
                        checkForSecurity()
                    } else {
                        openAuthorizationPage()
                    }
                }
            } else {
                if (isLogin) {
                    checkForSecurity()
                } else {
                    openAuthorizationPage()
                }
            }
        } ?: run {
            if (isLogin) {
                checkForSecurity()
            } else {
                openAuthorizationPage()
            }
        }
    }

    private fun checkForSecurity() {
        login()
    }

    /**
     * Returns true only when currentVersionInfo is older than version. Parts are compared as
     * integers left to right, and missing or non-numeric parts count as 0. For example, version
     * "2.5" against current "2.4.9" stops at the second part (4 < 5) and returns true. Only
     * version's parts are walked, so "2.5" against "2.5.1" returns false.
     */
    private fun checkVersion(version: String, currentVersionInfo: String): Boolean {
        println("Version = $version, CurrentVersion = $currentVersionInfo")
        val versionInfo = version.split(".")
        val currentVersion =
            currentVersionInfo.split(".")
        for (i in versionInfo.indices) {
            val currentPart = currentVersion.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val versionPart = versionInfo[i].trim().toIntOrNull() ?: 0
            if (currentPart < versionPart) { //old version
                return true
            } else if (currentPart > versionPart) { //new version
                return false
            }
        }
        return false
    }

    /**
     * The time argument is a delay in milliseconds before the request, used to space out retries.
     */
    private fun getAppConfig(time: Long) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            delay(time)
            when (val response = applicationRepo.getApplicationConfig()) {
                is NoNetwork -> {
                    // Resetting here lets the next getApplicationConfig call start a fresh cycle
                    // with an immediate attempt.
                    counter = 0
                    responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.NO_INTERNET_PAGE))
                }
                is ApiSuccess -> {
                    if(response.data.opCode == 0){
                        // Keeps the fetched config under "appConfigData" before the rest of the
                        // flow runs.
                        preferencesManager.insert(
                            "appConfigData",
                            response.data.result
                        )
                        updateKoinModules()
                        checkApplicationUpdate(response.data.result, isLogin = true)
                    } else {
                        // A non-zero opCode counts as a failed attempt and retries through the
                        // capped counter logic.
                        getApplicationConfig()
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Routes an already-authorized user by profile state: unverified goes to phone verification,
     * then a user with a PIN goes to the PIN screens, and a user without one goes to PIN creation.
     */
    private fun getUserData() {
        viewModelScope.launch {
            when (val response = userRepo.getUserData()) {
                is NoNetwork -> {
                    counter = 0
                    responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.NO_INTERNET_PAGE))
                }
                is ApiSuccess -> {
                    when (response.data.opCode) {
                        0 -> {
                            if (response.data.verified == 0) {
                                responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.PHONE_VERIFICATION_PAGE))
                            } else {
                                if (response.data.hasPin == true) {
                                    openAuthorizationPage()
                                } else {
                                    responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.CREATE_PIN_CODE))
                                }
                            }
                        }
                        // opCode 33 is handled as a session that must end, so the UI is told to
                        // log out.
                        33 -> {
                            responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.LOG_OUT))
                        }
                        else -> {
                            // Any other opCode restarts the config flow, which shares the retry
                            // counter.
                            getApplicationConfig()
                        }
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Reads the settings JSON stored under "userSelectedSettings". firstLogin chooses between the
     * PIN setup page and PIN authorization.
     */
    private fun openAuthorizationPage() {
        val userSettingsData = preferencesManager.sharedPreferences.getString(
            "userSelectedSettings", ""
        )
        val userSettings = Gson().fromJson(userSettingsData, UserSettings::class.java)
        if (userSettings.firstLogin) {
            responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.OPEN_PIN_CODE_PAGE))
        } else {
            responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.AUTHORIZATION_PIN_CODE))
        }
    }

    /**
     * Unlike getApplicationConfig, this path has no retry counter and does not store the config. A
     * non-zero opCode or an ApiError posts nothing, so observers see no change.
     */
    fun checkAppConfig() {
        viewModelScope.launch {
            when (val response = applicationRepo.getApplicationConfig()) {
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramSuccess(ApplicationConfigAction.NO_INTERNET_PAGE)
                    )
                }
                is ApiSuccess -> {
                    if(response.data.opCode == 0){
                        // isLogin = false skips the language and token checks in login.
                        checkApplicationUpdate(response.data.result, isLogin = false)
                    }
                }
                is ApiError -> {}
            }
        }
    }

    /**
     * Attempt 1 runs at once, attempts 2 and 3 wait 3000 ms each, and the 4th call resets the
     * counter and shows the no-internet page. So each cycle makes at most three requests.
     */
    fun getApplicationConfig() {
        counter++
        when {
            counter == 1 -> {
                getAppConfig(0L)
            }
            counter > 3 -> {
                counter = 0
                responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.NO_INTERNET_PAGE))
            }
            else -> {
                getAppConfig(3000L)
            }
        }
    }

    /**
     * Fetches the config only to report it on applicationConfigLiveData. It does not touch
     * navigation, the counter or stored preferences.
     */
    fun getApplicationConfigData() {
        viewModelScope.launch {
            when (val response = applicationRepo.getApplicationConfig()) {
                is ApiSuccess -> {
                    if(response.data.opCode == 0) {
                        applicationConfigLiveData.postValue(IdramSuccess(response.data.result))
                    } else {
                        applicationConfigLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is NoNetwork -> {
                    // The message here is a string resource id rather than server text, so
                    // observers must resolve it locally.
                    applicationConfigLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    applicationConfigLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Delegates to NetworkSystemManager and adds no caching of its own.
     */
    fun getSessionId(): String {
        return networkSystemManager.getSessionId()
    }

    /**
     * Order of checks: first a stored language, then a stored token, then the server profile
     * through getUserData.
     */
    fun login() {
        val selectedLanguageModel = Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "selectedLanguage",
                ""
            ) ?: "",
            AppLanguage::class.java
        )
        // If no language model can be parsed from "selectedLanguage", the language chooser comes
        // before any authorization.
        if (selectedLanguageModel != null) {
            // A stored token means the user has authorized before, so the profile is fetched.
            // Without one, the authorization page is shown.
            if(tokenEncryptionManager.getToken() != null){
                getUserData()
            } else {
                responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.AUTHORIZATION_PAGE))
            }
        } else {
            responseLiveData.postValue(IdramSuccess(ApplicationConfigAction.LANGUAGE_CHOOSER_PAGE))
        }
    }
}
