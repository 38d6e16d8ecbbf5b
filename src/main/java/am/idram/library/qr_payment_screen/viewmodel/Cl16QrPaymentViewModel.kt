/*
 * Runs two QR payment requests through Cl16PaymentRepo on viewModelScope and publishes each
 * outcome as an IdramResult: Loading first, then either IdramSuccess with the response data or an
 * IdramError. An ApiError becomes BACKEND_ERROR with the server message, and NoNetwork becomes
 * LOCAL_ERROR with a string resource key. Order-check results go to a MutableLiveData and
 * payer-info results go to a SingleLiveData. Both methods also post to the inherited loaderState.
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
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.qr_payment_screen.data.Cl16AddPayerInfoQr
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoParamModel
import am.idram.library.qr_payment_screen.data.Cl16CheckQrOrderInfoResponceModel
import am.idram.library.qr_payment_screen.repositories.Cl16PaymentRepo
import am.idram.library.util.SingleLiveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class Cl16QrPaymentViewModel(private val cl16PaymentRepo: Cl16PaymentRepo) : BaseViewModel() {

    val checkOrderLiveData: MutableLiveData<IdramResult<Cl16CheckQrOrderInfoResponceModel>> = MutableLiveData()

    fun checkOrderInfo(checkQrOrderInfo: Cl16CheckQrOrderInfoParamModel) {
        // Loading is posted before the coroutine starts, so observers see it ahead of any result.
        // Values sent with postValue in quick succession may be merged, so only the last one is
        // delivered.
        checkOrderLiveData.postValue(Loading())
        viewModelScope.launch {
            // The repo call runs inside viewModelScope, so it is cancelled when the ViewModel is
            // cleared. Only the three branches below post a result.
            when (val result = cl16PaymentRepo.checkOrderInfoQr(checkQrOrderInfo)) {
                is ApiError -> {
                    // A null server message becomes an empty string, so the error model always
                    // receives text.
                    checkOrderLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    // No server text exists in this case, so the error carries a string resource
                    // id for the UI to resolve.
                    checkOrderLiveData.postValue(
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
                    checkOrderLiveData.postValue(IdramSuccess(result.data))
                }
            }
        }
    }

    /**
     * This holder is separate from checkOrderLiveData even though it uses the same response type,
     * so add-payer results never reach order-check observers.
     */
    val cl16AddPayerInfoQrLiveData: SingleLiveData<IdramResult<Cl16CheckQrOrderInfoResponceModel>> = SingleLiveData()

    fun cl16AddPayerInfoQr(cl16AddPayerInfoQr: Cl16AddPayerInfoQr) {
        cl16AddPayerInfoQrLiveData.postValue(Loading())
        // Unlike checkOrderInfo, loaderState is set to true before the request, and every branch
        // below sets it back to false.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = cl16PaymentRepo.cl16AddPayerInfoQr(cl16AddPayerInfoQr)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    cl16AddPayerInfoQrLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    cl16AddPayerInfoQrLiveData.postValue(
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
                    cl16AddPayerInfoQrLiveData.postValue(IdramSuccess(result.data))
                }
            }
        }
    }

}
