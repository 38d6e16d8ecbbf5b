/*
 * Checks a QR payment through OneQrPaymentRepo and reports each stage on checkOneQrInfo: first
 * Loading, then an IdramSuccess with the check result or an IdramError. The request runs on
 * viewModelScope, so the outcome arrives later and is dropped if the ViewModel is cleared first.
 * Progress goes only through this LiveData, and loaderState is not touched.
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
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.qr_payment_screen.data.CheckOneQrPayment
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.repositories.OneQrPaymentRepo
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class OneQrViewModel(private val oneQrPaymentRepo: OneQrPaymentRepo) : BaseViewModel() {
    val checkOneQrInfo: MutableLiveData<IdramResult<CheckOneQrResponse>> = MutableLiveData()

    /**
     * Loading is posted before the launch, so observers see it even if the request fails quickly.
     * Each call starts its own coroutine, so calls made close together can post their outcomes in
     * either order.
     */
    fun checkOneQr(checkOneQrPayment: CheckOneQrPayment) {
        checkOneQrInfo.postValue(Loading())
        viewModelScope.launch {
            when (val result = oneQrPaymentRepo.checkQrPayment(checkOneQrPayment)) {
                is ApiError -> {
                    // The error message is the ApiError's message, or an empty string when that is
                    // null.
                    checkOneQrInfo.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> checkOneQrInfo.postValue(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                )

                is ApiSuccess -> {
                    // 272 is the op code under which the check result is returned
                    if (result.data.opCode == 272) {
                        // If the op code matches but result is null, nothing more is posted and
                        // checkOneQrInfo stays at Loading.
                        result.data.result?.let {
                            checkOneQrInfo.postValue(IdramSuccess(it))
                        }
                    } else {
                        // Any other op code becomes a BACKEND_ERROR that carries the server's
                        // opDesc text.
                        checkOneQrInfo.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
