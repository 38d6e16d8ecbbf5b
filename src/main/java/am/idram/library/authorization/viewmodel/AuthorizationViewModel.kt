/*
 * Runs the login, sign-up, PIN, password-reset and device-verification flows against
 * AuthorizationRepo and reports each outcome through LiveData. Most public flows post Loading,
 * launch a coroutine in viewModelScope and map the repository result. NoNetwork becomes a
 * LOCAL_ERROR with the no-internet string, and ApiError becomes a BACKEND_ERROR with its message.
 * ApiSuccess is split on opCode into a LoginSignUpAction or a typed error. preSignUp must run
 * before login or signUp, because it stores the userRequestModel that they fill with the password.
 * Login and sign-up reach getUserDataTask, which picks the next screen, only after a Koin module
 * reload.
 */
package am.idram.library.authorization.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.LoginSignUpAction
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.initFingerprint
import am.idram.library.authorization.data.ConfirmPhoneModel
import am.idram.library.authorization.data.DeviceVerificationType
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.request_model.ChangePasswordRequestModel
import am.idram.library.authorization.data.request_model.ChangePinRequestModel
import am.idram.library.authorization.data.request_model.DeviceVerificationRequestModel
import am.idram.library.authorization.data.request_model.LoginSignupRequestModel
import am.idram.library.authorization.data.request_model.PhoneVerificationRequestModel
import am.idram.library.authorization.data.request_model.PinCodeRequestModel
import am.idram.library.authorization.data.request_model.ResetPasswordRequestModel
import am.idram.library.authorization.data.request_model.ResetPinRequestModel
import am.idram.library.authorization.data.response_model.AuthToken
import am.idram.library.authorization.data.response_model.LoginResponseModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.repositories.AuthorizationRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.Loading
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import am.idram.library.util.TokenEncryptionManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalmeza.android.fpjs_pro.ZalmeZaFactory
import com.google.gson.Gson
import kotlinx.coroutines.launch
import org.koin.core.component.get
import org.koin.core.component.inject

/**
 * Holds the dependencies shared by all flows. authorizationRepo is a var because preSignUp and the
 * login callbacks replace it with a new instance from Koin. Any later call uses whichever
 * repository was fetched last.
 */
