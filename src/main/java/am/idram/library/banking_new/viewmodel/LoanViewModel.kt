/*
 * Holds the state and network calls behind the loan screens: the loan application flow and the
 * combine and extend flows chosen by BankingLoanEnum. Each action launches a coroutine in
 * viewModelScope and calls LoanRepo or PaymentRepo. It switches loaderState on and off and posts a
 * navigation graph, an error model or a wrapped result to the LiveData fields the UI observes. The
 * application steps chain into each other: client info, CES check, client update, SMS, process
 * creation and polling, offer selection, personal data or option data, then signing, invoking and
 * finalizing. Every step after creation shares currentLoanProcessId. The combine and extend flow
 * picks its endpoints from selectedLoanEnum, and signLoan needs onSignButtonClick to have filled
 * signLoanData first.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.CombineLoanCheckboxEnum
import am.idram.library.banking_new.data.CombineLoanSortingEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupInitResponce
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.RocketLoanCheckboxEnum
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewToolbarType
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.request_model.DataConsentRequestModel
import am.idram.library.banking_new.data.request_model.InvokeLoanProcessRequestModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.Accesses
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.CreateLoanProcessResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.banking_new.data.response_model.LoanDataTermResponseModel
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.LoanRestrictionAccesses
import am.idram.library.banking_new.data.response_model.PersonalData
import am.idram.library.banking_new.data.response_model.PersonalDataConsent
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.data.response_model.StatusInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTitle
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.more_screen.compose.composeUtil.translations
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
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.DictionRequestModel
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.AppLanguage
import am.idram.library.util.CONSUMER_LOAN_TERMS_AND_CONDITION_URL
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager

import am.idram.library.util.SocketMethodClass
import am.idram.library.util.SpannableText
import am.idram.library.util.connect
import am.idram.library.util.formatMoney
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFullUrl
import am.idram.library.util.launchOnUi
import am.idram.library.util.DELETE_LOAN_PROCESS_REQUEST_CODE
import am.idram.library.util.LOAN_VERIFICATION_REQUEST_CODE
import am.idram.library.util.SIGN_ROCKET_LOAN_REQUEST_CODE
import android.content.Context
import android.text.TextUtils
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.signalr.HubConnection
import java.util.HashMap

import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * loanRepo serves every loan endpoint and paymentRepo only the client info lookup in
 * checkClientPersonalInfo. preferencesManager supplies the language, the stored PIN, the app
 * config and the CES view flag. networkSystemManager is read only by getUrl for the base address.
 */
