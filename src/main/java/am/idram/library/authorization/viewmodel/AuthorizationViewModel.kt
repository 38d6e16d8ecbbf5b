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

class AuthorizationViewModel {


    /**
     * Maps the user-data response to one navigation action or error on responseLiveData; opCode 33
     * instead signals logout and posts nothing to responseLiveData.
     */
    private suspend fun getUserData(repo: UserRepo, useFingerprint: Boolean){
        when(val response = repo.getUserData()){
            is NoNetwork -> responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            is ApiSuccess -> {
                when(response.data.opCode){
                    0 -> {
                        if (useFingerprint) {
                            // With fingerprint on, the verification and PIN branching below is
                            // skipped; success is posted only from the callback, after the Koin
                            // modules are updated.
                            initFingerprint(preferencesManager, factory, response.data.accountId.toString(), networkSystemManager.deviceID) {
                                updateKoinModules()
                                responseLiveData.postValue(IdramSuccess(LoginSignUpAction.OPEN_VERIFICATION_CODE))
                            }
                        } else {
                            // An unverified phone wins over PIN state, and a null hasPin counts as
                            // having no PIN.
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
                // A missing message becomes an empty string.
                responseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message?: "")))
            }
        }
    }
}
