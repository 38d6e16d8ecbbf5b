package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.generalQrPayment.data.QrOrganization
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.SingleLiveData
import am.idram.library.util.connect
import am.idram.library.util.SocketMethodClass

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class PaymentViewModel : BaseViewModel() {

    /**
     * Set true only by connectSocket; checkPayment resets it on network errors, API errors and
     * zero-opCode success, but not on a non-zero opCode.
     */
    var isEndlessLoadingState = false


    private val paymentRepo = PaymentRepo()
    val checkPaymentCommisionLiveData =
        SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    /**
     * Read by checkQrInfoWithPartner and, when each socket message arrives, by connectSocket, so
     * set it before either runs.
     */
    var checkRequest: PfoCheckRequest? = null
    var defaultPartner: QrOrganization? = null

    private val oneQrPaymentLiveData = MutableLiveData<IdramResult<QrCheckFullResponse>>()

    fun checkPayment(checkPayment: IdramServiceCheckRequestModel, showLoader: Boolean) {
        if (showLoader) {
            checkPaymentCommisionLiveData.postValue(Loading())
            loaderState.postValue(true)
        }
        // Set on the request before it is sent, so every checkPayment call carries the current
        // value.
        checkPayment.showLimits = isRocketLineEnable()
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    isEndlessLoadingState = false
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    isEndlessLoadingState = false
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // A non-zero opCode is reported on checkPaymentCommisionLiveData rather than
                    // responseLiveData. The loader is hidden even when showLoader was false, and
                    // the return leaves the stored commission untouched.
                    if (result.data.opCode != 0) {
                        loaderState.postValue(false)
                        checkPaymentCommisionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                        return@launch
                    }

                    // Fields are assigned before posting; postValue dispatches later, so observers
                    // of commssionInfoLiveData already see the new lastCheckCommission.
                    lastCheckCommission = result.data
                    commissionUpdated = true
                    commssionInfoLiveData.postValue(result.data)
                    // Hide the loader only if this call showed it.
                    if (showLoader) {
                        loaderState.postValue(false)
                    }
                    isEndlessLoadingState = false
                }
            }
        }
    }

    /**
     * Shows no loader and posts success whatever opCode holds, leaving opCode checks to the
     * observer of checkPaymentCommisionLiveData.
     */
    fun <T> checkPaymentWithOpCodeHandling(checkPayment: OtherIdramIdRequestModel<T>) {
        checkPaymentCommisionLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    checkPaymentCommisionLiveData.postValue(IdramSuccess(result.data))
                }
            }
        }
    }

    fun checkQrInfoWithPartner() {

        viewModelScope.launch {
            // With no default partner the request is sent with partner id 0.
            when (val result = paymentRepo.normalQrCheckWithPartner(checkRequest, defaultPartner?.id ?: 0)
            ) {
                is NoNetwork -> {
                }

                is ApiError -> {
                }

                is ApiSuccess -> {
                    // Only opCode 272 joins the socket group; every other outcome, including
                    // network and API errors, does nothing. With this opCode, result must be a
                    // CheckOneQrResponse, or the casts below throw.
                    if (result.data.opCode == 272) {
                        connect(
                            arrayListOf(
                                SocketMethodClass(to = "NotifyAmountReady",
                                    onParseFail = {
                                        try {
                                            // Exceptions are caught here so a failing message
                                            // handler does not escape into the socket callback.
                                            partnerQrSocketHandle(it)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }
                                    }
                                )
                            ),
                            "JoinGroup",
                            {
                            },
                            (result.data.result as CheckOneQrResponse).context,
                            (result.data.result as CheckOneQrResponse).refNumber,
                            R.string.no_network_combine_error_key
                        )
                    }
                }
            }
        }
    }


    fun checkVisaDirect(checkPayment: IdramServiceCheckRequestModel) {
        // Shown unconditionally and hidden on every outcome below.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.checkPayment(checkPayment)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Errors go to visaDirectCheckPaymentCommisionLiveData. toString() on a null
                    // opDesc yields the text "null", not an empty message.
                    if (result.data.opCode != 0) {
                        visaDirectCheckPaymentCommisionLiveData.postValue( IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc.toString()
                            )
                        ) )
                    } else {
                        lastCheckCommission = result.data
                        commissionUpdated = true
                        commssionInfoLiveData.postValue(result.data)
                    }
                }
            }
        }
    }

    fun connectSocket(checkOneQrResponse: CheckOneQrResponse) {
        // Marks loading as open-ended until a socket message arrives. Loading is posted before
        // connecting so observers see it first.
        isEndlessLoadingState = true
        oneQrPaymentLiveData.postValue(Loading())
        connect(arrayListOf(SocketMethodClass(to = "NotifyAmountReady", onParseFail = {
            try {
                // Built from checkRequest as it is when the message arrives, not when connecting.
                // A null checkRequest gives null fields, and only context comes from the QR
                // response.
                val qrCheck = QrCheckFullResponse(
                    comAccount = checkRequest?.comAccount,
                    source = checkRequest?.source,
                    amount = checkRequest?.amount,
                    comment = checkRequest?.comment,
                    comment2 = checkRequest?.comment2,
                    providerOnly = checkRequest?.providerOnly,
                    context = checkOneQrResponse.context
                )

                // A message without IsSuccess, or a failed one without ResultMessage, throws
                // inside the try, and nothing is posted.
                oneQrPaymentLiveData.postValue(
                    if (it.get("IsSuccess").asBoolean)
                        IdramSuccess(qrCheck)
                    else
                        IdramError(

                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                it.get("ResultMessage").asString
                            )
                        )
                )
            } catch (e: Exception) {
            }
        })), "JoinGroup", {
            // The no-internet error is posted whenever connect invokes this callback.
            oneQrPaymentLiveData.postValue(
                IdramError(

                    IdramErrorModel(
                        IdramErrorEnum.LOCAL_ERROR,
                        R.string.no_internet_error_key
                    )
                )
            )
        }, checkOneQrResponse.context, checkOneQrResponse.refNumber, R.string.no_network_payment_error_key, true
        )

    }


}