class LoanViewModel(
    internal val loanRepo: LoanRepo,
    private val paymentRepo: PaymentRepo,
    internal val preferencesManager: PreferencesManager,
    private var networkSystemManager: NetworkSystemManager,

    ) : BaseViewModel() {

    /**
     * Only its key is read here, as the second argument of the delete call. It is assigned by
     * callers, not by this class.
     */
    var applyLoanInfo: LoanInfoResponseModel? = null
    /**
     * Chooses between the LOAN endpoints and the other endpoints in getLoanLeaflet and
     * getLoanOfferta. It is also the productKey that sendSms sends, which falls back to
     * ROCKET_LINE when this is null.
     */
    var applyLoanType: ApplyLoanType? = null
    var clientInfo: ApplyLoanClientInfo? = null
    /**
     * Handle of the latest coroutine started by createLoanProcess, getLoanProcess or
     * signRocketLoan, and the only job cancelCoroutine can stop. Each assignment replaces the
     * reference without cancelling the job it held before.
     */
    private var currentJob: Job? = null
    /**
     * Terms loaded by getGroupingTerms. Its amount feeds the document request and the commission
     * lookup, and its hasLoanTargetAccount flag trims the combine checkbox list.
     */
    var currentLoan: LoanGroupResponceModel? = null
    /**
     * First details entry from the last successful getGroupingTermsDetails. performAction reads
     * its message and effRate, and getLoanCommissionInfo reads its currency code.
     */
    var currentLoanDetails: LoanGroupDetailsModel? = null
    /**
     * Its id is the agreement that getLoansByType passes to initRocketLineExtension under EXTEND.
     * getCombineRocketLoans fills it when the combine list answers with opCode 311.
     */
    var currentLoanForExtension: BankingLoanResponseModel? = null
    /**
     * Set by createLoanProcess and sent by every later process call: personal data, option data,
     * invoke, finalize and delete. deleteLoanProcess clears it on success, and calls made while it
     * is null send an empty string.
     */
    private var currentLoanProcessId: String? = null
    /**
     * Set when getGroupingTermsDetails starts and copied by updateSignData. The details must
     * therefore be requested before the sign button is handled, or the sign request carries a
     * stale or null ref number.
     */
    var currentLoanRefNumber: String? = null
    /**
     * Socket opened by signRocketLoan on opCode 272. checkClientPersonalInfo, onLoanItemSelect and
     * onCleared close and drop it. deleteLoanProcess closes it only while isCosmoSocketConnected
     * is set.
     */
    private var hubConnection: HubConnection? = null
    /**
     * Assigned from outside. getUserCesInfo asks it to show the CES dialog, and no dialog appears
     * while it is null.
     */
    var loanHelper: RocketLoanHelper? = null
    /**
     * First personal data entry of the current process, with its texts translated in place by
     * getFormattedLoanPersonalData.
     */
    var loanPersonalInfo: LoanPersonalDataResponseModel? = null
    /**
     * Offer made current by setLoanInfo. It drives isRocketLoan, the slider bounds in
     * calculateMaxCount, the logo in getLoanTitleAndLogo and the consent check in signRocketLoan,
     * and successful calculations update its effRate.
     */
    var loanProcessInfo: ApplyLoanInfoResponseModel? = null
    /**
     * Assigned from outside; nothing in this class reads or writes it.
     */
    var loanRestrictionAccessesModel: LoanRestrictionAccesses? = null
    /**
     * Terms from the extension or grouping info call, with finalTitle and finalText already
     * translated. Its commissions list feeds getLoanCommissionInfo.
     */
    var rocketLineTermsInfo: RocketLineTermsInfo? = null
    /**
     * Assigned from outside; nothing in this class reads or writes it.
     */
    var selectedLoanRestrictionModel: LoanProductsAccessibilityResponseModel? = null
    /**
     * Rebuilt by updateSignData on every sign click and completed with the PIN in signLoan, which
     * sends it.
     */
    private var signLoanData: SignLoanRequestModel? = null
    /**
     * Phone number returned with a successful SMS request, kept for the verification code screen.
     */
    var userPhoneNumber: String? = null

    /**
     * Pair of the current details' message and effRate, posted by performAction.
     */
    val signLoanMessageLiveData = MutableLiveData<Pair<String, String>>()
    /**
     * Carries the first details load of the combine or extend terms as a success. Any failure of
     * getGroupingTerms or getGroupingTermsDetails also comes here, including failures while
     * updating.
     */
    val termRocketLineCombine = MutableLiveData<IdramResult<LoanGroupDetailsModel>>()

    /**
     * Outcome of signLoan for the combine and extend flows, kept apart from the application flow's
     * error channel.
     */
    val signLoanLiveData = MutableLiveData<IdramResult<SignLoanResponseModel>>()

    val maritalList = MutableLiveData<List<ChooserDataClass>>()
    val educationList = MutableLiveData<List<ChooserDataClass>>()

    /**
     * Outcome of getRocketLineExtensionInfo. On success it carries the needToOpenRocketDialog flag
     * the caller passed in.
     */
    val rocketLineExtensionResult = MutableLiveData<IdramResult<Boolean>>()


    /**
     * Details after a slider change (isUpdate true). Reset to null whenever a new combine or
     * extend starts, so a stale update is not shown.
     */
    val updateTermRocketLineCombine = MutableLiveData<LoanGroupDetailsModel?>()
    /**
     * Gets Loading and failures of the offer document download; the document itself goes to
     * openWebPageLiveData.
     */
    val loanOffertaLiveData = MutableLiveData<IdramResult<String>>()

    /**
     * Same role as loanOffertaLiveData for the leaflet document.
     */
    val loanLeafletLiveData = MutableLiveData<IdramResult<String>>()

    /**
     * Every document link and the page returned by the 272 sign path post here, as a
     * WebViewDataClass holding the address or HTML body and its type.
     */
    var openWebPageLiveData = MutableLiveData<WebViewDataClass>()

    /**
     * Outcome of grouping or extension init. Results that need further handling, such as
     * SOCKET_CONNECTION with the ref number and context, are also wrapped as errors, and their
     * action tells the observer what to do.
     */
    val initRocketLineCombine = MutableLiveData<IdramResult<String>>()

    /**
     * Outcome of getCombineRocketLoans as a success or an error with its code or action.
     */
    val combineRocketResponseLiveData = MutableLiveData<IdramResult<CombineRocketResponseModel>>()

    /**
     * Loans shown in the combine list, replaced by sortCombineLoans with sorted copies.
     */
    val combineLoansStateList = MutableLiveData<SnapshotStateList<CombineLoanModel>>()
    /**
     * Response as loaded, kept unchanged so that DEFAULT sorting can rebuild the shown list from
     * it.
     */
    val combineLoansLiveData = MutableLiveData<CombineRocketResponseModel>()
    val rocketLineGroupingInfoLiveData = MutableLiveData<IdramResult<IdramResponseModel<RocketLineTermsInfo>>>()

    /**
     * Receives the last accepted slider index when a details load fails, so the slider can move
     * back there.
     */
    var loanSliderValueLiveData = MutableLiveData<Int>()

    var showCombineTermsLoansView = MutableLiveData<Boolean>()

    /**
     * Posted false when a successful delete closes an open socket.
     */
    val openAddNewRocketLoanFlow = MutableLiveData<Boolean>()
    /**
     * Posted false together with openAddNewRocketLoanFlow when a delete closes an open socket.
     */
    var showWebView = MutableLiveData<Boolean>()

    /**
     * Payment figures for the current offer: seeded from the offer by setLoanInfo and replaced by
     * each successful calculation.
     */
    val loanPaymentInfo = MutableLiveData<ApplyLoanPaymentInfoModel>()
    /**
     * Receives the last accepted amount when a calculation fails, so the amount input can be
     * reset.
     */
    val loanAmountLiveData = MutableLiveData<String>()
    /**
     * Receives the last accepted duration when a failed calculation had tried to change it.
     */
    val durationLiveData = MutableLiveData<String>()

    /**
     * Gets an empty success once finalizeLoan reports opCode 0, the end of the application flow.
     */
    val signLoanResponseLiveData = MutableLiveData<IdramResult<String>>()

    /**
     * Cleared before each CES check and set only when the check finds a positive difference.
     * getRocketLoanCheckboxText tests its current value for null to choose its text.
     */
    val userCesInfoLiveData = MutableLiveData<CESResponseModel?>()
    /**
     * Graph name of the next screen in the application flow.
     */
    val rocketLoanNavigationLivedata = MutableLiveData<String>()

    /**
     * Shared error channel of the application flow. Its action separates backend, local, close and
     * pop cases, and the default action is used where none is given.
     */
    val rocketLoanErrorLiveData = MutableLiveData<IdramErrorModel>()

    val requestAuthLiveData = MutableLiveData<Int>()

    /**
     * Outcome of getLoanProductsAccessibility, as the list of products or an error.
     */
    var getLoanProductsAccessibilityLiveData = MutableLiveData<IdramResult<List<LoanProductsAccessibilityResponseModel>>>()
    /**
     * Outcome of disableLoanProduct; these results do not go through the shared error channel.
     */
    val disableLoanProductLiveData = MutableLiveData<IdramResult<DisableLoanProductResponse>>()
    val loanInfoLiveData = MutableLiveData<List<LoanInfoResponseModel>>()
    /**
     * Loader for document downloads, separate from loaderState. Its text comes from
     * documentLoaderResource.
     */
    val documentLoaderState = MutableLiveData<Boolean>()

    /**
     * Sign clicks. One extra buffer slot lets tryEmit in onSignButtonClick succeed without
     * suspending while the collector is still busy. A further click while that slot is taken is
     * refused.
     */
    private val _clickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Last slider index the server accepted. getGroupingTerms sets it to the last date index, and
     * a successful update sets it to the new value. Failed detail loads post it back.
     */
    private var loanSliderValue: Int? = 0

    @Volatile
    var isCosmoSocketConnected: Boolean = false

    /**
     * Read-only view of the click flow, collected in init.
     */
    private val clickFlow: SharedFlow<Unit> = _clickFlow.asSharedFlow()

    /**
     * Last init request for grouping or extension. It is kept so that a retry with isFromError
     * resends the same agreements with ignoreSpecial switched on.
     */
    private var loanGroupInitRequest = LoanGroupInitRequest()
    /**
     * Body of calculateLoanInfo. setLoanInfo seeds it with the offer's maximum amount and
     * duration, and calculateLoanPaymentInfo updates it in place before each call.
     */
    val loanPaymentInfoRequestModel = CalculateLoanInfoRequestModel()
    /**
     * Body of the leaflet and offer document requests. setLoanInfo fills it for applications,
     * getGroupingTermsDetails fills it for combine and extend, and successful calculations update
     * its duration.
     */
    var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()
    /**
     * Loans picked for combining. A non-null selection in initRocketLineGrouping replaces it, and
     * getLoansByType empties it.
     */
    var selectedCombineLoans: SnapshotStateList<CombineLoanModel> = mutableStateListOf()
    /**
     * Chooses the grouping or extension endpoints in getGroupingTerms, getGroupingTermsDetails,
     * signLoan and initLoanByType. The matching info call sets it to EXTEND or COMBINE.
     */
    var selectedLoanEnum: BankingLoanEnum = BankingLoanEnum.COMBINE
    /**
     * Body of setLoanTermData. Its amount and duration always hold the last values the server
     * accepted, which is why failed calculations post them back to the inputs.
     */
    var loanDataRequestModel = LoanDataRequestModel()
    /**
     * Formatted offers from the last successful process poll, shown on the offers screen when
     * there is more than one.
     */
    var loanOfferList: List<ApplyLoanInfoResponseModel> = emptyList()
    /**
     * Client update parameters filled from outside. updateClientInfo adds the PIN and sends the
     * whole map, so entries stay between calls.
     */
    var loanParams = HashMap<String, Any>()
    /**
     * Consents attached to the sign request only when the offer needs an account opened and the
     * list is non-empty.
     */
    var consentList: List<ConsentItemModel> = emptyList()
    /**
     * Text resource for the document loader, switched to the leaflet or offer text before
     * documentLoaderState turns on.
     */
    var documentLoaderResource: Int = R.string.loan_offerta_is_being_proceeded_key

    init {
        // Clicks are handled only after they settle for 200 ms
        viewModelScope.launch {
            // The collection lasts as long as viewModelScope, so clicks are received for the whole
            // life of the view model.
            clickFlow.debounce(200L).collect(PerformActionCollector(this@LoanViewModel))
        }
    }

    /**
     * Cancels the current loan process, with the text from the delete dialog sent as the reason.
     * On opCode 0 it closes the socket and hides the web and new-loan views only if the socket was
     * open. It then clears the process id and posts POP_ROCKET_LOAN. Other codes post the backend
     * description.
     */
    private fun deleteLoanProcess(reason: String) {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val response = loanRepo.deleteLoanProcess(
                currentLoanProcessId ?: "",
                applyLoanInfo?.key ?: "",
                reason
            )) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(message = response.message ?: ""))

                }

                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        // The flag is cleared before closing so that later checks already see the
                        // socket as gone.
                        if (isCosmoSocketConnected) {
                            isCosmoSocketConnected = false
                            hubConnection?.close()
                            showWebView.postValue(false)
                            openAddNewRocketLoanFlow.postValue(false)

                        }
                        // Cleared so that later process calls cannot reuse the deleted process.
                        currentLoanProcessId = null
                        rocketLoanErrorLiveData.postValue(IdramErrorModel(action = IdramErrorEnum.POP_ROCKET_LOAN))
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.data.opDesc ?: ""
                            )
                        )

                    }
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            action = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }
            }
        }
    }

    /**
     * Last step after invokeLoanProcess. opCode 0 posts an empty success to
     * signLoanResponseLiveData, opCode 155 posts CLOSE_ROCKET_LOAN with the code, and any other
     * code polls again. The loader is left on through the polling and is not turned off on success
     * here.
     */
    private fun finalizeLoan() {
        viewModelScope.launch {
            when (val result = loanRepo.finalizeLoanProcess(currentLoanProcessId ?: "")) {
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        0 -> signLoanResponseLiveData.postValue(IdramSuccess(""))
                        155 -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    result.data.opDesc ?: "",
                                    result.data.opCode
                                )
                            )
                        }
                        else -> {
                            // Process not finished yet: poll again after 5 seconds
                            delay(5000)
                            // Each retry launches a new coroutine that currentJob does not hold,
                            // so cancelCoroutine does not stop this loop.
                            finalizeLoan()
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(message = result.message ?: ""))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                }
            }
        }
    }

    /**
     * Loads the loans that can be combined. opCode 0 posts the response three ways: as loaded for
     * DEFAULT sorting, as a state list for display, and as a success. opCode 311 keeps the first
     * loan's agreement and posts COMBINE_INFO_ERROR. Other codes post the description with the
     * code.
     */
    fun getCombineRocketLoans() {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.getCombineRocketLoans()) {
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    when (result.data.opCode) {
                        0 -> {
                            combineLoansLiveData.postValue(result.data.result)
                            // A null loans list posts null to the state list.
                            combineLoansStateList.postValue(result.data.result.loans?.toMutableStateList())
                            combineRocketResponseLiveData.postValue(IdramSuccess(result.data.result))
                        }
                        311 -> {
                            // Kept so that a later getLoansByType under EXTEND starts the
                            // extension for this agreement.
                            currentLoanForExtension = BankingLoanResponseModel().apply { id = result.data.result.loans?.get(0)?.agreementId }
                            combineRocketResponseLiveData.postValue(
                                IdramError(IdramErrorModel(
                                        IdramErrorEnum.COMBINE_INFO_ERROR,
                                        result.data.opDesc ?: ""
                                    ))
                            )
                        }
                        else -> {
                            combineRocketResponseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        message = result.data.opDesc ?: "",
                                        opCode = result.data.opCode
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    combineRocketResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    combineRocketResponseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                }
            }
        }
    }

    /**
     * Fills the final fields of the personal data in place with translations into the app
     * language, which is read once. Missing translations and absent source fields become empty
     * strings. Null parts (name, socNumber, phone, email, consents) are skipped. It returns the
     * same object it was given.
     */
    private fun getFormattedLoanPersonalData(personalData: PersonalData): PersonalData {
        val selectedLanguage = preferencesManager.getLanguage()

        personalData.finalTitle = getTranslation(personalData.title, selectedLanguage) ?: ""
        personalData.finalDescription = getTranslation(personalData.description, selectedLanguage) ?: ""

        personalData.name?.finalInfo = getTranslation(personalData.name?.infoText, selectedLanguage) ?: ""
        personalData.name?.finalValue = getTranslation(personalData.name?.infoValue, selectedLanguage) ?: ""

        personalData.socNumber?.finalInfo = getTranslation(personalData.socNumber?.infoText, selectedLanguage) ?: ""
        personalData.socNumber?.finalValue = getTranslation(personalData.socNumber?.infoValue, selectedLanguage) ?: ""

        personalData.phone?.finalInfo = getTranslation(personalData.phone?.infoText, selectedLanguage) ?: ""
        personalData.phone?.finalValue = getTranslation(personalData.phone?.infoValue, selectedLanguage) ?: ""

        personalData.email?.finalInfo = getTranslation(personalData.email?.infoText, selectedLanguage) ?: ""
        personalData.email?.finalValue = getTranslation(personalData.email?.infoValue, selectedLanguage) ?: ""

        personalData.consents?.forEach { consent ->
            consent.finalCheckboxText = getTranslation(consent.checkboxText, selectedLanguage) ?: ""
            consent.finalError = getTranslation(consent.errorMessage, selectedLanguage) ?: ""
        }

        return personalData
    }

    /**
     * Link listener of the FIRST combine checkbox. It posts the template PDF address, completed by
     * getUrl, for the web view. The three methods after it follow the same pattern for their own
     * templates.
     */
    private fun openTargetAccountInformationBulletin(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_information_bulletin_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }

    private fun openTargetAccountOffer(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_offer_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }

    private fun openTargetAccountAcceptance(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_acceptance_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }

    private fun openBankAccountNotification(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/bank_account_notification_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }

    private fun openRocketLineTermsAndConditions(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Rocket_line_credit_terms_and_conditions_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }

    /**
     * Bulletin link of the SECOND combine checkbox. Its address comes from
     * CONSUMER_LOAN_TERMS_AND_CONDITION_URL through getUrl.
     */
    private fun consumerLoanRulePdfFile(){
        openWebPageLiveData.postValue(
            WebViewDataClass(
                getUrl(CONSUMER_LOAN_TERMS_AND_CONDITION_URL),
                WebViewUrlType.PDF
            )
        )
    }

    /**
     * Fills the display fields of each offer in place and returns the same list. Translations use
     * the app language and fall back to empty strings, and moreInfo is translated only when
     * present.
     */
    private fun getLoanOfferFormattedList(loans: List<ApplyLoanInfoResponseModel>): List<ApplyLoanInfoResponseModel> {
        loans.forEach { model ->
            model.offerTypeName = if (model.productKey == "ROCKET_LOAN" || model.productKey.isNullOrEmpty())
                R.string.rocket_loan_key
            else
                R.string.alternative_offer_key

            model.finalTitle = getTranslation(model.title, preferencesManager.getLanguage()) ?: ""
            model.finalDescription = getTranslation(model.description, preferencesManager.getLanguage()) ?: ""

            model.moreInfo?.let {
                model.finalMoreInfo = getTranslation(it, preferencesManager.getLanguage()) ?: ""
            }

            // Amount range text: min "50,000" with max "500,000" gives "50,000-500,000", and a min
            // with an empty max gives "50,000". Both empty gives null, and a null min gives null
            // even when a max is set.
            model.finalAmount = when {
                model.minAmount.isNullOrEmpty() && model.maxAmount.isNullOrEmpty() -> null
                else -> {
                    model.minAmount?.let {
                        "$it${if (!model.maxAmount.isNullOrEmpty()) { "-${model.maxAmount}" } else ""}"
                    }
                }
            }

            // Same rule for the term, so min "3" and max "24" give "3-24".
            model.finalTerm = when {
                model.minDuration.isNullOrEmpty() && model.maxDuration.isNullOrEmpty() -> null
                else -> {
                    model.minDuration?.let {
                        "$it${if (!model.maxDuration.isNullOrEmpty()) { "-${model.maxDuration}" } else ""}"
                    }
                }
            }

            // Built from the first commission entry only. Type 0 shows the formatted value
            // followed by " %", any other type the value with its currency, and no entries give
            // null.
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

    /**
     * Fetches the options for the current process and offer product key and formats them. Only the
     * first entry is applied through setLoanInfo before the sign view opens. An empty list turns
     * the loader off and posts nothing.
     */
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
                            action = IdramErrorEnum.BACKEND_ERROR,
                            message = result.message ?: "",
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            action = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        loaderState.postValue(false)
                        val item = getLoanOfferFormattedList(result.data.result).firstOrNull()
                        if (item != null) {
                            setLoanInfo(item)
                            rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.SIGN_ROCKET_LOAN_VIEW.graph)
                        }
                    } else {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Fetches personal data for the current process. On opCode 0 it keeps the first entry,
     * translates it and opens the personal info view. Navigation happens only when that entry has
     * personalData; otherwise nothing is posted.
     */
    private fun getLoanPersonalData() {
        viewModelScope.launch {
            loaderState.postValue(true)
            val result = loanRepo.getLoanPersonalData(currentLoanProcessId ?: "")
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            action = IdramErrorEnum.BACKEND_ERROR,
                            message = result.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            action = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    if (result.data.opCode == 0) {
                        loanPersonalInfo = result.data.result.firstOrNull()
                        loanPersonalInfo?.personalData?.let {
                            loanPersonalInfo?.personalData = getFormattedLoanPersonalData(it)

                            rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.COSMO_LOAN_PERSONAL_INFO_VIEW.graph)
                        }
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: ""
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Polls the new process every 5 seconds until it returns offers or opCode 155. The productKey
     * argument is sent as processId and externalRequestId as maskedNumber. Each retry reassigns
     * currentJob, so cancelCoroutine stops the latest poll.
     */
    private fun getLoanProcess(
        productKey: String,
        externalRequestId: String?
    ) {
        currentJob =
            viewModelScope.launch {
                when (
                    val result = loanRepo.getLoanProcess(
                        processId = productKey,
                        maskedNumber = externalRequestId
                    )
                ) {
                    is ApiError -> {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)

                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    }

                    is ApiSuccess -> {
                        if (result.data.opCode == 0) {
                            loanOfferList = getLoanOfferFormattedList(result.data.result)

                            if (loanOfferList.isNotEmpty()) {
                                // The raw result has the same size as loanOfferList, because
                                // formatting edits the entries in place. Exactly one offer skips
                                // the offers screen and is selected at once, with the loader left
                                // on for the next request.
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
                                    action = IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    message = result.data.opDesc ?: "",
                                    opCode = result.data.opCode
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

    /**
     * The argument is the text from the verification dialog, passed on unchanged to
     * updateClientInfo. When the app config enables the CES check, it compares cesInfo.value with
     * valueCEDK as parsed by formatToDecimal. A positive difference, such as 150000 against
     * 100000, posts the info and lets loanHelper show the dialog; otherwise the flow goes on to
     * updateClientInfo. A disabled flag or a missing config goes straight there.
     */
    private fun getUserCesInfo(clientInfo: String) {
        if (getAppConfig()?.isCesCheckedEnabled == true) {
            loaderState.postValue(true)
            userCesInfoLiveData.postValue(null)
            viewModelScope.launch {
                when (val cesInfo = loanRepo.getUserCESInfo()) {
                    is ApiSuccess -> {
                        loaderState.postValue(false)
                        if (cesInfo.data.opCode == 0) {
                            val responseResult: CESResponseModel =
                                cesInfo.data.result as CESResponseModel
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
                                    action = IdramErrorEnum.BACKEND_ERROR, message = cesInfo.data.opDesc ?: ""
                                )
                            )
                        }
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key
                            )
                        )
                    }

                    is ApiError -> {
                        loaderState.postValue(false)
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(action = IdramErrorEnum.BACKEND_ERROR, message = cesInfo.message ?: "")
                        )
                    }
                }
            }
        } else {
            updateClientInfo(clientInfo)
        }
    }

    /**
     * Starts an extension for one agreement. A fresh call builds a new request with false as its
     * first value and the agreement id. A retry keeps the previous request and sets ignoreSpecial,
     * so the agreementId argument is then ignored.
     */
    private fun initRocketLineExtension(agreementId: String?, isFromError: Boolean) {
        loaderState.postValue(true)
        if (isFromError) {
            loanGroupInitRequest.ignoreSpecial = true
        } else {
            loanGroupInitRequest = LoanGroupInitRequest(
                false,
                loanAgreementId = agreementId
            )
        }
        viewModelScope.launch {
            when (val initResponse = loanRepo.initRocketLineExtension(loanGroupInitRequest)) {

                is ApiSuccess -> {
                    when (initResponse.data.opCode) {
                        // opCode 272 leaves the loader on and hands refNumber and context to the
                        // observer for the socket step.
                        272 -> {
                            val result = initResponse.data.result as LoanGroupInitResponce
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.SOCKET_CONNECTION,
                                        message = result.refNumber,
                                        additionalMessage = result.context
                                    )
                                )
                            )
                        }

                        // opCode 318 posts COMBINE_INFO_ERROR with the server text; other codes
                        // post it as a backend error.
                        318 -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.COMBINE_INFO_ERROR,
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
                                        action = IdramErrorEnum.BACKEND_ERROR,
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
                        IdramError(IdramErrorModel(action = IdramErrorEnum.API_ERROR, message = initResponse.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(IdramErrorModel(action = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key))
                    )
                }
            }
        }
    }

    /**
     * Runs after setLoanTermData returns opCode 0. opCode 0 moves on to finalizeLoan, 155 posts
     * CLOSE_ROCKET_LOAN with the code, and any other code polls again after 5 seconds with the
     * loader still on. Network errors use the default action.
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
                        IdramErrorModel(action = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key)
                    )
                }
                is ApiSuccess -> {
                    when (result.data.opCode) {
                        0 -> {
                            finalizeLoan()
                        }
                        155 -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    action = IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    message = result.data.opDesc ?: "",
                                    opCode = result.data.opCode
                                )
                            )
                        }
                        else -> {
                            // Process not finished yet: poll again after 5 seconds
                            delay(5000)
                            // Like the finalize loop, each retry starts a coroutine outside
                            // currentJob.
                            invokeLoanProcess()
                        }
                    }
                }
            }
        }
    }


    /**
     * Posts the current details' message and effRate as a pair, with empty strings when no details
     * are loaded.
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
     * Requests the verification SMS for the product chosen by applyLoanType, defaulting to
     * ROCKET_LINE, with the given PIN. opCode 0 stores the returned phone and opens the code entry
     * view. 155 maps to CLOSE_ROCKET_LOAN and other codes to BACKEND_ERROR, both carrying the
     * code.
     */
    private fun sendSms(pin: String) {
        val params =
            hashMapOf<String, Any>("productKey" to (applyLoanType?.value ?: ApplyLoanType.ROCKET_LINE.value), "pin" to pin)
        viewModelScope.launch {
            val result = loanRepo.sendSms(params)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(action = IdramErrorEnum.API_ERROR, message = result.message ?: "")
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(action = IdramErrorEnum.LOCAL_ERROR, message = R.string.no_internet_error_key)
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode == 0) {
                        userPhoneNumber = result.data.phone
                        rocketLoanNavigationLivedata.postValue(BankingNavigationEnum.ENTER_VERIFICATION_CODE_VIEW.graph)
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                action = if (result.data.opCode == 155) IdramErrorEnum.CLOSE_ROCKET_LOAN else IdramErrorEnum.BACKEND_ERROR,
                                message = result.data.opDesc ?: "",
                                opCode = result.data.opCode
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Makes an offer the current one and seeds the three request models with its maximum amount
     * and duration. Commas are removed from the amount, so "1,000,000" becomes "1000000".
     * loanProcessInfo is assigned first because isRocketLoan, called inside the
     * loanDataRequestModel block, reads it.
     */
    private fun setLoanInfo(item: ApplyLoanInfoResponseModel) {
        loanProcessInfo = item

        // Payment figures sent with the offer are shown without an extra calculation call.
        item.applyLoanPaymentInfo?.let {
            loanPaymentInfo.postValue(it)
        }

        // Account-opening consents get their texts translated in place. Missing translations stay
        // null here rather than becoming empty strings.
        item.openAccount?.let { openAccount ->
            val preferred = preferencesManager.getLanguage()
            openAccount.consents?.forEach { consent ->
                consent.finalError = getTranslation(consent.errorMessage, preferred)
                consent.finalCheckboxText = getTranslation(consent.checkboxText, preferred)
            }
        }

        rocketLineDocumentRequestModel.apply {
            amount = item.maxAmount?.replace(",", "") ?: ""
            duration = item.maxDuration ?: ""
            maskedNumber = maskedNumber
            interestRate = item.interestRate ?: ""
            // Cleared for applications; getGroupingTermsDetails sets it for the combine and extend
            // flow.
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
            // Only ROCKET_LOAN offers with a message send one: message and effRate are joined with
            // no separator. Other offers send null.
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

    /**
     * Submits the loan terms with the PIN. opCode 0 continues to invokeLoanProcess with the loader
     * on. opCode 272 opens the returned leasing page and joins a hub group with the result's
     * context and refNumber, waiting for NotifyIDLeasingProcessCompleted; both handlers run on the
     * UI. Other codes post the description.
     */
    private fun signRocketLoan(pin: String) {
        currentJob = viewModelScope.launch {
            loaderState.postValue(true)
            val loanInfo = loanProcessInfo
            // Consents go out only for offers that open an account, and only when some were given.
            if (loanInfo?.needOpenAccount == true && consentList.isNotEmpty()) {
                loanDataRequestModel.consentItems = consentList
            }

            // The PIN is written into the shared request model and stays there after this call.
            when (val setLoanTermData = loanRepo.setLoanTermData(loanDataRequestModel.apply { this.pin = pin })) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            message = setLoanTermData.message ?: ""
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
                    when (setLoanTermData.data.opCode) {
                        0 -> {
                            invokeLoanProcess()
                        }
                        272 -> {
                            loaderState.postValue(false)
                            // Set before connecting so that deleteLoanProcess knows to close the
                            // socket and the web view.
                            isCosmoSocketConnected = true
                            openWebPageLiveData.postValue(
                                WebViewDataClass(
                                    (setLoanTermData.data.result as LoanDataTermResponseModel).leasingUrl
                                        ?: "",
                                    WebViewUrlType.OTHER,
                                    WebViewToolbarType.RIGHT_CLOSE,
                                    if (isRocketLoan()) R.string.apply_for_loan_key else R.string.cosmocredit_title_key
                                )
                            )
                            loaderState.postValue(false)
                            // The returned connection is kept so that onLoanItemSelect,
                            // checkClientPersonalInfo, deleteLoanProcess and onCleared can close
                            // it.
                            hubConnection = connect(
                                arrayListOf(
                                    SocketMethodClass("NotifyIDLeasingProcessCompleted", {
                                        launchOnUi {
                                            handleRocketLoanSignResponse(this@LoanViewModel, it)
                                        }
                                    })
                                ),
                                "JoinGroup",
                                {
                                    launchOnUi {
                                        handleRocketLoanSignFailure(this@LoanViewModel, it)
                                    }
                                },
                                (setLoanTermData.data.result as LoanDataTermResponseModel).context
                                    ?: "",
                                (setLoanTermData.data.result as LoanDataTermResponseModel).refNumber
                                    ?: "",
                                R.string.no_network_payment_error_key,
                                isCosmoSocketConnected
                            )
                        }
                        else -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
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
     * Builds a fresh sign request from the click data and the ref number held at this moment.
     * signLoan adds the PIN later.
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
    fun calculateLoanPaymentInfo(amount: String, duration: String? = null, showLoader: Boolean = true) {
        // The request model takes the new values before the call, while loanDataRequestModel takes
        // them only on success. That lets failures post the last accepted amount and duration back
        // to undo the user's edit. A null duration keeps the current one, for example when only
        // the amount changes.
        loanPaymentInfoRequestModel.amount = amount
        loanPaymentInfoRequestModel.duration = duration ?: loanPaymentInfoRequestModel.duration
        // With showLoader false the calculation runs without the blocking loader, and every
        // outcome still posts false at the end.
        loaderState.postValue(showLoader)
        viewModelScope.launch {
            when (val calculateLoanInfoRes = loanRepo.calculateLoanInfo(loanPaymentInfoRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)

                    loanAmountLiveData.postValue(loanDataRequestModel.amount ?: "")
                    // The duration is restored only when this call tried to change it.
                    if (duration != null) {
                        durationLiveData.postValue(loanDataRequestModel.duration ?: "")
                    }

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            message = calculateLoanInfoRes.message ?: ""
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)

                    loanAmountLiveData.postValue(loanDataRequestModel.amount ?: "")
                    if (duration != null) {
                        // On no network the request model's duration is also rolled back to the
                        // last accepted value before it is posted.
                        loanPaymentInfoRequestModel.duration =
                            loanDataRequestModel.duration ?: ""

                        durationLiveData.postValue(loanDataRequestModel.duration ?: "")
                    }

                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            IdramErrorEnum.LOCAL_ERROR,
                            R.string.no_internet_error_key
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)

                    when (calculateLoanInfoRes.data.opCode) {
                        // Success commits amount and duration to the sign request, and the
                        // duration to the document request, so the signed terms match the shown
                        // figures.
                        0 -> {
                            loanPaymentInfo.postValue(calculateLoanInfoRes.data.result as ApplyLoanPaymentInfoModel)
                            loanDataRequestModel.amount = amount
                            loanDataRequestModel.duration =
                                duration ?: loanDataRequestModel.duration
                            rocketLineDocumentRequestModel.duration =
                                duration ?: rocketLineDocumentRequestModel.duration

                            // The offer's effRate takes the new effective rate unless that is null
                            // or empty. In that case it keeps its old value, or an empty string
                            // when that is null too.
                            loanProcessInfo?.run {
                                effRate = (calculateLoanInfoRes.data.result as ApplyLoanPaymentInfoModel).effectiveRate.takeIf {
                                    it.isNullOrEmpty().not()
                                } ?: loanProcessInfo?.effRate ?: ""
                            }
                        }
                        else -> {
                            loanAmountLiveData.postValue(loanDataRequestModel.amount ?: "")
                            if (duration != null) {
                                durationLiveData.postValue(loanDataRequestModel.duration ?: "")
                            }

                            rocketLoanErrorLiveData.postValue(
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

    /**
     * Number of slider positions between the offer's minimum and maximum amounts. Commas are
     * removed and unparsable values count as 0. A zero step, or a range shorter than one step in
     * integer division, gives 1. Example: min "50,000", max "500,000" and step "10000" give 45.
     * Min 100000, max 105000 and step 3000 pass the check with 1 and round 1.67 up to 2.
     */
    fun calculateMaxCount(): Int {
        val maxAmount = loanProcessInfo?.maxAmount?.replace(",", "")?.toIntOrNull() ?: 0
        val minAmount = loanProcessInfo?.minAmount?.replace(",", "")?.toIntOrNull() ?: 0
        val step = loanProcessInfo?.step?.toIntOrNull() ?: 0
        if (step == 0) return 1
        val maxCount = (maxAmount - minAmount) / step

        return if (maxCount > 0) {
            ((maxAmount.toFloat() - minAmount) / step).roundToInt()
        } else 1
    }

    /**
     * One less than calculateMaxCount and never below 1: 45 gives 44, while 1 and 2 both give 1.
     */
    fun calculateStepCount(): Int {
        val maxCount = calculateMaxCount()

        return if (maxCount > 1) (maxCount - 1) else 1
    }

    /**
     * Turns the loader off and cancels only the job held in currentJob. It does nothing when no
     * job is held.
     */
    fun cancelCoroutine() {
        if (currentJob != null) {
            loaderState.postValue(false)
            currentJob?.cancel()
            currentJob = null
        }
    }

    /**
     * First step of the application flow. It drops any socket left from an earlier sign attempt,
     * then loads the client info through paymentRepo. On opCode 0 it stores the info and opens the
     * payer info confirmation view.
     */
    fun checkClientPersonalInfo() {
        isCosmoSocketConnected = false
        hubConnection?.close()
        hubConnection = null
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

    /**
     * Creates a process from the loan type, the PIN stored in preferences and the SMS code. Its
     * processId becomes currentLoanProcessId and is polled through getLoanProcess, with loanKey as
     * the external request id. The loader stays on from here until polling ends.
     */
    fun createLoanProcess(loanType: ApplyLoanType, smsCode: String, loanKey: String? = null) {
        currentJob = viewModelScope.launch {
            loaderState.postValue(true)
            when (val result =
                loanRepo.createLoanProcess(loanType.value, preferencesManager.getPin(), smsCode)) {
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

    /**
     * Turns off a loan product with the user's PIN and reports the server result, or the error,
     * through disableLoanProductLiveData.
     */
    fun disableLoanProduct(productKey: String, pin: String) {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.disableLoanProduct(productKey, pin)) {
                is ApiError -> {
                    loaderState.postValue(false)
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

    /**
     * Every checkbox kind starts unchecked. FIRST is dropped when the current loan already has a
     * target account, and the remaining pairs are ordered by CombineCheckBoxComparator.
     */
    fun getCombineCheckBoxes(): List<Pair<CombineLoanCheckboxEnum, Boolean>> {
        val tempList: MutableList<CombineLoanCheckboxEnum> = CombineLoanCheckboxEnum.entries.toMutableList()
        currentLoan?.let {
            if (it.hasLoanTargetAccount) {
                tempList.remove(CombineLoanCheckboxEnum.FIRST)
            }
        }

        return tempList.map {
            it to false
        }.sortedWith(CombineCheckBoxComparator())

    }


    /**
     * Builds the text and the clickable links for one combine checkbox. Each link copies one
     * underlined, link-coloured style and is keyed by the resource entry name of its label, not by
     * the label text. Its listener opens the matching document. Returns the links with the full
     * checkbox text.
     */
    fun getCombineLoanTermCheckboxText(
        context: Context,
        checkboxType: CombineLoanCheckboxEnum
    ): Pair<List<SpannableText>, String> {
        val spannableTextArray = mutableListOf<SpannableText>()

        val spannableTextStyle = SpanStyle(
            color = Color(
                context.resources.getColor(R.color.link)
            ),
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.Normal
        )

        val spannableText = SpannableText(
            isClickable = true,
            spanStyle = spannableTextStyle
        )

        val text = when (checkboxType) {
            CombineLoanCheckboxEnum.FIRST -> {
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.banking_target_account_information_bulletin_key),
                        listener = { openTargetAccountInformationBulletin(this) }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.banking_account_offer_key),
                        listener = { openTargetAccountOffer(this) }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.banking_account_acceptance_key),
                        listener = { openTargetAccountAcceptance(this) }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.banking_account_notification_key),
                        listener = { openBankAccountNotification(this) }
                    )
                )
                context.getString(R.string.banking_target_account_conditions_info_key)
            }
            CombineLoanCheckboxEnum.SECOND -> {
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.bulletin_of_the_loan_key),
                        listener = { consumerLoanRulePdfFile() }
                    )
                )
                // The essential conditions link and the THIRD offer link call action classes that
                // hold this view model, instead of local methods.
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.essential_conditions_key),
                        listener = CombineLoanTermLeafletAction(this)
                    )
                )
                context.getString(R.string.consumer_loan_conditions_agreement_text_key)
            }
            CombineLoanCheckboxEnum.THIRD -> {
                spannableTextArray.add(
                    spannableText.copy(
                        spannableKey = context.resources.getResourceEntryName(R.string.loan_provision_offer_key),
                        listener = CombineLoanTermOfferAction(this)
                    )
                )
                context.getString(R.string.loan_provision_offer_info_key)
            }
        }

        return Pair<List<SpannableText>, String>(spannableTextArray, text)
    }

    /**
     * Loads a dictionary and posts it to educationList or maritalList by column. Other columns
     * still load, but the result is dropped. Each entry's id is charId, or numId when charId is
     * empty, so charId "" with numId "3" gives "3"; a null charId gives a null id. The title is
     * picked by app language from the three names.
     */
    fun getDictionList(
        requestModel: DictionRequestModel
    ) {
        val liveData = when(requestModel.column) {
            "EDUCATION" -> {
                educationList
            }
            "MARITAL" -> {
                maritalList
            }
            else -> {
                null
            }
        }

        viewModelScope.launch {
            loanRepo.getDirection(requestModel).run {
                when (this) {
                    is ApiSuccess -> {
                        val marital = ArrayList<ChooserDataClass>()

                        data.forEach {
                            marital.add(
                                ChooserDataClass(
                                    id = it.charId?.ifEmpty { it.numId ?: "" },
                                    title = getTitle(
                                        am = it.nameA,
                                        en = it.nameE,
                                        ru = it.nameR,
                                        language = preferencesManager.getLanguage()
                                    ),

                                    )
                            )
                        }
                        liveData?.postValue(marital)
                    }

                    is ApiError -> {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                message = message ?: "",
                                action = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    }

                    is NoNetwork -> {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                message = R.string.no_internet_error_key,
                                action = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Picks the translation for the app language; translations decides the result for a null list.
     */
    fun getFinalString(stringList: List<TranslationModel>?): String? {
        return stringList.translations(
            preferencesManager.getLanguage()
        )
    }

    /**
     * Loads the terms for a refNumber from the grouping or extension endpoint chosen by
     * selectedLoanEnum, then at once loads the details for the longest term. The loader is not
     * turned on here; failures turn it off and post to termRocketLineCombine.
     */
    fun getGroupingTerms(refNumber: String) {
                        viewModelScope.launch {
                            (if (selectedLoanEnum == BankingLoanEnum.COMBINE) {
                                loanRepo.getGroupingTerms(refNumber)
                            } else
                                loanRepo.getExtensionTerms(refNumber))
                                .run {
                                    when (this) {
                                        is ApiSuccess -> {
                                            if (data.opCode == 0) {
                                                // Example: payment type 2 entries with months 6, 12
                                                // and 24 give maxMonth 24 and paymentType 2. Without
                                                // such an entry the details call gets 0 and null.
                                                var maxMonth = 0

                                                var paymentType: Int? = null
                                                // Longest month term among the entries with payment type 2
                                                data.result.rocketLineDates?.forEach {
                                                    if (it.paymentType == 2) {
                                                        it.datesList?.forEach { date ->
                                                            if (maxMonth < (date.month?.toInt() ?: 0)) {
                                                                maxMonth = date.month?.toInt() ?: 0
                                                            }
                                                        }
                                                        paymentType = it.paymentType
                                                    }
                                                }
                                                currentLoan = data.result
                                                // The slider starts on the last date of the first
                                                // entry: three dates give index 2, and no dates give
                                                // null.
                                                loanSliderValue =
                                                    currentLoan?.rocketLineDates?.getOrNull(0)?.datesList?.lastIndex
                                                getGroupingTermsDetails(
                                                    refNumber = refNumber,
                                                    maxMonth,
                                                    paymentType
                                                )
                                            } else {
                                                loaderState.postValue(false)
                                                termRocketLineCombine.postValue(
                                                    IdramError(
                                                        IdramErrorModel(
                                                            message = data.opDesc
                                                                ?: "",
                                                            action = IdramErrorEnum.BACKEND_ERROR
                                                        )
                                                    )
                                                )
                                            }
                                        }

                                        is ApiError -> {
                                            loaderState.postValue(false)
                                            termRocketLineCombine.postValue(
                                                IdramError(
                                                    IdramErrorModel(
                                                        message = message ?: "",
                                                        action = IdramErrorEnum.API_ERROR
                                                    )
                                                )
                                            )
                                        }

                                        is NoNetwork -> {
                                            loaderState.postValue(false)
                                            termRocketLineCombine.postValue(
                                                IdramError(
                                                    IdramErrorModel(
                                                        message = R.string.no_internet_error_key,
                                                        action = IdramErrorEnum.LOCAL_ERROR
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                        }
                    }


    /**
     * Loads the payment details for one duration. Success copies the duration, rate, loan amount,
     * application type and payment type into the document request, and keeps the first entry as
     * currentLoanDetails. With isUpdate the slider position is committed and the entry goes to
     * updateTermRocketLineCombine. Otherwise it goes to termRocketLineCombine as a success, and an
     * empty list posts nothing.
     */
    fun getGroupingTermsDetails(
        refNumber: String,
        duration: Int,
        paymentType: Int?,
        isUpdate: Boolean = false,
        sliderValue: Int = 0
    ) {
        // Stored before the call, so the ref number is kept even if the call fails.
        currentLoanRefNumber = refNumber
        viewModelScope.launch {
            val apiRequest = if (selectedLoanEnum == BankingLoanEnum.COMBINE)
                loanRepo.getGroupTermsDetails(refNumber, duration)
            else
                loanRepo.getExtensionTermsDetails(refNumber, duration)
            when (apiRequest) {
                is ApiSuccess -> {
                    // The result is cast to the common response model because the variable holds
                    // the outcome of one of two endpoints.
                    val apiResult = apiRequest.data as IdramResponseModel<*>
                    if (apiResult.opCode == 0) {
                        loaderState.postValue(false)
                        currentLoanDetails = (apiResult.result as List<LoanGroupDetailsModel>).getOrNull(0)

                        (apiResult.result as List<LoanGroupDetailsModel>).getOrNull(0)?.let {
                            rocketLineDocumentRequestModel.duration = duration.toString()
                            rocketLineDocumentRequestModel.interestRate =
                                it.responsePayment.annualInterestRate
                            rocketLineDocumentRequestModel.amount = currentLoan?.amount ?: ""
                            rocketLineDocumentRequestModel.applicationType = it.applicationType
                            rocketLineDocumentRequestModel.payentType = paymentType
                        }

                        if (isUpdate) {
                            loanSliderValue = sliderValue
                            updateTermRocketLineCombine.postValue((apiResult.result as List<LoanGroupDetailsModel>).getOrNull(0))
                        } else
                            (apiResult.result as List<LoanGroupDetailsModel>).getOrNull(0)?.let {
                                termRocketLineCombine.postValue(
                                    IdramSuccess(it)
                                )
                            }

                    } else {
                        // Posting the last accepted index lets the slider move back, for example
                        // to the 5 it held before the user moved it to 3.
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
     * Branch list page in the app language. Only the Armenian page has no language segment in its
     * path.
     */
    val idBankBranches: String
        get() = when (preferencesManager.getLanguage()) {
            AppLanguage.ENGLISH -> {
                "https://lender.example/en/information/about/branches-and-atms/"
            }
            AppLanguage.ARMENIAN -> {
                "https://lender.example/information/about/branches-and-atms/"
            }
            AppLanguage.RUSSIAN -> {
                "https://lender.example/ru/information/about/branches-and-atms/"
            }
        }
    val language: AppLanguage
        get() = preferencesManager.getLanguage()


    /**
     * Commission text for the combined amount. currentLoan's amount with commas removed (0.0 when
     * unparsable) selects the first commission whose rangeFrom and rangeTo enclose it, both ends
     * included. Type 0 gives the value followed by " %", so 1.5 gives "1.5 %". Type 1, any other
     * type or no match gives an empty string.
     */
    fun getLoanCommissionInfo(): String {
        val amount = currentLoan?.amount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val currency = currentLoanDetails?.currencyCode
        val commissionList = rocketLineTermsInfo?.commissions ?: listOf()
        // Commission entry whose range contains the loan amount
        val commissionModel =
            commissionList.firstOrNull { amount >= it.rangeFrom && amount <= it.rangeTo }
        var commissionString = ""
        if (!TextUtils.isEmpty(commissionModel?.commissionCurrency))
            commissionModel?.commissionCurrency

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

    /**
     * Downloads the essential conditions leaflet for rocketLineDocumentRequestModel. It uses the
     * loan endpoint when applyLoanType is LOAN and the other endpoint otherwise. On success the
     * whole body is read into a string and posted to openWebPageLiveData as HTML.
     */
    fun getLoanLeaflet() {
        documentLoaderResource = R.string.loan_individual_leaflet_is_being_proceeded_key
        documentLoaderState.postValue(true)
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
                            urlType = WebViewUrlType.HTML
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


    /**
     * Same pattern as getLoanLeaflet for the offer document, with its own loader text, endpoints
     * and failure message.
     */
    fun getLoanOfferta() {
        documentLoaderResource = R.string.loan_offerta_is_being_proceeded_key
        documentLoaderState.postValue(true)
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
                            urlType = WebViewUrlType.HTML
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

    /**
     * Loads the availability of each loan product. opCode 0 posts the list as a success, and other
     * codes post the server description.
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
                                action = IdramErrorEnum.API_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getLoanProductsAccessibilityLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val response =
                        (result.data as IdramResponseModel<List<LoanProductsAccessibilityResponseModel>>)
                    if (response.opCode == 0) {
                        getLoanProductsAccessibilityLiveData.postValue(IdramSuccess(response.result))
                    } else {
                        getLoanProductsAccessibilityLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = response.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Passes the caller's own loader LiveData, which shadows the view model's loaderState here, to
     * loadLoanProductsInfo together with the product key.
     */
    fun getLoanProductsInfo(
        type: String,
        needToOpenRocketDialog: Boolean,
        loaderState: MutableLiveData<Boolean>
    ) {
        val map = hashMapOf<String, Any>("productKey" to type)
        viewModelScope.launch {
            loadLoanProductsInfo(this@LoanViewModel, loaderState, map, needToOpenRocketDialog)
        }
    }

    /**
     * Title resource chosen by flow, then the translated terms title (null when no terms are
     * loaded) and the terms text (empty then).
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
     * ROCKET_LOAN offers get their subtitle without a logo; other offers get theirs with the
     * current offer's logo.
     */
    fun getLoanTitleAndLogo(): Pair<Any, String?> {
        return if (isRocketLoan()) {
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
     * Resets the updated details and the selection, then starts the flow chosen by
     * selectedLoanEnum. EXTEND starts a fresh extension for currentLoanForExtension, with an empty
     * id when none is set. COMBINE loads the loans that can be combined.
     */
    fun getLoansByType() {
        updateTermRocketLineCombine.postValue(null)
        selectedCombineLoans.clear()
        when (selectedLoanEnum) {
            BankingLoanEnum.EXTEND -> {
                initRocketLineExtension(currentLoanForExtension?.id ?: "", false)
            }
            BankingLoanEnum.COMBINE -> {
                getCombineRocketLoans()
            }
        }
    }

    /**
     * Restricted products use the error and warning colours with the disabled text; others use the
     * success and error colours with the enabled text.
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
     * Loads the extension terms, translates title and text and stores them. It switches
     * selectedLoanEnum to EXTEND before posting success, so every later combine or extend call
     * uses the extension endpoints.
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
                                action = IdramErrorEnum.API_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLineExtensionResult.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val res = (result.data as IdramResponseModel<RocketLineTermsInfo>)
                    if (res.opCode == 0) {
                        res.result.finalTitle = getTranslation(
                            res.result.termsTitle,
                            preferencesManager.getLanguage()
                        ) ?: ""
                        res.result.finalText = getTranslation(
                            res.result.termsText,
                            preferencesManager.getLanguage()
                        ) ?: ""
                        rocketLineTermsInfo = res.result
                        selectedLoanEnum = BankingLoanEnum.EXTEND
                        rocketLineExtensionResult.postValue(IdramSuccess(needToOpenRocketDialog))
                    } else {
                        rocketLineExtensionResult.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = res.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * COMBINE counterpart of getRocketLineExtensionInfo; it posts the whole response as the
     * success value.
     */
    fun getRocketLineGroupingInfo() {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.getRocketLineGroupingInfo()) {
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLineGroupingInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLineGroupingInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = am.idram.library.R.string.no_internet_error_key,
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val res = (result.data as IdramResponseModel<RocketLineTermsInfo>)
                    if (res.opCode == 0) {
                        selectedLoanEnum = BankingLoanEnum.COMBINE
                        rocketLineTermsInfo = res.result
                        res.result.finalTitle = getTranslation(
                            res.result.termsTitle,
                            preferencesManager.getLanguage()
                        ) ?: ""
                        res.result.finalText = getTranslation(
                            res.result.termsText,
                            preferencesManager.getLanguage()
                        ) ?: ""
                        rocketLineGroupingInfoLiveData.postValue(IdramSuccess(res))
                    } else {
                        rocketLineGroupingInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = res.opDesc ?: "",
                                )
                            )
                        )
                    }
                }
            }
        }
    }


    //endregion

    //region functions

    //region LOAN PRODUCT SELECTION

    override fun onCleared() {
        // The socket is closed before the base class clears the view model.
        hubConnection?.close()
        hubConnection = null
        super.onCleared()
    }

    /**
     * Selecting an offer drops any socket left from an earlier sign attempt and resets its flag,
     * then applies the offer. It asks for personal data when needSendPersonalData is true, and
     * goes straight to option data when it is false or null.
     */
    fun onLoanItemSelect(item: ApplyLoanInfoResponseModel) {
        isCosmoSocketConnected = false
        hubConnection?.close()
        hubConnection = null
        setLoanInfo(item)
        when (item.needSendPersonalData) {
            true -> getLoanPersonalData()
            else -> getLoanOptionData()
        }
    }

    fun onSignButtonClick(commissionAccount: String, duration: Int, message: String, effRate:String) {
        // The sign data is stored at once, with effRate appended to message without a separator.
        // Several clicks within 200 ms are handled once, and signLoanData then holds the data of
        // the last click.
        updateSignData(commissionAccount, duration, message = "$message$effRate")
          _clickFlow.tryEmit(Unit)
    }

    /**
     * Builds the text and links for one application checkbox. FIRST links to the leaflet and
     * SECOND to the offer, both through action classes that hold this view model.
     */
    fun getRocketLoanCheckboxText(context: Context, checkboxType: RocketLoanCheckboxEnum): Pair<List<SpannableText>, String>{
        return when (checkboxType){
            RocketLoanCheckboxEnum.FIRST ->{
                val result = mutableListOf<SpannableText>()
                result.add(SpannableText(spannableKey = context.resources.getResourceEntryName(R.string.the_individual_sheet_of_essential_conditions_key),
                    isClickable = true, spanStyle = SpanStyle(
                        textDecoration = TextDecoration.Underline, color = Color(context.resources.getColor(R.color.link)),
                        fontWeight = FontWeight.Normal
                    ), listener = {
                        RocketLoanLeafletAction(this@LoanViewModel).invoke()
                    }))
                result to context.getString(R.string.the_individual_sheet_info_text_key)
            }
            RocketLoanCheckboxEnum.SECOND ->{
                val result = mutableListOf<SpannableText>()
                result.add(SpannableText(spannableKey = context.resources.getResourceEntryName(R.string.loan_provision_offer_key),
                    isClickable = true, spanStyle = SpanStyle(
                        textDecoration = TextDecoration.Underline, color = Color(context.resources.getColor(R.color.link)),
                        fontWeight = FontWeight.Normal
                    ), listener = {
                        RocketLoanOfferAction(this@LoanViewModel).invoke()
                    }))
                // When CES info has been posted, a bold grey, non-clickable span for the unblocked
                // amount is added, and the text that mentions it is used instead.
                val infoText = if (userCesInfoLiveData.value != null){
                    result.add(SpannableText(spannableKey = context.resources.getResourceEntryName(R.string.unblocked_amount_key),
                        isClickable = true, spanStyle = SpanStyle(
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
     * Hands the template, the base address with API and the app language to getFullUrl.
     */
    fun getUrl(url: String): String {
        return getFullUrl(networkSystemManager.getAppBaseUrlWithApi(), url, preferencesManager.getLanguage())
    }

    /**
     * Retry of the init for the current flow. Both branches pass isFromError true, so the last
     * request is resent with ignoreSpecial set, and a null selection keeps the loans already
     * chosen.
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
        // Starts combining the given loans. A non-null list replaces selectedCombineLoans, and its
        // agreement ids, with null ids turned into empty strings, form a fresh request. A retry
        // reuses the last request with ignoreSpecial set. opCode 314 posts COMBINE_INFO_ERROR and
        // other codes post the backend description.
        updateTermRocketLineCombine.postValue(null)
        if (selectedLoans != null) {
            selectedCombineLoans = selectedLoans.toMutableStateList()
        }
        loaderState.postValue(true)

        val agreements = arrayListOf<String>()

        // map is used only for its side effect of filling agreements.
        selectedLoans?.map { agreements.add(it.agreementId ?: "") }

        if (isFromError) {
            loanGroupInitRequest.ignoreSpecial = true
        } else {
            loanGroupInitRequest =
                LoanGroupInitRequest(false, agreements)
        }


        viewModelScope.launch {
            when (val result = loanRepo.initRocketLineGrouping(loanGroupInitRequest)) {
                is NoNetwork -> {
                    loaderState.postValue(false)
                    initRocketLineCombine.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    when (result.data.opCode) {
                        314 -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.COMBINE_INFO_ERROR,
                                        message = result.data.opDesc ?: ""
                                    )
                                )
                            )
                        }

                        // the grouping goes on over the socket: the loader stays and the ref number and context are passed on
                        272 -> {
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.SOCKET_CONNECTION,
                                        message = result.data.result.refNumber,
                                        additionalMessage = result.data.result.context
                                    )
                                )
                            )
                        }

                        else -> {
                            loaderState.postValue(false)
                            initRocketLineCombine.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.BACKEND_ERROR,
                                        message = result.data.opDesc ?: ""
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
                                action = IdramErrorEnum.API_ERROR,
                                message = result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }



    /**
     * Restriction flag of the first ROCKET_LINE entry. A null list, or no such entry, counts as
     * restricted.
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
     * Same rule for the ROCKET_LINE_LIMIT_REVIEW entry.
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
     * True only for the ROCKET_LOAN product key, and false while no offer is selected.
     */
    fun isRocketLoan(): Boolean {
        return loanProcessInfo?.productKey == "ROCKET_LOAN"
    }


    /**
     * Plain substring checks anywhere in the address, so an address with ".pdf?x=1" matches too.
     */
    fun needToOpenInExternalBrowser(url: String): Boolean {
        return url.contains(".pdf") || url.contains(".html")
    }

    /**
     * Routes the text from the input dialog by request code. The same string serves as the PIN for
     * signing and for verification, and as the reason for deletion. Unknown codes are ignored.
     */
    fun onInputDialogResult(requesType: Int, pin: String) {
        when (requesType) {
            SIGN_ROCKET_LOAN_REQUEST_CODE -> signRocketLoan(pin)
            LOAN_VERIFICATION_REQUEST_CODE -> getUserCesInfo(pin)
            DELETE_LOAN_PROCESS_REQUEST_CODE -> deleteLoanProcess(pin)
        }
    }

    /**
     * One chooser entry per sorting option, with the option's id as a string and its title
     * resource resolved through the context.
     */
    fun parseCombineSortingToChooserData(context: Context) =
        CombineLoanSortingEnum.entries.map {
            ChooserDataClass(
                id = it.id.toString(),
                title = context.getString(it.titleRes)
            )
        }


    /**
     * Stored under the same key that cesViewOpenType reads.
     */
    fun setCesViewOpenType(isOpen: Boolean) {
        preferencesManager.insert("bankingCesOpenType", isOpen)
    }

    /**
     * Defaults to true until a value has been stored.
     */
    val cesViewOpenType: Boolean
        get() = preferencesManager.sharedPreferences.getBoolean("bankingCesOpenType", true)

    /**
     * Sends the user's consent choices, with null names sent as empty strings. opCode 0 goes on to
     * getLoanOptionData with the loader still on, so the flow reaches the sign view.
     */
    fun setLoanPersonalDataConsent(consents: List<PersonalDataConsent>) {
        val modelList = arrayListOf<ConsentItemModel>()
        consents.forEach {
            modelList.add(ConsentItemModel(name = it.name.orEmpty(), isChecked = it.isChecked))
        }
        viewModelScope.launch {
            loaderState.postValue(true)
            val model = DataConsentRequestModel(consentItems = modelList)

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

    /**
     * Last step of combine or extend. It adds the PIN to the request from the last sign click and
     * sends it to the grouping or extension endpoint chosen by selectedLoanEnum. The PIN is set
     * before the coroutine reads the request.
     */
    fun signLoan(pin: String) {
        loaderState.postValue(true)
        signLoanData?.pin = pin
        viewModelScope.launch {
            val model = signLoanData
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
        // NEAREST_TERM and LOWEST_RATE sort the list as currently shown with their comparators.
        // The state list is replaced by a copy through setValue, so this must run on the main
        // thread.
        val data = combineLoansStateList.value
        when (CombineLoanSortingEnum.getFromId(sortingType)) {
            CombineLoanSortingEnum.DEFAULT -> {
                combineLoansLiveData.value?.loans.also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
            CombineLoanSortingEnum.NEAREST_TERM -> {
                data?.sortedWith(CombineLoanTermEndComparator()).also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
            CombineLoanSortingEnum.LOWEST_RATE -> {
                data?.sortedWith(CombineLoanRateComparator()).also {
                    combineLoansStateList.value = it?.toMutableStateList()
                }
            }
        }
    }

    /**
     * Sends loanParams with the PIN under "Pin". opCode 0 goes on to sendSms with the same PIN,
     * leaving the loader on.
     */
    fun updateClientInfo(pin: String) {
        viewModelScope.launch {
            loaderState.postValue(true)
            // The map is changed in place, so the PIN stays in loanParams after the call.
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
