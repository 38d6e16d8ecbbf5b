package am.idram.library.banking_new.viewmodel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.LoanRestrictionAccesses
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.data.response_model.StatusInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.util.PreferencesManager
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var loanPersonalInfo: LoanPersonalDataResponseModel? = null
        private set
    var loanProcessInfo: ApplyLoanInfoResponseModel? = null
        private set
    var loanRestrictionAccessesModel: LoanRestrictionAccesses? = null
        private set
    var rocketLineTermsInfo: RocketLineTermsInfo? = null

    val martialList = MutableLiveData<List<ChooserDataClass>>()
    val rocketLineExtensionResult = MutableLiveData<IdramResult<Boolean>>()
    val rocketLineGroupingInfoLiveData =
        MutableLiveData<IdramResult<IdramResponseModel<RocketLineTermsInfo>>>()
    var openWebPageLiveData = MutableLiveData<WebViewDataClass>()
        private set
    private val updateTermRocketLineCombine = MutableLiveData<LoanGroupDetailsModel>()
    val openAddNewRocketLoanFlow = MutableLiveData<Boolean>()
    var loanSliderValueLiveData = MutableLiveData<Int>()
        private set
    val loanPaymentInfo = MutableLiveData<ApplyLoanPaymentInfoModel>()
    val requestAuthLiveData = MutableLiveData<Int>()
    /**
     * This request model is a single shared instance, so field changes made through it persist
     * across calculations.
     */
    val loanPaymentInfoRequestModel = CalculateLoanInfoRequestModel()
    var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()
        private set
    var selectedCombineLoans: SnapshotStateList<CombineLoanModel> = mutableStateListOf()
        private set

    private var currentLoanForExtension: BankingLoanResponseModel? = null

    var selectedLoanEnum: BankingLoanEnum = BankingLoanEnum.COMBINE

    /**
     * The parameter map is replaceable only inside this class, but its contents can still be
     * changed by any holder of the reference.
     */
    var loanParams = HashMap<String, Any>()
        private set

    /**
     * The loader is shown before the coroutine starts. Each branch hides it before posting the
     * result, so observers see the loader gone when the outcome arrives.
     */
    fun getLoanProductsAccessibility() {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = loanRepo.getLoanProductsAccessibility()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getLoanProductsAccessibilityLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.API_ERROR,
                                errorMsg = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    // No network is reported as a local error with a string resource id, not
                    // server text.
                    getLoanProductsAccessibilityLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                errorMsg = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val response =
                        (result.data as IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>)
                    // opCode 0 marks success. Any other code turns the server's opDesc into an
                    // error, using an empty message when opDesc is absent.
                    if (response.opCode == 0) {
                        getLoanProductsAccessibilityLiveData.postValue(IdramSuccess(response.result))
                    } else {
                        getLoanProductsAccessibilityLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorMsg = response.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The loaderState parameter shadows the view model's own loader, so the caller chooses which
     * loader this request drives.
     */
    fun getLoanProductsInfo(
        type: String,
        needToOpenRocketDialog: Boolean,
        loaderState: MutableLiveData<Boolean>
    ) {
        // The product type is sent under the single key productKey.
        val map = hashMapOf("productKey" to type)
        viewModelScope.launch {
            loadLoanProductsInfo(loaderState, this@LoanViewModel, map, needToOpenRocketDialog)
        }
    }

    /**
     * Returns the mode's title resource plus the translated terms. If no terms are loaded yet, the
     * title is null and the text is empty.
     */
    fun getLoanTermsAndConditionData(): Triple<Int, String?, String> {
        val resource = when (selectedLoanEnum) {
            BankingLoanEnum.EXTEND -> am.idram.library.R.string.extend_loan_key
            BankingLoanEnum.COMBINE -> am.idram.library.R.string.combine_loans_key
        }
        return Triple(
            first = resource,
            second = rocketLineTermsInfo?.finalTitle,
            third = rocketLineTermsInfo?.finalText ?: ""
        )
    }

    /**
     * Rocket loans carry no logo. Other loans use the logo from loanProcessInfo, which is null
     * until that info is set.
     */
    fun getLoanTitleAndLogo(): Pair<Any, String?> {
        return if (isRocketLoan) {
            Pair(
                am.idram.library.R.string.rocket_loan_details_subtitle_key,
                null
            )
        } else {
            Pair(
                am.idram.library.R.string.cosmo_loan_details_subtitle_key,
                loanProcessInfo?.logo
            )
        }
    }

    /**
     * Reloads the loans for the current mode. It first clears the previous term details and the
     * combine selection, so stale choices never carry into the new list.
     */
    fun getLoansByType() {
        updateTermRocketLineCombine.postValue(null)
        selectedCombineLoans.clear()
        when (selectedLoanEnum) {
            BankingLoanEnum.EXTEND -> {
                // With no loan chosen for extension, an empty id is requested.
                loadLoanForExtension(currentLoanForExtension?.id ?: "")
            }
            BankingLoanEnum.COMBINE -> {
                getCombineRocketLoans()
            }
        }
    }

    /**
     * Maps the restriction flag to a status color, label, action text and action color. Restricted
     * shows disabled with a call-the-bank action, and unrestricted shows enabled with a disable
     * action.
     */
    fun getRestrictionStatusInfo(restricted: Boolean): StatusInfo {
        return if (restricted) StatusInfo(
            am.idram.library.R.color.error,
            am.idram.library.R.string.disabled_key,
            am.idram.library.R.string.call_idbank_key,
            am.idram.library.R.color.warning
        ) else StatusInfo(
            am.idram.library.R.color.success,
            am.idram.library.R.string.enabled_key,
            am.idram.library.R.string.disable_key,
            am.idram.library.R.color.error
        )
    }

    /**
     * Fetches the extension terms and, on success, switches the screen to extend mode. The flag is
     * only echoed back inside the success result, so the observer decides whether to open the
     * dialog.
     */
    fun getRocketLineExtensionInfo(needToOpenRocketDialog: Boolean) {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.getRocketLineExtensionInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLineExtensionResult.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.API_ERROR,
                                errorMsg = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLineExtensionResult.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                errorMsg = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val res = (result.data as IdramResponseModel<RocketLineTermsInfo>)
                    if (res.opCode == 0) {
                        // A missing translation becomes an empty string, so finalTitle and
                        // finalText are never null after a successful response.
                        res.result.finalTitle = getTranslation(
                            res.result.termsTitle,
                            preferencesManager.language
                        ) ?: ""
                        res.result.finalText = getTranslation(
                            res.result.termsText,
                            preferencesManager.language
                        ) ?: ""
                        rocketLineTermsInfo = res.result
                        // Extend mode is set only after the terms are stored. getLoansByType and
                        // getLoanTermsAndConditionData both branch on this value.
                        selectedLoanEnum = BankingLoanEnum.EXTEND
                        rocketLineExtensionResult.postValue(IdramSuccess(needToOpenRocketDialog))
                    } else {
                        rocketLineExtensionResult.postValue(
                            IdramError(
                                IdramErrorModel(
                                    errorMsg = res.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun getRocketLineGroupingInfo() {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.getRocketLineGroupingInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    // BACKEND_ERROR is used here for both a transport failure and a non-zero
                    // opCode, unlike the other requests, which report API_ERROR for transport
                    // failures.
                    rocketLineGroupingInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.BACKEND_ERROR,
                                errorMsg = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLineGroupingInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                errorMsg = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val res = (result.data as IdramResponseModel<RocketLineTermsInfo>)
                    if (res.opCode == 0) {
                        // Combine mode is set only after a successful response. A failed request
                        // leaves the previous mode and terms in place.
                        selectedLoanEnum = BankingLoanEnum.COMBINE
                        rocketLineTermsInfo = res.result
                        // rocketLineTermsInfo holds the same object as res.result, so the
                        // translations filled in here are also seen through the field set just
                        // above.
                        res.result.finalTitle = getTranslation(
                            res.result.termsTitle,
                            preferencesManager.language
                        ) ?: ""
                        res.result.finalText = getTranslation(
                            res.result.termsText,
                            preferencesManager.language
                        ) ?: ""
                        rocketLineGroupingInfoLiveData.postValue(IdramSuccess(res))
                    } else {
                        rocketLineGroupingInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    error = IdramErrorEnum.BACKEND_ERROR,
                                    errorMsg = res.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
