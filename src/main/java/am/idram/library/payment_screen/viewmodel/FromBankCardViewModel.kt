/*
 * Holds the values of a bank-card form and turns them into request data. getBankNameByCard looks
 * up a card through FromBankCardRepo on viewModelScope, turns the inherited loaderState on and off
 * around the call, and posts an IdramSuccess or IdramError to getBankNameLiveData. On success it
 * also posts the bare response to cardInfoLiveData. Callers fill the mutable card fields, which
 * getRefillCardDataParams reads later.
 */
package am.idram.library.payment_screen.viewmodel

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
import am.idram.library.payment_screen.data.GetCardByNumberResponseModel
import am.idram.library.payment_screen.repositories.FromBankCardRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.util.HashMap
import kotlinx.coroutines.launch

class FromBankCardViewModel(private val fromBankCardRepo: FromBankCardRepo) : BaseViewModel() {

    val selectedTextFieldValue: MutableLiveData<String> = MutableLiveData()
    val cardInfoLiveData = MutableLiveData<GetCardByNumberResponseModel>()
    val getBankNameLiveData: MutableLiveData<IdramResult<GetCardByNumberResponseModel>> =
        MutableLiveData()
    var bankName: String? = null
    var cardNumber: String? = null
    var month: String? = null
    var year: String? = null
    var fullName: String? = null
    var cardCvv: String? = null

    /**
     * loaderState goes true before the coroutine starts, and every branch below posts false again.
     * The cardNumber argument is only passed on and does not set the cardNumber property.
     */
    fun getBankNameByCard(cardNumber: String) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = fromBankCardRepo.getBankNameByCard(cardNumber)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getBankNameLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getBankNameLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Only an opCode of 0 counts as success. A null or any other code becomes a
                    // BACKEND_ERROR that carries the code itself, or an empty string when the code
                    // is null.
                    val opCode = result.data.opCode
                    if (opCode == null || opCode != 0) {
                        loaderState.postValue(false)
                        getBankNameLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    opCode ?: ""
                                )
                            )
                        )
                    } else {
                        // getBankNameLiveData gets the wrapped result for status handling, and
                        // cardInfoLiveData gets the same response unwrapped.
                        getBankNameLiveData.postValue(IdramSuccess(result.data))
                        cardInfoLiveData.postValue(result.data)
                    }
                }
            }
        }
    }

    /**
     * Builds a new map on each call from the current field values, and a null field is sent as an
     * empty string rather than left out. The flag picks between two key sets for the same data:
     * the CVV goes under "CVV" when attaching a new card and under "CVC" otherwise.
     */
    fun getRefillCardDataParams(
        isAttachingNewCard: Boolean,
        cardFee: Double? = null
    ): HashMap<String, String> {

        val params = hashMapOf(
            "Month" to month.orEmpty(),
            "Year" to year.orEmpty()
        )

        // The amount is sent only when a fee is given
        if (cardFee != null) {
            // toInt truncates toward zero, so a fee of 150.75 is sent as "150".
            params["Amount"] = cardFee.toInt().toString()
        }

        if (isAttachingNewCard) {
            // NickName comes from bankName, which must be set before this call or it is sent
            // empty.
            params["NickName"] = bankName.orEmpty()
            params["CardNumber"] = cardNumber.orEmpty()
            params["Name"] = fullName.orEmpty()
            params["CVV"] = cardCvv.orEmpty()
        } else {
            params["FromCardNum"] = cardNumber.orEmpty()
            params["HolderName"] = fullName.orEmpty()
            params["CVC"] = cardCvv.orEmpty()
        }

        return params
    }

}