class AuthorizationViewModel(
    private var authorizationRepo: AuthorizationRepo,
    internal val networkSystemManager: NetworkSystemManager,
    internal val preferencesManager: PreferencesManager,
    internal val factory: ZalmeZaFactory,
    private val tokenEncryptionManager: TokenEncryptionManager
) : BaseViewModel() {


    /**
     * Fetches the user's data and turns it into the next screen. With useFingerprint true, which
     * only signUp passes, it runs initFingerprint and, in the callback, posts
     * OPEN_VERIFICATION_CODE. Otherwise it picks a screen from the verified and hasPin fields.
     */
    private suspend fun getUserDataTask(repo: UserRepo, useFingerprint: Boolean){
        when(val response = repo.getUserData()){
            is NoNetwork -> responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            is ApiSuccess -> {
                // Only opCodes 0 and 33 are handled here; any other opCode posts nothing to either
                // LiveData.
                when(response.data.opCode){
                    0 -> {
                        if (useFingerprint) {
                            // initFingerprint receives the account id as text and the device id;
                            // the screen is posted only from its callback, after
                            // updateKoinModules.
                            preferencesManager.initFingerprint(factory, response.data.accountId.toString(), networkSystemManager.getDeviceID()) {
                                updateKoinModules()
                                responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_VERIFICATION_CODE))
                            }
                        } else {
                            // verified is checked first, so an unverified user goes to phone
                            // verification even when hasPin is true. hasPin is compared with true,
                            // so null behaves like false. Example: verified 1 with hasPin null
                            // gives CREATE_PIN_CODE_PAGE.
                            if (response.data.verified == 0) {
                                responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_PHONE_VERIFICATION))
                            } else if (response.data.hasPin == true){
                                responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_PIN_CODE_PAGE))
                            } else {
                                responseLiveData.postValue(IdramSuccess(LoginSignUpAction.CREATE_PIN_CODE_PAGE))
                            }
                        }
                    }
                    33 -> { // signal that the user has to be logged out
                        userLogoutViewModel.postValue(true)
                    }
                }
            }
            is ApiError -> {
                responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message?: "")))
            }
        }
    }

    /**
     * Main channel for the multi-step flows: each posts Loading, then either IdramSuccess with the
     * LoginSignUpAction to open or IdramError describing what failed.
     */
    val responseLiveData = SingleLiveData<IdramResult<LoginSignUpAction>>()

    /**
     * Used only by changeUserPassword and changeUserPin; on success it carries the server's result
     * string rather than a navigation action.
     */
    val responseWithMessageLiveData = MutableLiveData<IdramResult<String>>()

    /**
     * Set by preSignUp with the phone number already prefixed; login and signUp later write the
     * password into this same object before sending it.
     */
    val userRequestModel = MutableLiveData<LoginSignupRequestModel>()

    /**
     * Filled only by login when the server answers opCode 255, with the whole login response.
     */
    val deviceLoginModel = MutableLiveData<LoginResponseModel>()

    /**
     * Posted by sendFingerPrintOpt before its request starts, pairing the request model with the
     * ConfirmPhoneModel built in verifyDevice or by the caller.
     */
    val deviceVerificationType = MutableLiveData<DeviceVerificationType>()

    /**
     * Result of pinCodeConfirm; on success it echoes back the request model that was sent, and
     * opCode 1 arrives as a HINT_ERROR.
     */
    val pinRequestLiveData = MutableLiveData<IdramResult<PinCodeRequestModel>>()

    /**
     * Set by userLogOut: true when the server answers opCode 0, false on NoNetwork or ApiError.
     */
    val logoutLiveData = MutableLiveData<Boolean>()

    /**
     * isFromSignUp is passed on as useFingerprint: login calls this with the default false, signUp
     * with true.
     */
    private fun getUserData(userRepo: UserRepo, isFromSignUp: Boolean = false) =
        viewModelScope.launch { getUserDataTask(userRepo, isFromSignUp) }


    /**
     * Sends the PIN confirmation. pinCodeConfirm calls it directly when stored visitor and request
     * ids exist, otherwise from the initFingerprint callback. Success updates stored settings
     * before posting, and opCode 1 becomes a HINT_ERROR. 33 triggers logout, and any other code
     * becomes a BACKEND_ERROR.
     */
    private fun pinCodeConfirmWithVisitorId(pinCodeRequestModel: PinCodeRequestModel) =
        viewModelScope.launch {
            val result = authorizationRepo.pinCodeConfirm(pinCodeRequestModel)
            when (result) {
                is NoNetwork -> pinRequestLiveData.postValue(
                    IdramError(IdramErrorModel(
                        IdramErrorEnum.LOCAL_ERROR,
                        R.string.no_internet_error_key
                    ))
                )
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        0 -> {
                            // Reads the saved UserSettings JSON, sets firstLogin to false and
                            // saves it back before posting success, so anything reacting to the
                            // success already finds firstLogin cleared.
                            val userSettings = Gson().fromJson(
                                preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
                                UserSettings::class.java
                            )
                            userSettings.run {
                                firstLogin = false
                            }
                            preferencesManager.insert("userSelectedSettings", userSettings)
                            // The request model itself is the success data, so the observer gets
                            // back exactly what it sent.
                            pinRequestLiveData.postValue(IdramSuccess(pinCodeRequestModel))
                        }
                        1 -> pinRequestLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.HINT_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                        // opCode 33 only signals logout; pinRequestLiveData receives nothing after
                        // its Loading.
                        33 -> userLogoutViewModel.postValue(true)
                        else -> {
                            pinRequestLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.BACKEND_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> {
                    pinRequestLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }

    /**
     * Adds a leading plus only when the number has none anywhere: "123" becomes "+123", while
     * "+123" and even "12+3" come back unchanged, since contains checks the whole string.
     */
    private fun setPhoneFormat(phone: String): String {
        return if (!phone.contains("+"))
            "+$phone"
        else
            phone
    }

    /**
     * Requests a device-verification code through sendFingerPrintOpt for one channel. The email
     * channel is used when its value is non-null, otherwise the phone channel. If neither has a
     * value, nothing is sent or posted. The channel's value becomes the third argument of
     * ConfirmPhoneModel.
     */
    private fun verifyDevice(loginModel: LoginResponseModel) {
        loginModel.emailVerificationType?.value?.let {
            sendFingerPrintOpt(
                DeviceVerificationType(
                    DeviceVerificationRequestModel(
                        loginModel.accountId,
                        loginModel.emailVerificationType.channelType
                    ),
                    ConfirmPhoneModel(R.string.unrecognized_device_key, R.string.unrecognized_device_info_message_key, it)
                )
            )
            // Returning here keeps the phone branch from also running, so at most one code request
            // is made even when both channels have values.
            return
        }
        loginModel.phoneVerificationType?.value?.let {
            sendFingerPrintOpt(
                DeviceVerificationType(
                    DeviceVerificationRequestModel(
                        loginModel.accountId,
                        loginModel.phoneVerificationType.channelType
                    ),
                    ConfirmPhoneModel(R.string.unrecognized_device_key, R.string.unrecognized_device_info_message_key, it)
                )
            )
            return
        }
    }

    /**
     * Used for changing user's password in case user still remember current password
     */
    fun changeUserPassword(changePasswordRequestModel: ChangePasswordRequestModel) {
        // Loading goes out before the coroutine is launched; the request runs in viewModelScope,
        // so it is cancelled if the ViewModel is cleared.
        responseWithMessageLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = authorizationRepo.changeUserPassword(changePasswordRequestModel)) {
                is ApiSuccess -> {
                    // opCode 55 marks the current password and 105 the new password, each with its
                    // own error action. 0 returns the server's result string, and anything else is
                    // a generic BACKEND_ERROR.
                    when (result.data.opCode) {
                        0 -> responseWithMessageLiveData.postValue(
                            IdramSuccess(
                                result.data.result ?: ""
                            )
                        )
                        55 -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.CURRENT_PASSWORD_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                        105 -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.NEW_PASSWORD_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                        else -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is NoNetwork -> responseWithMessageLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiError -> {
                    responseWithMessageLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Used for changing user's pin in case user still remember current pin
     */
    fun changeUserPin(changePinRequestModel: ChangePinRequestModel) {
        responseWithMessageLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = authorizationRepo.changeUserPin(changePinRequestModel)) {
                is ApiSuccess -> {
                    // Same shape as changeUserPassword, but 1 means the current PIN and 106 the
                    // new PIN. Here 1 is CURRENT_PIN_ERROR, while pinCodeConfirmWithVisitorId maps
                    // 1 to HINT_ERROR.
                    when (result.data.opCode) {
                        0 -> responseWithMessageLiveData.postValue(
                            IdramSuccess(
                                result.data.result ?: ""
                            )
                        )
                        1 -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.CURRENT_PIN_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                        106 -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.NEW_PIN_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                        else -> responseWithMessageLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is NoNetwork -> responseWithMessageLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiError -> {
                    responseWithMessageLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Used for confirming reset password process by api
     */
    fun confirmResetPassword(resetPasswordRequestModel: ResetPasswordRequestModel) {
        // Unlike the change methods, the reset and confirm flows report through responseLiveData
        // as navigation actions.
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.confirmResetPassword(resetPasswordRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // confirmResetPin posts the same RESET_SUCCESS action, so an observer cannot
                    // tell the two resets apart from the action alone.
                    if (result.data.opCode == 0) {
                        responseLiveData.postValue(IdramSuccess(LoginSignUpAction.RESET_SUCCESS))
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Used for confirming reset pin process by api
     */
    fun confirmResetPin(resetPinRequestModel: ResetPinRequestModel) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.confirmResetPin(resetPinRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // Only 0 counts as success; every other code, with no special cases, becomes a
                    // BACKEND_ERROR carrying opDesc.
                    if (result.data.opCode == 0) {
                        responseLiveData.postValue(IdramSuccess(LoginSignUpAction.RESET_SUCCESS))
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                )
            }
        }
    }


    /**
     * Used for confirming device process by api
     */
    fun deviceConfirm(deviceVerificationRequestModel: DeviceVerificationRequestModel) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.deviceConfirm(deviceVerificationRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // 0 stores the response's result field, cast to AuthToken, through
                    // tokenEncryptionManager and then posts OPEN_PIN_CODE_PAGE. 52 is a
                    // HINT_ERROR, and every other code a BACKEND_ERROR.
                    when (result.data.opCode) {
                        0 -> {
                            tokenEncryptionManager.saveToken(result.data.result as AuthToken)
                            responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_PIN_CODE_PAGE))
                        }
                        52 -> {
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.HINT_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                        else -> {
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.BACKEND_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Reads the account id from the shared UserAccount.instance, giving an empty string when no
     * instance is set; pinCodeConfirm passes it to initFingerprint.
     */
    fun getUserAccountId() = UserAccount.instance?.accountId ?: ""

    /**
     * Used for performing login process by api
     */
    fun login(password: String) {
        // Writes the password into the model stored by preSignUp. If no model was stored, this
        // write is skipped and the request below falls back to a new LoginSignupRequestModel.
        userRequestModel.value?.password = password
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            // The whole stored model is sent, including the phone number prefixed by preSignUp.
            val result =
                authorizationRepo.login(userRequestModel.value ?: LoginSignupRequestModel())
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // Code 3 and any unlisted code post an error directly. 0 and 255 post nothing
                    // here and continue inside the initFingerprint callback, so nothing beyond
                    // Loading is posted until that callback runs.
                    when (result.data.opCode) {
                        0 -> {
                            // Token and session id from the response are stored before
                            // initFingerprint is called, ahead of the Koin reload in the callback.
                            tokenEncryptionManager.saveToken(
                                AuthToken(
                                    result.data.token, result.data.sessionId
                                )
                            )
                            // No screen is posted at this point. The callback takes a new
                            // AuthorizationRepo and loads user data with useFingerprint false, so
                            // the next screen comes from the verified and hasPin fields.
                            preferencesManager.initFingerprint(
                                factory,
                                result.data.accountId.toString(),
                                networkSystemManager.getDeviceID()
                            ) {
                                // reload the Koin modules and take a fresh repository from them
                                updateKoinModules()
                                authorizationRepo = get()
                                // inject returns a lazy delegate, so the UserRepo is resolved from
                                // the just-reloaded modules when it is passed to getUserData.
                                val userRepo by inject<UserRepo>()
                                getUserData(userRepo)
                            }
                        }
                        3 -> {
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.PASSWORD_ERROR,
                                        message = result.data.opDesc
                                    )
                                )
                            )
                        }
                        //this is unrecognized device status
                        255 -> {
                            // The response is stored by direct assignment, which is allowed
                            // because the coroutine runs on viewModelScope's main dispatcher.
                            deviceLoginModel.value = result.data
                            preferencesManager.initFingerprint(
                                factory,
                                result.data.accountId.toString(),
                                networkSystemManager.getDeviceID()
                            ) {
                                // reload the Koin modules and take a fresh repository from them
                                updateKoinModules()
                                // The repository is swapped before verifyDevice, so
                                // sendFingerPrintOpt, which reads authorizationRepo inside its
                                // coroutine, uses the reloaded instance.
                                authorizationRepo = get()
                                verifyDevice(result.data)
                            }
                        }
                        else -> {
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        message = result.data.opDesc
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Used for pin confirm process by api
     */
    fun pinCodeConfirm(pinCodeRequestModel: PinCodeRequestModel) {
        // Posts Loading, then checks the stored "visitor_id_info" and "request_id_info" values.
        // Only when both are non-empty does the confirmation go out straight away. Otherwise
        // initFingerprint runs first with the current account id and device id, and its callback
        // reloads Koin modules before confirming.
        pinRequestLiveData.postValue(Loading())
        val visitorID =
            preferencesManager.sharedPreferences.getString("visitor_id_info", "")
        val requestID =
            preferencesManager.sharedPreferences.getString("request_id_info", "")
        // TextUtils.isEmpty is true for null as well as empty text, so a saved visitor id with no
        // request id still takes the initFingerprint path.
        if (!TextUtils.isEmpty(visitorID) && !TextUtils.isEmpty(requestID)) {
            pinCodeConfirmWithVisitorId(pinCodeRequestModel)
        } else {
            preferencesManager.initFingerprint(
                factory,
                getUserAccountId(),
                networkSystemManager.getDeviceID()
            ) {
                updateKoinModules()
                pinCodeConfirmWithVisitorId(pinCodeRequestModel)
            }
        }
    }

    /**
     * Used for performing pre-sign up process by api
     */
    fun preSignUp(userRequestModel: LoginSignupRequestModel) {
        // Takes a new AuthorizationRepo from Koin before anything else. The pre-sign-up call and
        // later login or signUp calls use it until a login callback or another preSignUp replaces
        // it.
        authorizationRepo = get()
        // The caller's model is changed in place: its phone number is prefixed, and this same
        // object is then stored, so login and signUp see the prefixed number.
        userRequestModel.phoneNumber = setPhoneFormat(userRequestModel.phoneNumber ?: "")
        // Stored with a direct assignment, so preSignUp must be called on the main thread.
        this.userRequestModel.value = userRequestModel
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.preSignUp(userRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // 0 leads to the password page and 18 to the registration page, both as
                    // successes; other codes become LOCAL_ERROR, not BACKEND_ERROR, carrying
                    // opDesc.
                    when (result.data.opCode) {
                        0 -> responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_PASSWORD_PAGE))
                        18 -> responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_REGISTRATION_PAGE))
                        else ->
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.LOCAL_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }


    /**
     * Used for resetting password process by api
     */
    fun resetPassword(resetPasswordRequestModel: ResetPasswordRequestModel) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.resetPassword(resetPasswordRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // 0 opens the recovery page; resetPin below posts the same OPEN_RECOVERY_PAGE
                    // action.
                    if (result.data.opCode == 0) {
                        responseLiveData.postValue(
                            IdramSuccess(
                                LoginSignUpAction.OPEN_RECOVERY_PAGE
                            )
                        )
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Used for resetting pin process by api
     */
    fun resetPin() {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            // The repository call takes no argument, so this flow carries no data from the screen.
            val result = authorizationRepo.resetPin()
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        responseLiveData.postValue(
                            IdramSuccess(
                                LoginSignUpAction.OPEN_RECOVERY_PAGE
                            )
                        )
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Used for sending the device verification otp by api
     */
    fun sendFingerPrintOpt(deviceVerificationType: DeviceVerificationType) {
        // The verification type is posted before the request starts and stays posted even if the
        // request later fails.
        this.deviceVerificationType.postValue(deviceVerificationType)
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            // Only the DeviceVerificationRequestModel is sent; when built by verifyDevice it holds
            // the account id and channel type, while the ConfirmPhoneModel stays on the client.
            val result = authorizationRepo.sendFingerPrintOpt(
                deviceVerificationType
                    .deviceVerificationRequestModel
            )
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // 0 opens the verification page; any other code is a BACKEND_ERROR, while
                    // deviceVerificationType keeps the value posted above.
                    if (result.data.opCode == 0) {
                        responseLiveData.postValue(
                            IdramSuccess(
                                LoginSignUpAction.OPEN_VERIFICATION_PAGE
                            )
                        )
                    } else {
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Used for sign up process api
     */
    fun signUp(password: String, loadUserData: Boolean = true) {
        // Fills the stored model with the password, as login does. On opCode 0 with loadUserData,
        // the token is saved, Koin modules are reloaded and getUserData runs with useFingerprint
        // true, which leads to initFingerprint. Without loadUserData, no token is saved and
        // OPEN_VERIFICATION_CODE is set at once.
        userRequestModel.value?.password = password
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            // Falls back to a new LoginSignupRequestModel when preSignUp never stored one, in
            // which case the password write above had no effect.
            val result = authorizationRepo.signUp(userRequestModel.value ?: LoginSignupRequestModel())
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        if (loadUserData) {
                            // The whole response data object is handed to saveToken here, unlike
                            // login, which builds an AuthToken from token and sessionId.
                            tokenEncryptionManager.saveToken(result.data)
                            updateKoinModules()
                            // Injected after updateKoinModules and resolved lazily when passed to
                            // getUserData, so it comes from the reloaded modules.
                            val userRepo by inject<UserRepo>()
                            getUserData(userRepo, true)
                        } else {
                            // Assigned directly rather than posted; the coroutine runs on
                            // viewModelScope's main dispatcher, where setting value is permitted.
                            responseLiveData.value =
                                IdramSuccess(
                                    LoginSignUpAction.OPEN_VERIFICATION_CODE
                                )
                        }
                    } else {
                        // Sign-up failures use LOCAL_ERROR with opDesc, like preSignUp, whereas
                        // the confirm and reset calls use BACKEND_ERROR.
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR,
                                    message = result.data.opDesc
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Used for sign up confirm process api
     */
    fun signUpConfirm(phoneVerificationRequestModel: PhoneVerificationRequestModel) {
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = authorizationRepo.signUpConfirm(phoneVerificationRequestModel)
            when (result) {
                is NoNetwork -> responseLiveData.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )
                is ApiSuccess -> {
                    // 0 moves on to creating a PIN; 47 is a HINT_ERROR and every other code a
                    // BACKEND_ERROR, both carrying opDesc.
                    when (result.data.opCode) {
                        0 -> responseLiveData.postValue(
                            IdramSuccess(
                                LoginSignUpAction.CREATE_PIN_CODE_PAGE
                            )
                        )
                        47 ->
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.HINT_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )

                        else ->
                            responseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                    }
                }
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
            }
        }
    }

    /**
     * Logs out using loaderState rather than Loading on responseLiveData. logoutLiveData is false
     * on NoNetwork or ApiError and true for opCode 0, and those paths switch loaderState back off.
     */
    fun userLogOut() {
        loaderState.postValue(true)
        viewModelScope.launch {
            // The request goes through whichever AuthorizationRepo is current, including one
            // swapped in by a login callback.
            when (val result = authorizationRepo.userLogOut()) {
                is NoNetwork -> {
                    logoutLiveData.postValue(false)
                    loaderState.postValue(false)
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        logoutLiveData.postValue(true)
                        loaderState.postValue(false)
                    }
                }
                is ApiError -> {
                    logoutLiveData.postValue(false)
                    loaderState.postValue(false)
                }
            }
        }
    }
}
