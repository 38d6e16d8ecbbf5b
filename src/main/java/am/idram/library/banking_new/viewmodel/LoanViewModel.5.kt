package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewToolbarType
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.LoanDataTermResponseModel
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SocketMethodClass
import am.idram.library.util.connect
import am.idram.library.util.launchOnUi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.signalr.HubConnection
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds one loan application at a time. setLoanInfo seeds the request models from the server's
 * offer, and calculateLoanPaymentInfo then adjusts them as the user edits the amount or duration.
 */
class LoanViewModel(
    internal val loanRepo: LoanRepo,
    internal val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Stays null until setLoanInfo runs, so readers must handle the missing case.
     */
    private var loanProcessInfo: ApplyLoanInfoResponseModel? = null

    private var currentLoanRefNumber: String? = null

    private var hubConnection: HubConnection? = null

    private var signLoanData: SignLoanRequestModel? = null

    @Volatile
    private var isCosmoSocketConnected: Boolean = false

    private var currentJob: Job? = null

    private var openWebPageLiveData = MutableLiveData<WebViewDataClass>()

    private val loanPaymentInfo = MutableLiveData<ApplyLoanPaymentInfoModel>()

    private val loanAmountLiveData = MutableLiveData<String>()

    private val durationLiveData = MutableLiveData<String>()

    private val loanPaymentInfoRequestModel = CalculateLoanInfoRequestModel()

    private var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()

    /**
     * Holds the last amount and duration the server accepted. calculateLoanPaymentInfo uses it to
     * roll the UI back when a calculation fails.
     */
    private var loanDataRequestModel = LoanDataRequestModel()

    private fun setLoanInfo(item: ApplyLoanInfoResponseModel) {
        loanProcessInfo = item

        item.applyLoanPaymentInfo?.let {
            loanPaymentInfo.postValue(it)
        }

        item.openAccount?.let { openAccount ->
            val preferred = preferencesManager.getLanguage()
            openAccount.consents?.forEach { consent ->
                consent.finalError = getTranslation(consent.errorMessage, preferred)
                consent.finalCheckboxText = getTranslation(consent.checkboxText, preferred)
            }
        }

        rocketLineDocumentRequestModel.apply {
            // Grouping commas are removed so the amount is plain digits, e.g. "1,500,000" becomes
            // "1500000". A missing maxAmount becomes "".
            amount = item.maxAmount?.replace(",", "") ?: ""
            duration = item.maxDuration ?: ""
            maskedNumber = maskedNumber
            interestRate = item.interestRate ?: ""
            applicationType = null
        }

        loanPaymentInfoRequestModel.apply {
            optionId = item.processId
            duration = item.maxDuration
            amount = item.maxAmount?.replace(",", "")
            productKey = item.productKey
        }

        loanDataRequestModel.apply {
            processId = item.processId
            // A message is sent only for a rocket loan that has a server message. effRate is
            // appended with no separator.
            message = if (isRocketLoan() && item.message != null) {
                item.message + item.effRate
            } else {
                null
            }
            optionId = item.optionId
            amount = item.maxAmount?.replace(",", "")
            duration = item.maxDuration
            interestRate = item.applyLoanPaymentInfo?.annualInterestRate
        }
    }

    private fun signRocketLoan(pin: String) {
        // Only the latest signing job is kept. A new call overwrites the reference without
        // cancelling the earlier job.
        currentJob = viewModelScope.launch {
            loaderState.postValue(true)
            val loanInfo = getLoanProcessInfo()
            // Consents are attached only when an account must be opened and there is at least one
            // consent.
            if (loanInfo?.needOpenAccount == true && getConsentList().isNotEmpty()) {
                getLoanDataRequestModel().consentItems = getConsentList()
            }

            // The pin is written into the shared request model, so it stays there after this call.
            when (val setLoanTermData = loanRepo.setLoanTermData(getLoanDataRequestModel().apply { this.pin = pin })) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getRocketLoanErrorLiveData().postValue(
                        IdramErrorModel(
                            errorMessage = setLoanTermData.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getRocketLoanErrorLiveData().postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    // 0 continues the loan process. 272 opens the returned leasingUrl in a web
                    // view and waits on a socket for completion. Any other code shows opDesc as a
                    // backend error.
                    when (setLoanTermData.data.opCode) {
                        0 -> {
                            invokeLoanProcess()
                        }
                        272 -> {
                            loaderState.postValue(false)
                            // The flag is raised before the web page and the socket are opened.
                            setCosmoSocketConnected(true)
                            getOpenWebPageLiveData().postValue(
                                WebViewDataClass(
                                    (setLoanTermData.data.result as LoanDataTermResponseModel).leasingUrl
                                        ?: "",
                                    WebViewUrlType.OTHER,
                                    WebViewToolbarType.RIGHT_CLOSE,
                                    if (isRocketLoan()) R.string.apply_for_loan_key else R.string.cosmocredit_title_key
                                )
                            )
                            loaderState.postValue(false)
                            hubConnection = connect(
                                arrayListOf(
                                    SocketMethodClass("NotifyIDLeasingProcessCompleted", {
                                        // Hub callbacks are handed to launchOnUi before they reach
                                        // the handlers.
                                        launchOnUi {
                                            onLeasingProcessCompleted(it)
                                        }
                                    })
                                ),
                                "JoinGroup",
                                {
                                    launchOnUi {
                                        onConnectionStatusChanged(it)
                                    }
                                },
                                (setLoanTermData.data.result as LoanDataTermResponseModel).context
                                    ?: "",
                                (setLoanTermData.data.result as LoanDataTermResponseModel).refNumber
                                    ?: "",
                                R.string.no_network_payment_error_key,
                                isCosmoSocketConnected()
                            )
                        }
                        else -> {
                            loaderState.postValue(false)
                            getRocketLoanErrorLiveData().postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    setLoanTermData.data.opDesc ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * refNumber is read from currentLoanRefNumber when this runs, so that value must be set first.
     */
    private fun updateSignData(commissionAccount: String, duration: Int, message: String) {
        signLoanData = SignLoanRequestModel().apply {
            this.commissionAccount = commissionAccount
            refNumber = currentLoanRefNumber
            this.duration = duration
            signMessage = message
        }
    }

    /**
     * When [duration] is null only the amount changes and the current duration is kept.
     */
    fun calculateLoanPaymentInfo(amount: String, duration: String?, showLoader: Boolean) {
        // The request model is changed before the call, so it keeps the attempted values even if
        // the server rejects them.
        getLoanPaymentInfoRequestModel().amount = amount
        // A null duration keeps whatever duration the request already had.
        getLoanPaymentInfoRequestModel().duration = duration ?: getLoanPaymentInfoRequestModel().duration
        loaderState.postValue(showLoader)
        // This job is not stored in currentJob, so overlapping calculations are not cancelled.
        viewModelScope.launch {
            when (val calculateLoanInfoRes = loanRepo.calculateLoanInfo(getLoanPaymentInfoRequestModel())) {
                is ApiError -> {
                    loaderState.postValue(false)

                    // The amount field is reset to the last accepted amount. Duration is reset
                    // only when this call tried to change it.
                    getLoanAmountLiveData().postValue(getLoanDataRequestModel().amount ?: "")
                    if (duration != null) {
                        getDurationLiveData().postValue(getLoanDataRequestModel().duration ?: "")
                    }

                    getRocketLoanErrorLiveData().postValue(
                        IdramErrorModel(
                            errorMessage = calculateLoanInfoRes.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)

                    getLoanAmountLiveData().postValue(getLoanDataRequestModel().amount ?: "")
                    if (duration != null) {
                        // With no network, the request duration is also rolled back to the last
                        // accepted one.
                        getLoanPaymentInfoRequestModel().duration =
                            getLoanDataRequestModel().duration ?: ""

                        getDurationLiveData().postValue(getLoanDataRequestModel().duration ?: "")
                    }

                    getRocketLoanErrorLiveData().postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    when (calculateLoanInfoRes.data.opCode) {
                        0 -> {
                            getLoanPaymentInfo().postValue(calculateLoanInfoRes.data.result as ApplyLoanPaymentInfoModel)
                            // The accepted amount and duration are committed only on opCode 0. A
                            // null duration keeps the previous one.
                            getLoanDataRequestModel().amount = amount
                            getLoanDataRequestModel().duration =
                                duration ?: getLoanDataRequestModel().duration
                            getRocketLineDocumentRequestModel().duration =
                                duration ?: getRocketLineDocumentRequestModel().duration

                            getLoanProcessInfo()?.run {
                                // effRate is replaced only by a non-empty effectiveRate. Otherwise
                                // the old value is kept, or "" if there was none.
                                effRate = (calculateLoanInfoRes.data.result as ApplyLoanPaymentInfoModel).effectiveRate.takeIf {
                                    it.isNullOrEmpty().not()
                                } ?: getLoanProcessInfo()?.effRate ?: ""
                            }
                        }
                        else -> {
                            getLoanAmountLiveData().postValue(getLoanDataRequestModel().amount ?: "")
                            if (duration != null) {
                                getDurationLiveData().postValue(getLoanDataRequestModel().duration ?: "")
                            }

                            getRocketLoanErrorLiveData().postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    calculateLoanInfoRes.data.opDesc ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
