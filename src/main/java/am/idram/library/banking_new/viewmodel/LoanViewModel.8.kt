package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Holds loan term, commission and document state for the loan screens. Results reach the UI
 * through the LiveData fields below.
 */
class LoanViewModel(
    internal val loanRepo: LoanRepo,
    internal val preferencesManager: PreferencesManager
) : BaseViewModel() {

    val loanOffertaLiveData: MutableLiveData<IdramResult<String>> = MutableLiveData()
    val loanLeafletLiveData: MutableLiveData<IdramResult<String>> = MutableLiveData()
    val initRocketLineCombine: MutableLiveData<IdramResult<String>> = MutableLiveData()
    val loanAmountLiveData: MutableLiveData<String> = MutableLiveData()
    val loanInfoLiveData: MutableLiveData<List<LoanInfoResponseModel>> = MutableLiveData()
    val termRocketLineCombine: MutableLiveData<IdramResult<LoanGroupDetailsModel>> =
        MutableLiveData()
    val updateTermRocketLineCombine: MutableLiveData<LoanGroupDetailsModel> =
        MutableLiveData()
    val openWebPageLiveData: MutableLiveData<WebViewDataClass> =
        MutableLiveData()
    val documentLoaderState: MutableLiveData<Boolean> = MutableLiveData()
    val loanSliderValueLiveData: MutableLiveData<Int> = MutableLiveData()
    /**
     * The last slider value whose term update succeeded. It stays null until the first successful
     * update, and failures post it back.
     */
    private var loanSliderValue: Int? = null
    private var currentLoanRefNumber: String? = null
    /**
     * This must be assigned before getGroupingTermsDetails, getLoanLeaflet or getLoanOfferta runs.
     * Otherwise reading it throws UninitializedPropertyAccessException.
     */
    lateinit var rocketLineDocumentRequestModel: RocketLineOffertaRequestModel
    var currentLoan: LoanGroupResponceModel? = null
    var currentLoanDetails: LoanGroupDetailsModel? = null
    var loanHelper: RocketLoanHelper? = null
    private var rocketLineTermsInfo: RocketLineTermsInfo? = null
    private var documentLoaderResource = R.string.loan_individual_leaflet_is_being_proceeded_key
    lateinit var loanDataRequestModel : LoanDataRequestModel
    lateinit var loanOfferList:List<ApplyLoanInfoResponseModel>

    fun getGroupingTermsDetails(
        refNumber: String,
        duration: Int,
        paymentType: Int?,
        isUpdate: Boolean,
        sliderValue: Int
    ) {
        // This is stored before the request starts, so it changes even if the request fails.
        currentLoanRefNumber = refNumber
        viewModelScope.launch {
            // COMBINE fetches group terms. Every other selectedLoanEnum value fetches extension
            // terms.
            val apiRequest = if (selectedLoanEnum == BankingLoanEnum.COMBINE)
                loanRepo.getGroupTermsDetails(refNumber, duration)
            else
                loanRepo.getExtensionTermsDetails(refNumber, duration)
            when (apiRequest) {
                is ApiSuccess -> {
                    val apiResult = apiRequest.data as IdramResponseModel
                    // Only opCode 0 counts as success. Any other code posts opDesc, or "" if it is
                    // null, as a BACKEND_ERROR.
                    if (apiResult.opCode == 0) {
                        loaderState.postValue(false)
                        currentLoanDetails = (apiResult.result as List<LoanGroupDetailsModel>)[0]

                        (apiResult.result as List<LoanGroupDetailsModel>).getOrNull(0)?.let {
                            // These terms are copied into the document request, so later leaflet
                            // and offerta requests describe the terms just loaded. The amount is
                            // "" when currentLoan is null.
                            rocketLineDocumentRequestModel.duration = duration.toString()
                            rocketLineDocumentRequestModel.interestRate =
                                it.responsePayment.annualInterestRate
                            rocketLineDocumentRequestModel.amount = currentLoan?.amount ?: ""
                            rocketLineDocumentRequestModel.applicationType = it.applicationType
                            rocketLineDocumentRequestModel.payentType = paymentType
                        }

                        // Updates go to a separate LiveData and are the only path that records the
                        // slider value. First loads are wrapped in IdramSuccess on
                        // termRocketLineCombine.
                        if (isUpdate) {
                            loanSliderValue = sliderValue
                            updateTermRocketLineCombine.postValue((apiResult.result as List<LoanGroupDetailsModel>)[0])
                        } else
                            termRocketLineCombine.postValue(
                                IdramSuccess((apiResult.result as List<LoanGroupDetailsModel>)[0])
                            )

                    } else {
                        // A failed request posts the last accepted slider value, or null if none
                        // succeeded yet, so the UI can move the slider back.
                        loanSliderValueLiveData.postValue(loanSliderValue)
                        loaderState.postValue(false)
                        termRocketLineCombine.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    apiResult.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
                is ApiError -> {
                    loanSliderValueLiveData.postValue(loanSliderValue)
                    loaderState.postValue(false)
                    termRocketLineCombine.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                apiRequest.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loanSliderValueLiveData.postValue(loanSliderValue)
                    loaderState.postValue(false)
                    termRocketLineCombine.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * The URL follows the stored app language. Because this when is an expression over
     * AppLanguage, adding a language without a branch will not compile.
     */
    val idBankBranches: String
        get() = when (preferencesManager.getLanguage()) {
            AppLanguage.ENGLISH -> {
                "https://lender.example/en/information/about/branches-and-atms/"
            }
            AppLanguage.ARMENIAN -> {
                "https://lender.example/information/about/branches-and-atms/ "
            }
            AppLanguage.RUSSIAN -> {
                "https://lender.example/ru/information/about/branches-and-atms/"
            }
        }
    val language: AppLanguage
        get() = preferencesManager.getLanguage()


    /**
     * Selects the first commission whose range contains the loan amount. Both bounds are
     * inclusive.
     */
    fun getLoanCommissionInfo(): String {
        // Grouping commas are removed before parsing, so "1,250,000.50" becomes 1250000.5. A
        // missing or unparseable amount becomes 0.0.
        val amount = currentLoan?.amount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val currency = currentLoanDetails?.currencyCode
        val commissionList = rocketLineTermsInfo?.commissions ?: listOf()
        // Commission entry whose range contains the loan amount
        val commissionModel =
            commissionList.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }
        var commissionString = ""
        if (!TextUtils.isEmpty(commissionModel?.commissionCurrency))
            commissionModel?.commissionCurrency

        // Type 0 is shown as a percentage, so a commissionValue of 1.5 gives "1.5 %". Type 1, any
        // other type, or no matching range returns "".
        when (commissionModel?.commissionType?.toInt()) {
            0 -> {
                val value = commissionModel?.commissionValue

                commissionString = "${
                    commissionModel?.commissionValue
                } " + "%"
            }
            1 -> commissionString = ""
        }
        return commissionString
    }

    fun getLoanLeaflet() {
        // The loader text is set before showing the loader so that it names the document being
        // prepared.
        documentLoaderResource = R.string.loan_individual_leaflet_is_being_proceeded_key
        documentLoaderState.postValue(true)
        // Loading and errors go to loanLeafletLiveData. The leaflet itself is delivered as HTML
        // through openWebPageLiveData.
        loanLeafletLiveData.postValue(Loading())
        viewModelScope.launch {

            val apiRequest: ApiResult<ResponseBody> =
                if (applyLoanType == ApplyLoanType.LOAN)
                    loanRepo.getLoanLeaflet(rocketLineDocumentRequestModel)
                else
                    loanRepo.getRocketLineLeaflet(rocketLineDocumentRequestModel)

            when (apiRequest) {
                is ApiSuccess -> {
                    documentLoaderState.postValue(false)
                    openWebPageLiveData.postValue(
                        WebViewDataClass(
                            apiRequest.data.string(),
                            type = WebViewUrlType.HTML
                        )
                    )
                }
                is ApiError -> {
                    documentLoaderState.postValue(false)
                    loanLeafletLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                R.string.loan_individual_leaflet_failed_key
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    documentLoaderState.postValue(false)
                    loanLeafletLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }


    fun getLoanOfferta() {
        // Switches the loader text to the offerta message. It stays in effect until the leaflet
        // call switches it back.
        documentLoaderResource = R.string.loan_offerta_is_being_proceeded_key
        documentLoaderState.postValue(true)
        // As with the leaflet, loanOffertaLiveData receives only Loading and errors. The offerta
        // HTML goes to openWebPageLiveData.
        loanOffertaLiveData.postValue(Loading())
        viewModelScope.launch {

            val apiRequest =
                if (applyLoanType == ApplyLoanType.LOAN)
                    loanRepo.getLoanOffertaConveyor(rocketLineDocumentRequestModel)
                else
                    loanRepo.getLoanOffertaLoanPipeLine(rocketLineDocumentRequestModel)

            when (apiRequest) {
                is ApiSuccess -> {
                    documentLoaderState.postValue(false)
                    openWebPageLiveData.postValue(
                        WebViewDataClass(
                            apiRequest.data.string(),
                            type = WebViewUrlType.HTML
                        )
                    )
                }
                is ApiError -> {
                    documentLoaderState.postValue(false)
                    loanOffertaLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                R.string.loan_offerta_failed_key
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    documentLoaderState.postValue(false)
                    loanOffertaLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }


}
