package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.response_model.GetCvvResponseModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankCardModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

// Sends a card notification update and fetches a card's CVV, and
// reports the results through live data.
// Members used here, declared with the class's other members:
//   val cardCvv: MutableLiveData<IdramResult<String>>
//   val updateCardNotificationLiveData: MutableLiveData<IdramResult<Any>>
class BankingViewModel(private val bankingRepo: BankingRepo) : BaseViewModel() {

    fun getCardCvv(
        bankCardModel: BankCardModel,
        showDialog: Boolean
    ) {
        val requestCvvParam = HashMap<String, Any>().also {
            // A card counts as virtual only when isVirtual is true, so null is treated as a real
            // card. A missing number is sent as an empty string rather than left out.
            it["cardNumber"] = if (bankCardModel.isVirtual == true) bankCardModel.virtualCardNumber ?: "" else bankCardModel.realNumber ?: ""
        }

        // The loader is switched on before the coroutine starts. Every result branch below
        // switches it off before posting.
        loaderState.postValue(true)

        viewModelScope.launch {
            val response = bankingRepo.getCardCvv(requestCvvParam)
            when (response) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // A successful call can still carry a backend failure. Any nonzero opCode is
                    // reported as BACKEND_ERROR with opDesc, or with an empty message when opDesc
                    // is null.
                    if (response.data.opCode != 0) {
                        cardCvv.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorEnum = IdramErrorEnum.BACKEND_ERROR,
                                    errorMessage = response.data.opDesc ?: ""
                                )
                            )
                        )
                    } else {
                        val getCvvResponseModel: GetCvvResponseModel = response.data.result
                        var temp = getCvvResponseModel.cvv
                        // The fetched CVV is also stored on the caller's card model, so that same
                        // object carries it after this returns. It is set before the result is
                        // posted.
                        bankCardModel.cvv = temp
                        cardCvv.postValue(IdramSuccess(temp))
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    cardCvv.postValue(
                        IdramError(
                            IdramErrorModel(
                                errorEnum = IdramErrorEnum.BACKEND_ERROR,
                                errorMessage = response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    // With no network, the error carries a string resource id instead of server
                    // text and is marked LOCAL_ERROR.
                    loaderState.postValue(false)
                    cardCvv.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
            }
        }
    }

    fun updateCardNotification(pin: String, params: HashMap<String, Any>) {
        val map = HashMap<String, Any>()
        // The caller's params are nested under "Params", while pin and ServiceId sit at the top
        // level of the request map.
        map["Params"] = params
        map["pin"] = pin
        map["ServiceId"] = 197
        viewModelScope.launch {
            // Here the loader is switched on inside the coroutine, and each branch clears it
            // again.
            loaderState.postValue(true)
            when (val result = bankingRepo.setGetClientCardNotification(map)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode != 0) {
                        updateCardNotificationLiveData.postValue(
                            IdramError(
                            IdramErrorModel(
                                errorMessage = result.data.opDesc ?: "",
                                errorEnum = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                        )
                    } else {
                        updateCardNotificationLiveData.postValue(IdramSuccess(result.data))
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    updateCardNotificationLiveData.postValue(
                        IdramError(
                        IdramErrorModel(
                            errorMessage = result.message ?: "",
                            errorEnum = IdramErrorEnum.BACKEND_ERROR
                        )
                    )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    updateCardNotificationLiveData.postValue(
                        IdramError(
                        IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)
                    )
                    )
                }
            }
        }
    }

}
