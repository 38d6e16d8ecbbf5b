package am.idram.library.banking_new.viewmodel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.CombineLoanSortingEnum
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.request_model.DataConsentRequestModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.LoanRestrictionAccesses
import am.idram.library.banking_new.data.response_model.PersonalDataConsent
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class LoanViewModel(private val loanRepo: LoanRepo) : BaseViewModel() {

    /**
     * Every lateinit property here throws if read before it is assigned.
     */
    lateinit var loanDataRequestModel: LoanDataRequestModel

    lateinit var loanOfferList: List<ApplyLoanInfoResponseModel>

    lateinit var loanParams: HashMap<String, Any>

    lateinit var selectedLoanEnum: BankingLoanEnum

    lateinit var selectedCombineLoans: SnapshotStateList<CombineLoanModel>

    lateinit var rocketLineDocumentRequestModel: RocketLineOffertaRequestModel

    lateinit var getLoanProductsAccessibilityLiveData: MutableLiveData<IdramResult<List<LoanProductsAccessibilityResponseModel>>>

    var selectedLoanRestrictionModel: LoanProductsAccessibilityResponseModel? = null

    lateinit var showWebView: MutableLiveData<Boolean>

    lateinit var showCombineTermsLoansView: MutableLiveData<Boolean>

    lateinit var loanSliderValueLiveData: MutableLiveData<Int>

    /**
     * Keeps the loans in their loaded order so the DEFAULT sort can restore it.
     */
    private val combineLoansLiveDate = MutableLiveData<CombineRocketResponseModel>()

    /**
     * Each sort replaces this with a new list rather than reordering it in place.
     */
    private val combineLoansStateList = MutableLiveData<SnapshotStateList<CombineLoanModel>>()

    lateinit var openWebPageLiveData: MutableLiveData<WebViewDataClass>

    var userPhoneNumber: String? = null

    var rocketLineTermsInfo: RocketLineTermsInfo? = null

    var loanPersonalInfo: LoanPersonalDataResponseModel? = null

    var loanHelper: RocketLoanHelper? = null

    var loanProcessInfo: ApplyLoanInfoResponseModel? = null

    private var signLoanData: SignLoanRequestModel? = null

    var loanRestrictionAccessesModel: LoanRestrictionAccesses? = null

    fun setLoanPersonalDataConsent(consents: List<PersonalDataConsent>) {
        val modelList = arrayListOf<ConsentItemModel>()
        consents.forEach {
            // A consent with no name is sent with an empty consentId.
            modelList.add(ConsentItemModel(consentId = it.name.orEmpty(), value = it.isChecked))
        }
        viewModelScope.launch {
            loaderState.postValue(true)
            val model = DataConsentRequestModel(consents = modelList)

            when (val result = loanRepo.setLoanPersonalDataConsent(model)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.BACKEND_ERROR,
                            result.message.orEmpty()
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            am.idram.library.R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        0 -> {
                            // The loader stays on here; the follow-up request runs with it still
                            // shown.
                            getLoanOptionData()
                        }
                        else -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun signLoan(pin: String) {
        loaderState.postValue(true)
        // The pin is written into the held request before launching, so the request carries it. If
        // signLoanData is null, nothing is set and null is passed on.
        signLoanData?.pin = pin
        viewModelScope.launch {
            val model = signLoanData
            // selectedLoanEnum must be set before this call, or reading it throws. COMBINE creates
            // a grouping; every other loan type creates an extension.
            val result = if (selectedLoanEnum == BankingLoanEnum.COMBINE)
                loanRepo.createRocketLineGrouping(model)
            else
                loanRepo.createRocketLineExtension(model)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    signLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    signLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                am.idram.library.R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // An opCode of 0 is the only success; any other code reports opDesc as a
                    // backend error.
                    when (result.data.opCode) {
                        0 -> {
                            loaderState.postValue(false)
                            signLoanLiveData.postValue(
                                IdramSuccess(result.data.result)
                            )
                        }
                        else -> {
                            loaderState.postValue(false)
                            signLoanLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        result.data.opDesc.orEmpty()
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    // DEFAULT restores the loans as loaded; the other options sort the currently shown list.
    fun sortCombineLoans(sortingType: Int) {
        val data = combineLoansStateList.value
        // Uses setValue, so this must run on the main thread.
        when (CombineLoanSortingEnum.getFromId(sortingType)) {
            CombineLoanSortingEnum.DEFAULT -> {
                // Rebuilds the list from the response as loaded, so any earlier sort is dropped.
                // If nothing has been loaded, the shown list becomes null.
                combineLoansLiveDate.value?.loans.also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
            CombineLoanSortingEnum.NEAREST_TERM -> {
                // Each option sorts the list as currently shown, not the loaded one. sortedBy is
                // stable, so equal terms keep their prior order. A missing term counts as 0 and
                // sorts first.
                data?.sortedBy { it.loanTerm ?: 0 }.also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
            CombineLoanSortingEnum.LOWEST_RATE -> {
                // A missing rate counts as 0.0, so those loans come first.
                data?.sortedBy { it.loanRate ?: 0.0 }.also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
        }
    }

    fun updateClientInfo(pin: String) {
        viewModelScope.launch {
            loaderState.postValue(true)
            // loanParams must be set before this call. The "Pin" entry overwrites any earlier one
            // and stays in the map afterwards.
            loanParams.also {
                it["Pin"] = pin
            }
            val result = loanRepo.updateClientInfo(loanParams)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.API_ERROR,
                            result.message.orEmpty()
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            am.idram.library.R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        0 -> {
                            // On success the loader stays on while the SMS step runs with the same
                            // pin.
                            sendSms(pin)
                        }
                        else -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc.orEmpty()
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
