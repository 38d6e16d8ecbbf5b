package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.group.data.response_model.MyLoanModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.formatToDecimal

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()
    val getDataForGooglePayLiveData = MutableLiveData<IdramResult<GooglePayInfoModel>>()

    private fun getDataForGooglePay(params: HashMap<String, Any>) {
        // Loading is posted before the coroutine starts, so observers see it even if the request
        // returns immediately.
        getDataForGooglePayLiveData.postValue(Loading())
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val response = bankingRepo.getDataForGooglePay(params)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getDataForGooglePayLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getDataForGooglePayLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // opCode 0 is the only success code. Any other code is shown as a backend
                    // error using opDesc, or an empty text if opDesc is null.
                    when (response.data.opCode) {
                        0 -> getDataForGooglePayLiveData.postValue(IdramSuccess(response.data.result))
                        else -> getDataForGooglePayLiveData.postValue(
                            IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""))
                        )
                    }
                }
            }
        }
    }

    private fun getDepositDetails(depositId: String, context: Context) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = bankingRepo.getDepositDetails(depositId)) {
                is ApiError -> {
                    // Every branch clears the loader before posting its result, so the loader
                    // never stays on after a response.
                    loaderState.postValue(false)
                    selectedDepositLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR, response.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    selectedDepositLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    when (response.data.opCode) {
                        0 -> {
                            selectedDepositLiveData.postValue(IdramSuccess(response.data.result))
                            // Only the first returned deposit refreshes the slider. The item with
                            // the same id is replaced and all others are kept. If no slider list
                            // was set yet, null is posted.
                            response.data.result.firstOrNull()?.let { deposit ->
                                val depositSliderData = parseDepositToBankingSliderData(deposit, context)
                                // Replace the matching slider item with the refreshed deposit details
                                selectedSliderData.postValue(
                                    selectedSliderData.value?.map {
                                        (if (it.id == depositSliderData.id) depositSliderData else it)
                                    }?.toMutableList()
                                )
                            }
                        }
                        else -> selectedDepositLiveData.postValue(
                            IdramError(IdramErrorModel(desc = response.data.opDesc ?: ""))
                        )
                    }
                }
            }
        }
    }

    /**
     * This must be called from a coroutine. It posts only section data and never touches
     * loaderState.
     */
    private suspend fun getDeposits() {
        when (val response = bankingRepo.getClientDepositsMobile()) {
            is ApiError -> {
                postBankingData(
                    BankingSectionType.DEPOSITS,
                    IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: ""))
                )
            }
            is ApiSuccess -> {
                when (response.data.opCode) {
                    0 -> {
                        // A null result list posts nothing, so the section keeps whatever state it
                        // had before.
                        response.data.result?.toMutableList()?.let {
                            // Only deposits with status "1" are kept. If none remain, the section
                            // shows the empty message.
                            it.removeAll { deposit -> deposit.status != "1" }
                            if (it.isEmpty()) {
                                postBankingData(
                                    BankingSectionType.DEPOSITS,
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.BANKING_EMPTY_ERROR,
                                            getSectionEmptyMessage(BankingSectionType.DEPOSITS)
                                        )
                                    )
                                )
                            } else {
                                // firstOrNull() is evaluated before the apply block runs, so the
                                // first deposit becomes the main item and is then removed from the
                                // list. Inside apply, "it" is still the filtered list. For
                                // example, [a, b, c] gives main item a and the list [b, c].
                                postBankingData(
                                    BankingSectionType.DEPOSITS,
                                    IdramSuccess(BankingItemModel(it.firstOrNull().apply { if (it.isNotEmpty()) it.removeAt(0) }, it))
                                )
                            }
                        }
                    }
                    else -> postBankingData(
                        BankingSectionType.DEPOSITS,
                        IdramError(IdramErrorModel(desc = response.data.opDesc ?: ""))
                    )
                }
            }
            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.DEPOSITS,
                    IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                )
            }
        }
    }

    private fun getInitialMainData(sectionModel: BankingSectionModel): IdramResult<BankingItemModel> {
        // An open section starts as Loading. A closed ATTACHED_LOANS section still reports success
        // with an empty model. Other closed sections report BANKING_CLOSE_SECTION.
        return if (sectionModel.expandedTypeEnum == BankingExpandStateEnum.CLOSED) {
            if (sectionModel.sectionType == BankingSectionType.ATTACHED_LOANS) IdramSuccess(BankingItemModel(""))
            else IdramError(IdramErrorModel(errorsType = IdramErrorEnum.BANKING_CLOSE_SECTION))
        } else Loading()
    }

    private fun getLoanIconColor(loan: BankingLoanResponseModel): Int? {
        return when {
            // A timed loan is always red, whatever its days left. Warning applies only when
            // dayLeft parses to 3 or less and VETAMD is non-zero. A missing or unparseable dayLeft
            // counts as 999, so it never warns. "-1" passes the ≤3 test, so it is excluded
            // explicitly.
            loan.isTimed == "1" -> R.color.error
            (loan.dayLeft?.toIntOrNull() ?: 999) <= "3".toInt() &&
                    (loan.VETAMD ?: "").formatToDecimal() != 0.0 && loan.dayLeft != "-1" -> R.color.warning
            else -> null
        }
    }

    private fun getLoanTitle(item: MyLoanModel): String {
        // This when must cover every AppLanguage value. A new language needs its own title branch
        // here.
        return when (preferencesManager.getLanguage()) {
            AppLanguage.ENGLISH -> item.titleEn
            AppLanguage.ARMENIAN -> item.titleAm
            AppLanguage.RUSSIAN -> item.titleRu
        }
    }

    private suspend fun getLoans(loanType: BankLoanType) {
        val bankingSection = when (loanType) {
            BankLoanType.ROCKET_LINE -> BankingSectionType.ROCKET_LINES
            BankLoanType.LOAN -> BankingSectionType.LOANS
            BankLoanType.CREDIT_LINE -> BankingSectionType.CREDIT_LINES
            // ALL_LOAN_TYPE has no section of its own. Its results go to LOANS, and LOANS is set
            // to Loading before the request. apply returns the enum constant unchanged.
            BankLoanType.ALL_LOAN_TYPE -> BankingSectionType.LOANS.apply {
                postBankingData(BankingSectionType.LOANS, Loading())
            }
        }
        when (val response = bankingRepo.getClientLoansMobile(loanType.value)) {
            is ApiError -> {
                postBankingData(
                    bankingSection,
                    IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: ""))
                )
            }
            is ApiSuccess -> {
                when (response.data.opCode) {
                    0 -> {
                        response.data.result?.toMutableList()?.let {
                            // Only loans with state "1" are kept.
                            it.removeAll { loan -> loan.state != "1" }
                            if (it.isEmpty()) {
                                // An empty ROCKET_LINES section is a success with a null main item
                                // rather than an empty-section error. All other sections show the
                                // empty message.
                                if (bankingSection != BankingSectionType.ROCKET_LINES) {
                                    postBankingData(
                                        bankingSection,
                                        IdramError(
                                            IdramErrorModel(
                                                IdramErrorEnum.BANKING_EMPTY_ERROR,
                                                getSectionEmptyMessage(bankingSection)
                                            )
                                        )
                                    )
                                } else {
                                    postBankingData(
                                        bankingSection,
                                        IdramSuccess(BankingItemModel(null))
                                    )
                                }
                            } else {
                                it.forEach { item ->
                                    item.iconColor = getLoanIconColor(item)
                                }
                                // Same split as for deposits. The main item already has its
                                // iconColor set, because colors are assigned before it is removed.
                                postBankingData(
                                    bankingSection,
                                    IdramSuccess(BankingItemModel(it.firstOrNull().apply { if (it.isNotEmpty()) it.removeAt(0) }, it))
                                )
                            }
                        }
                    }
                    else -> postBankingData(
                        bankingSection,
                        IdramError(IdramErrorModel(desc = response.data.opDesc ?: ""))
                    )
                }
            }
            is NoNetwork -> {
                postBankingData(
                    bankingSection,
                    IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                )
            }
        }
    }

}
