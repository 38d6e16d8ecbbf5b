package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.PreferencesManager
import am.idram.library.util.formatMoney
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val preferencesManager: PreferencesManager
): BaseViewModel() {

    private var currentLoanProcessId: String? = null

    var loanProcessInfo: ApplyLoanInfoResponseModel? = null

    var loanPersonalInfo: LoanPersonalDataResponseModel? = null

    /**
     * Holds the coroutine of the latest getLoanProcess call.
     */
    private var currentJob: Job? = null

    /**
     * Fills the display fields of each model in place and returns the same list.
     */
    private fun getLoanOfferFormattedList(loans: List<ApplyLoanInfoResponseModel>): List<ApplyLoanInfoResponseModel> {
        loans.forEach { model ->
            model.offerTypeName = if (model.productKey == "ROCKET_LOAN" || model.productKey.isNullOrEmpty())
                R.string.rocket_loan_key
            else
                R.string.alternative_offer_key

            model.finalTitle = getTranslation(model.title, preferencesManager.language) ?: ""
            model.finalDescription = getTranslation(model.description, preferencesManager.language) ?: ""

            // With no moreInfo, finalMoreInfo keeps whatever value it already had.
            model.moreInfo?.let {
                model.finalMoreInfo = getTranslation(it, preferencesManager.language) ?: ""
            }

            // Shows a range when both ends exist, e.g. min "1000", max "5000" gives "1000-5000",
            // and min "1000" with an empty max gives "1000". A null min gives null even when max
            // is set.
            model.finalAmount = when {
                model.minAmount.isNullOrEmpty() && model.maxAmount.isNullOrEmpty() -> null
                else -> {
                    model.minAmount?.let {
                        "$it${if (!model.maxAmount.isNullOrEmpty()) { "-${model.maxAmount}" } else ""}"
                    }
                }
            }

            // Built the same way as finalAmount, e.g. "6-24", or "6" when there is no max.
            model.finalTerm = when {
                model.minDuration.isNullOrEmpty() && model.maxDuration.isNullOrEmpty() -> null
                else -> {
                    model.minDuration?.let {
                        "$it${if (!model.maxDuration.isNullOrEmpty()) { "-${model.maxDuration}" } else ""}"
                    }
                }
            }

            // Only the first commission entry is shown. Type 0 is a percentage, any other type is
            // shown in its currency.
            model.monthlyCommission = model.commission?.firstOrNull()?.let {
                if (it.commissionType == 0.toLong()) {
                    "${formatMoney(it.commissionValue)} %"
                } else {
                    "${formatMoney(it.commissionValue)} ${it.commissionCurrency}"
                }
            }
        }

        return loans
    }

    private fun getLoanOptionData() {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (
                val result = loanRepo.getLoanOptionData(
                    currentLoanProcessId ?: "",
                    loanProcessInfo?.productKey ?: ""
                )
            ) {
                is ApiError -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            errorCode = IdramErrorEnum.BACKEND_ERROR,
                            message = result.message ?: "",
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            errorCode = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        loaderState.postValue(false)
                        // Only the first offer is used. An empty result clears the loader but
                        // posts neither navigation nor an error.
                        val item = getLoanOfferFormattedList(result.data.result).firstOrNull()
                        if (item != null) {
                            setLoanInfo(item)
                            rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.SIGN_ROCKET_LOAN_VIEW.graph)
                        }
                    } else {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorCode = IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getLoanPersonalData() {
        viewModelScope.launch {
            loaderState.postValue(true)
            val result = loanRepo.getLoanPersonalData(currentLoanProcessId ?: "")
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            errorCode = IdramErrorEnum.BACKEND_ERROR,
                            message = result.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            errorCode = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    // The loader is cleared before opCode is checked, so the error branch below
                    // needs no reset of its own.
                    loaderState.postValue(false)

                    if (result.data.opCode == 0) {
                        loanPersonalInfo = result.data.result.firstOrNull()
                        // Navigation happens only when the first entry has personal data.
                        // Otherwise nothing is posted and loanPersonalInfo holds that entry.
                        loanPersonalInfo?.personalData?.let {
                            loanPersonalInfo?.personalData = getFormattedLoanPersonalData(it)

                            rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.COSMO_LOAN_PERSONAL_INFO_VIEW.graph)
                        }
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorCode = IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    private fun getLoanProcess(
        productKey: String,
        externalRequestId: String
    ) {
        currentJob =
            viewModelScope.launch {
                when (
                    val result = loanRepo.getLoanProcess(
                        productKey = productKey,
                        externalRequestId = externalRequestId
                    )
                ) {
                    is ApiError -> {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorCode = IdramErrorEnum.BACKEND_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorCode = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    }

                    is ApiSuccess -> {
                        if (result.data.opCode == 0) {
                            loanOfferList = getLoanOfferFormattedList(result.data.result)

                            // An empty offer list with opCode 0 posts nothing and leaves the
                            // loader as it was.
                            if (loanOfferList.isNotEmpty()) {
                                // Several offers show the list screen. A single offer skips it and
                                // goes straight to onLoanItemSelect, without clearing the loader
                                // here.
                                if (result.data.result.size > 1) {
                                    loaderState.postValue(false)
                                    rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.LOAN_OFFERS_VIEW.graph)
                                } else {
                                    onLoanItemSelect(loanOfferList.first())
                                }
                            }
                        } else if (result.data.opCode == 155) {
                            loaderState.postValue(false)

                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    errorCode = IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    message = result.data.opDesc ?: "",
                                    code = result.data.opCode
                                )
                            )
                        } else {
                            // Process not ready yet: poll again after a pause
                            delay(5000L)
                            getLoanProcess(
                                productKey,
                                externalRequestId
                            )
                        }
                    }
                }
            }
    }
}
