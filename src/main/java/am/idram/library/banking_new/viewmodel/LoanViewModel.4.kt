package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.banking_new.data.request_model.InvokeLoanProcessRequestModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.formatToDecimal
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoanViewModel : BaseViewModel() {

    private val signLoanMessageLiveData = MutableLiveData<Pair<String, String>>()
    val userCesInfoLiveData = MutableLiveData<CESResponseModel?>()

    private val loanRepo: LoanRepo = LoanRepo()

    private var applyLoanType: ApplyLoanType? = null
    var loanHelper: RocketLoanHelper? = null

    private var currentLoanDetails: LoanGroupDetailsModel? = null
    private var currentLoanProcessId: String? = null

    /**
     * Set only by a non-error call to initRocketLineExtension.
     */
    private lateinit var loanGroupInitRequest: LoanGroupInitRequest

    private fun getUserCesInfo(clientInfo: String) {
        // With the CES check disabled, the flow goes straight to updateClientInfo.
        if (appConfig?.isCesCheckedEnabled == true) {
            loaderState.postValue(true)
            // Cleared before the request so observers never act on a previous user's CES result.
            userCesInfoLiveData.postValue(null)
            viewModelScope.launch {
                when (val cesInfo = loanRepo.getUserCESInfo()) {
                    is ApiSuccess -> {
                        // The loader is cleared before the opCode check, so the non-zero branch
                        // does not clear it again.
                        loaderState.postValue(false)
                        if (cesInfo.data.opCode == 0) {
                            val responseResult: CESResponseModel =
                                cesInfo.data.result as CESResponseModel
                            // The dialog appears only when cesInfo.value is strictly greater than
                            // valueCEDK. For example, 150000 against 100000 leaves 50000 and shows
                            // the dialog. Equal values, such as 100000 against 100000, skip it.
                            if (formatToDecimal(responseResult.cesInfo?.value ?: "") - formatToDecimal(
                                    responseResult.valueCEDK ?: ""
                                ) > 0.0
                            ) {
                                userCesInfoLiveData.postValue(responseResult)
                                loanHelper?.showCesDialog(responseResult, clientInfo)
                            } else {
                                updateClientInfo(clientInfo)
                            }
                        } else {
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.BACKEND_ERROR, message = cesInfo.data.opDesc ?: ""
                                )
                            )
                        }
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorType = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key
                            )
                        )
                    }

                    is ApiError -> {
                        loaderState.postValue(false)
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(errorType = IdramErrorEnum.BACKEND_ERROR, message = cesInfo.message ?: "")
                        )
                    }
                }
            }
        } else {
            updateClientInfo(clientInfo)
        }
    }

    private fun initRocketLineExtension(agreementId: String, isFromError: Boolean) {
        loaderState.postValue(true)
        // A retry after an error resends the previous request with ignoreSpecial set. It needs an
        // earlier non-error call to have set loanGroupInitRequest, or the lateinit access throws.
        if (isFromError) {
            loanGroupInitRequest.ignoreSpecial = true
        } else {
            loanGroupInitRequest = LoanGroupInitRequest(
                false,
                agreementId = agreementId
            )
        }
        viewModelScope.launch {
            when (val initResponse = loanRepo.initRocketLineExtension(loanGroupInitRequest)) {

                is ApiSuccess -> {
                    when (initResponse.data.opCode) {
                        // The loader is deliberately left on here. The reference number and
                        // context go out as a SOCKET_CONNECTION error so the flow continues
                        // elsewhere rather than showing a failure.
                        272 -> {
                            val result = initResponse.data.result as LoanGroupInitResponce
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorType = IdramErrorEnum.SOCKET_CONNECTION,
                                        message = result.refNumber,
                                        context = result.context
                                    )
                                )
                            )
                        }

                        // Reported as COMBINE_INFO_ERROR with the backend text, which is kept
                        // apart from the generic BACKEND_ERROR below.
                        318 -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorType = IdramErrorEnum.COMBINE_INFO_ERROR,
                                        message = initResponse.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                        else -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorType = IdramErrorEnum.BACKEND_ERROR,
                                        message = initResponse.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(IdramErrorModel(errorType = IdramErrorEnum.API_ERROR, message = initResponse.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(IdramErrorModel(errorType = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key))
                    )
                }
            }
        }
    }

    /**
     * Does not turn the loader on itself. Every exit except opCode 0 and the retry path turns it
     * off.
     */
    private fun invokeLoanProcess() {
        viewModelScope.launch {
            val result =
                loanRepo.invokeLoanProcess(InvokeLoanProcessRequestModel(currentLoanProcessId))
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(message = result.message ?: "")
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(errorType = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key)
                    )
                }
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        // The loader is not cleared on this path.
                        0 -> {
                            finalizeLoan()
                        }
                        // Same 155 handling as in sendSms: the loan flow is closed instead of
                        // being polled further.
                        155 -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    errorType = IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    message = result.data.opDesc ?: "",
                                    opCode = result.data.opCode
                                )
                            )
                        }
                        else -> {
                            // Process not finished yet: poll again after 5 seconds
                            delay(5000)
                            // Each retry launches a fresh coroutine in viewModelScope, so polling
                            // stops when the view model is cleared. Otherwise it repeats until
                            // opCode 0, opCode 155, an ApiError or NoNetwork, and the loader stays
                            // on throughout.
                            invokeLoanProcess()
                        }
                    }
                }
            }
        }
    }


    /**
     * With no loan details loaded, both the message and the effective rate are posted as empty
     * strings.
     */
    fun performAction() {
        signLoanMessageLiveData.postValue(
            Pair(
                currentLoanDetails?.message ?: "",
                currentLoanDetails?.effRate ?: ""
            )
        )
    }


    /**
     * The caller turns the loader on, and every result turns it off.
     */
    private fun sendSms(pin: String) {
        // If applyLoanType was never set, the product key falls back to ROCKET_LINE.
        val params =
            hashMapOf("productKey" to (applyLoanType?.value ?: ApplyLoanType.ROCKET_LINE.value), "pin" to pin)
        viewModelScope.launch {
            val result = loanRepo.sendSms(params)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(errorType = IdramErrorEnum.API_ERROR, message = result.message ?: "")
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(errorType = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key)
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        // The phone number comes from the response, not from local state, and must
                        // be stored before navigating to the verification screen that shows it.
                        setUserPhoneNumber(result.data.phone)
                        rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.ENTER_VERIFICATION_CODE_VIEW.graph)
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorType = if (result.data.opCode == 155) IdramErrorEnum.CLOSE_ROCKET_LOAN else IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: "",
                                opCode = result.data.opCode
                            )
                        )
                    }
                }
            }
        }
    }

}
