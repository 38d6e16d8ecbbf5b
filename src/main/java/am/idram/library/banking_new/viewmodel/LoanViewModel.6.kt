package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.CombineLoanCheckboxEnum
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.CreateLoanProcessResponseModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.PreferencesManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var applyLoanType: ApplyLoanType? = null

    var applyLoanInfo: LoanInfoResponseModel? = null
    private var currentLoan: LoanGroupResponceModel? = null
    var clientInfo: ApplyLoanClientInfo? = null
    private var currentLoanProcessId: String? = null
    private var loanProcessInfo: ApplyLoanInfoResponseModel? = null
    private var currentJob: Job? = null

    @Volatile
    private var isCosmoSocketConnected = false

    /**
     * Amounts may arrive with thousands separators, so commas are stripped before parsing.
     * Unparseable or absent values become 0.
     */
    fun calculateMaxCount(): Int {
        val maxAmount = loanProcessInfo?.maxAmount?.replace(",", "")?.toIntOrNull() ?: 0
        val minAmount = loanProcessInfo?.minAmount?.replace(",", "")?.toIntOrNull() ?: 0
        val step = loanProcessInfo?.step?.toIntOrNull() ?: 0
        // This integer quotient only decides whether there is more than one step. The returned
        // count is recomputed in float and rounded, so a partial last step still counts. For
        // example, max "1,000", min "100" and step "200" give 4 here but 5 (4.5 rounded) as the
        // result.
        val maxCount = (maxAmount - minAmount) / step

        // When the range is narrower than one step, the count is 1 rather than 0.
        return if (maxCount > 0) {
            ((maxAmount.toFloat() - minAmount) / step).roundToInt()
        } else 1
    }
    /**
     * One less than the max count, with a floor of 1. For example, 5 gives 4, and 1 or 2 give 1.
     */
    fun calculateStepCount(): Int {
        val maxCount = calculateMaxCount()

        return if (maxCount > 1) (maxCount - 1) else 1
    }

    /**
     * Only the job from createLoanProcess is tracked here. The loader is hidden before cancelling
     * because the cancelled coroutine will not reach its own loader reset.
     */
    fun cancelCoroutine() {
        if (currentJob != null) {
            loaderState.postValue(false)
            currentJob?.cancel()
            currentJob = null
        }
    }

    fun checkClientPersonalInfo() {
        // The flag is reset synchronously before the request starts, not inside the coroutine.
        isCosmoSocketConnected = false
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = paymentRepo.clientInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )

                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )

                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // opCode 0 marks success. The payload is then cast to ApplyLoanClientInfo, and
                    // the cast throws if the type differs.
                    if (result.data.opCode == 0) {
                        clientInfo = result.data.result as ApplyLoanClientInfo
                        rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.CONFIRM_LOAN_PAYER_INFO.graph)
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    fun createLoanProcess(loanType: ApplyLoanType, smsCode: String, loanKey: String?) {
        // The job is kept so that cancelCoroutine can stop the chained create and fetch sequence.
        currentJob = viewModelScope.launch {
            loaderState.postValue(true)
            when (val result =
                loanRepo.createLoanProcess(loanType.value, preferencesManager.pin, smsCode)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    // On success the loader stays visible because getLoanProcess continues the
                    // same flow. Only the failure paths hide it.
                    if (result.data.opCode == 0) {
                        currentLoanProcessId =
                            (result.data.result as CreateLoanProcessResponseModel).processId
                        getLoanProcess(
                            (result.data.result as CreateLoanProcessResponseModel).processId,
                            loanKey
                        )
                    } else {
                        loaderState.postValue(false)
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    fun disableLoanProduct(productKey: String, pin: String) {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.disableLoanProduct(productKey, pin)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    // Both outcomes go to this one LiveData, wrapped as IdramError or
                    // IdramSuccess, instead of the shared error LiveData.
                    disableLoanProductLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    disableLoanProductLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if(result.data.opCode == 0) {
                        disableLoanProductLiveData.postValue(
                            IdramSuccess(result.data.result)
                        )
                    } else {
                        disableLoanProductLiveData.postValue(
                            IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, result.data.opDesc ?: ""))
                        )
                    }
                }
            }
        }
    }

    fun getAppConfig(): ApplicationConfigResponseModel? {
        return preferencesManager.getAppConfig()
    }

    fun getCesViewOpenType(): Boolean {
        // The value defaults to true when the key has never been stored.
        return preferencesManager.sharedPreferences.getBoolean("bankingCesOpenType", true)
    }

    fun getCombineCheckBoxes(): List<Pair<CombineLoanCheckboxEnum, Boolean>> {
        // Starts from every enum entry. FIRST is dropped only when a current loan exists and
        // already has a target account. With no current loan, all entries stay.
        val tempList: MutableList<CombineLoanCheckboxEnum> = CombineLoanCheckboxEnum.entries.toMutableList()
        currentLoan?.let {
            if (it.hasLoanTargetAccount) {
                tempList.remove(CombineLoanCheckboxEnum.FIRST)
            }
        }

        // Every checkbox starts unchecked. The list is ordered by sortNumber, not by declaration
        // order.
        return tempList.map {
            it to false
        }.sortedBy { it.first.sortNumber }

    }

}
