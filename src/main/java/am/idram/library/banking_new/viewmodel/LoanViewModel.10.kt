package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.CombineLoanSortingEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.RocketLoanCheckboxEnum
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText
import am.idram.library.util.getFullUrl

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Holds the loan flow's state across screens. selectedLoanEnum decides whether initLoanByType runs
 * grouping (COMBINE) or extension.
 */
class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val preferencesManager: PreferencesManager,
    private var networkSystemManager: NetworkSystemManager
) : BaseViewModel() {

    //region parameters
    var applyLoanType: ApplyLoanType? = null
    var clientInfo: ApplyLoanClientInfo? = null

    var selectedLoanEnum: BankingLoanEnum = BankingLoanEnum.COMBINE
    /**
     * lateinit, so reading it before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var consentList: List<ConsentItemModel>
    var documentLoaderResource: Int = 0

    var applyLoanInfo: LoanInfoResponseModel? = null
    private var loanProcessInfo: ApplyLoanInfoResponseModel? = null

    /**
     * Volatile so that a write from one thread is seen by reads on another.
     */
    @Volatile
    var isCosmoSocketConnected: Boolean = false
    var currentLoanRefNumber: String? = null
    var userPhoneNumber: String? = null

    //Rocket loan
    var selectedLoanRestrictionModel: LoanProductsAccessibilityResponseModel? = null
    var currentLoan: LoanGroupResponceModel? = null
    var currentLoanDetails: LoanGroupDetailsModel? = null
    var currentLoanForExtension: BankingLoanResponseModel? = null
    /**
     * Keeps the last grouping request so that a retry with isFromError can send it again.
     */
    private var loanGroupInitRequest = LoanGroupInitRequest(false, arrayListOf())
    var rocketLineTermsInfo: RocketLineTermsInfo? = null
    val signLoanMessageLiveData = MutableLiveData<Pair<String, String>>()

    var selectedCombineLoans: SnapshotStateList<CombineLoanModel> = mutableStateListOf()
         val termRocketLineCombine = MutableLiveData<IdramResult<LoanGroupDetailsModel>>()
    val signLoanLiveData = MutableLiveData<IdramResult<SignLoanResponseModel>>()
    val updateTermRocketLineCombine = MutableLiveData<LoanGroupDetailsModel?>()

    //endregion

    //region livedata

    val rocketLineGroupingInfoLiveData = MutableLiveData<IdramResult<IdramResponseModel<RocketLineTermsInfo>>>()
    var showCombineTermsLoansView: MutableLiveData<Boolean> = MutableLiveData()
    var showWebView: MutableLiveData<Boolean> = MutableLiveData()
    val signLoanResponseLiveData = MutableLiveData<IdramResult<String>>()
    val userCesInfoLiveData = MutableLiveData<CESResponseModel?>()
    val rocketLoanNavigationLivedata = MutableLiveData<String>()
    val rocketLoanErrorLiveData = MutableLiveData<IdramErrorModel>()

    //endregion

    //region functions

    //region LOAN PRODUCT SELECTION

    fun onLoanItemSelect(item: ApplyLoanInfoResponseModel) {
        // Cleared first so the newly selected loan does not start with a socket state left from
        // the previous one.
        isCosmoSocketConnected = false
        setLoanInfo(item)
        // Only an explicit true asks for personal data; false and null both go straight to the
        // option data.
        when (item.needSendPersonalData) {
            true -> getLoanPersonalData()
            else -> getLoanOptionData()
        }
    }

    //endregion

    private val _clickFlow = MutableSharedFlow<Unit>()

    fun onSignButtonClick(commissionAccount: String, duration: Int, message: String, effRate:String) {
        updateSignData(commissionAccount, duration, message = "${currentLoanDetails?.message}${currentLoanDetails?.effRate}")
          _clickFlow.tryEmit(Unit)
    }

    /**
     * Returns the span list together with the info text those spans are marked in. The link colour
     * is read from resources on each call.
     */
    fun getRocketLoanCheckboxText(context: Context, checkboxType: RocketLoanCheckboxEnum): Pair<List<SpannableText>, String>{
        return when (checkboxType){
            RocketLoanCheckboxEnum.FIRST ->{
                val result = mutableListOf<SpannableText>()
                result.add(SpannableText(nameRes = context.resources.getResourceEntryName(R.string.the_individual_sheet_of_essential_conditions_key),
                    isClickable = true, style = SpanStyle(
                        textDecoration = TextDecoration.Underline, color = Color(context.resources.getColor(R.color.link)),
                        fontWeight = FontWeight.Normal
                    ), callback = {
                        checkboxFirstLinkAction()
                    }))
                result to context.getString(R.string.the_individual_sheet_info_text_key)
            }
            RocketLoanCheckboxEnum.SECOND ->{
                val result = mutableListOf<SpannableText>()
                result.add(SpannableText(nameRes = context.resources.getResourceEntryName(R.string.loan_provision_offer_key),
                    isClickable = true, style = SpanStyle(
                        textDecoration = TextDecoration.Underline, color = Color(context.resources.getColor(R.color.link)),
                        fontWeight = FontWeight.Normal
                    ), callback = {
                        checkboxSecondLinkAction()
                    }))
                // When CES info is loaded, a bold unblocked-amount span is added and the variant
                // of the info text meant to contain it is used.
                val infoText = if (userCesInfoLiveData.value != null){
                    result.add(SpannableText(nameRes = context.resources.getResourceEntryName(R.string.unblocked_amount_key),
                        isClickable = true, style = SpanStyle(
                            color = Color(context.resources.getColor(R.color.gray_1)), fontWeight = FontWeight.Bold
                        )))
                    context.getString(R.string.loan_provision_dahk_offer_info_key)
                } else{
                    context.getString(R.string.loan_provision_offer_info_key)
                }
                result to infoText
            }
        }
    }

    /**
     * Joins the API base URL with the current language, so the same path gives a different URL
     * after a language change.
     */
    fun getUrl(url: String): String {
        return getFullUrl(networkSystemManager.appBaseUrlWithApi, url, preferencesManager.language)
    }

    /**
     * Both branches pass isFromError true and null loans, so the last request is resent with
     * ignoreSpecial set. Any value other than COMBINE goes to extension.
     */
    fun initLoanByType() {
        if (selectedLoanEnum == BankingLoanEnum.COMBINE) {
            initRocketLineGrouping(null, true)
            return
        }
        initRocketLineExtension(null, true)
    }

    // RocketLine
    fun initRocketLineGrouping(selectedLoans: List<CombineLoanModel>?, isFromError: Boolean) {
        // Clears the previous term details before new ones arrive.
        updateTermRocketLineCombine.postValue(null)
        // A null list keeps the earlier selection, which is what a retry relies on.
        if (selectedLoans != null) {
            selectedCombineLoans = selectedLoans.toMutableStateList()
        }
        loaderState.postValue(true)

        val agreements = arrayListOf<String>()

        // A null agreementId becomes an empty string, so there is still one entry per selected
        // loan.
        selectedLoans?.map { agreements.add(it.agreementId ?: "") }

        // A retry reuses the stored request and only flips ignoreSpecial. The agreements gathered
        // above are sent only on a fresh call, which always starts with ignoreSpecial false.
        if (isFromError) {
            loanGroupInitRequest.ignoreSpecial = true
        } else {
            loanGroupInitRequest =
                LoanGroupInitRequest(false, agreements)
        }


        // The loader is switched off in every outcome except 272.
        viewModelScope.launch {
            when (val result = loanRepo.initRocketLineGrouping(loanGroupInitRequest)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                errorMessage = R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    when (result.data.opCode) {
                        // 314 is reported as a combine-info error carrying the server's opDesc, or
                        // an empty string when that is null.
                        314 -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        error = IdramErrorEnum.COMBINE_INFO_ERROR,
                                        errorMessage = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }

                        // the grouping goes on over the socket: the loader stays and the ref number and context are passed on
                        272 -> {
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        error = IdramErrorEnum.SOCKET_CONNECTION,
                                        errorMessage = result.data.result.refNumber,
                                        context = result.data.result.context
                                    )
                                )
                            )
                        }

                        else -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        error = IdramErrorEnum.BACKEND_ERROR,
                                        errorMessage = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }

                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.API_ERROR,
                                errorMessage = result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }



    /**
     * Returns the restricted flag of the first ROCKET_LINE entry. A null list, or a list without
     * that key, counts as restricted.
     */
    fun isRocketLineAccessRestricted(accessibilityItem: List<Accesses>?): Boolean {
        accessibilityItem?.forEach { item ->
            if (item.productKey == "ROCKET_LINE"){
                return item.restricted
            }
        }
        return true
    }

    /**
     * Same rule for ROCKET_LINE_LIMIT_REVIEW: the first match decides, and no match means
     * restricted.
     */
    fun isRocketLineLimitAccessRestricted(accessibilityItem: List<Accesses>?): Boolean {
        accessibilityItem?.forEach { item ->
            if (item.productKey == "ROCKET_LINE_LIMIT_REVIEW"){
                return item.restricted
            }
        }
        return true
    }


    /**
     * False while loanProcessInfo has not been set.
     */
    fun isRocketLoan(): Boolean {
        return loanProcessInfo?.productKey == "ROCKET_LOAN"
    }


    /**
     * This is a plain substring check, so a URL with ".pdf" or ".html" anywhere matches, for
     * example "a.html/x" or a query value.
     */
    fun needToOpenInExternalBrowser(url: String): Boolean {
        return url.contains(".pdf") || url.contains(".html")
    }

    /**
     * 107 signs the loan, 108 loads CES info and 106 deletes the loan process, each with the
     * entered pin. Any other code is ignored.
     */
    fun onInputDialogResult(requesType: Int, pin: String) {
        when (requesType) {
            107 -> signRocketLoan(pin)
            108 -> getUserCesInfo(pin)
            106 -> deleteLoanProcess(pin)
        }
    }

    /**
     * One chooser entry per sorting value, in declaration order, with the id turned into its
     * string form as the value.
     */
    fun parseCombineSortingToChooserData(context: Context) =
        CombineLoanSortingEnum.entries.map {
            ChooserDataClass(
                value = it.id.toString(),
                title = context.getString(it.titleRes)
            )
        }


    /**
     * Stored under the key "bankingCesOpenType". Readers must use the same key.
     */
    fun setCesViewOpenType(isOpen: Boolean) {
        preferencesManager.insert("bankingCesOpenType", isOpen)
    }


}
