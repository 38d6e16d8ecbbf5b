/*
 * Sends a terminal PIN through the repository and publishes the outcome for observers.
 * terminalAuthentication turns on the shared loader flag, runs the request in viewModelScope,
 * turns the loader off in each handled branch, and posts either a success or an error carrying a
 * kind and a message to terminalAuthLiveData. openTerminalDialogLiveData is declared but not
 * written here.
 */
package am.idram.library.qr_payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.qr_payment_screen.repositories.TerminalRepo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class TerminalViewModel(private val terminalRepo: TerminalRepo) : BaseViewModel() {
    /**
     * Sent with every authentication request; a null value is sent as an empty string.
     */
    var terminalToken: String? = null
    val openTerminalDialogLiveData: MutableLiveData<Boolean> = MutableLiveData()
    val terminalAuthLiveData: MutableLiveData<IdramResult<Any>> = MutableLiveData()

    fun terminalAuthentication(pin: String) {
        // Set before the coroutine starts, so the loader shows for the whole request.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = terminalRepo.terminalAuthentication(pin, terminalToken.orEmpty())) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Result codes map as follows: 0 posts IdramSuccess(true), 9 posts a
                    // BACKEND_ERROR, and any other code posts a LOCAL_ERROR; both error cases
                    // carry the server's opDesc, or an empty string if it is null.
                    when (result.data.opCode) {
                        0 -> terminalAuthLiveData.postValue(IdramSuccess(true))

                        9 -> terminalAuthLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, result.data.opDesc.orEmpty()
                                )
                            )
                        )

                        else -> terminalAuthLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.LOCAL_ERROR, result.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    // The message here is a string resource id rather than text, so whoever
                    // observes this must resolve it.
                    terminalAuthLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    // Uses the error's message, or an empty string if it is null.
                    terminalAuthLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, result.message.orEmpty()
                            )
                        )
                    )
                }
            }
        }
    }
}
