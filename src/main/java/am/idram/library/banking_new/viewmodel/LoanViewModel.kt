package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupInitRequest
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.SignLoanRequestModel
import am.idram.library.banking_new.data.SignLoanResponseModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.request_model.CalculateLoanInfoRequestModel
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.request_model.LoanDataRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.ApplyLoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.ApplyLoanPaymentInfoModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.banking_new.data.response_model.LoanInfoResponseModel
import am.idram.library.banking_new.data.response_model.LoanPersonalDataResponseModel
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.data.response_model.LoanRestrictionAccesses
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.banking_new.util.RocketLoanHelper
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.microsoft.signalr.HubConnection
import java.util.HashMap

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager,
    private var networkSystemManager: NetworkSystemManager,

    ) : BaseViewModel() {

    var applyLoanInfo: LoanInfoResponseModel? = null
    private var applyLoanType: ApplyLoanType? = null
    private var clientInfo: ApplyLoanClientInfo? = null
    private var currentJob: Job? = null
    private var currentLoan: LoanGroupResponceModel? = null
    private var currentLoanDetails: LoanGroupDetailsModel? = null
    private var currentLoanForExtension: BankingLoanResponseModel? = null
    private var currentLoanProcessId: String? = null
    private var currentLoanRefNumber: String? = null
    private var hubConnection: HubConnection? = null
    private var loanHelper: RocketLoanHelper? = null
    private var loanPersonalInfo: LoanPersonalDataResponseModel? = null
    private var loanProcessInfo: ApplyLoanInfoResponseModel? = null
    private var loanRestrictionAccessesModel: LoanRestrictionAccesses? = null
    private var rocketLineTermsInfo: RocketLineTermsInfo? = null
    private var selectedLoanRestrictionModel: LoanProductsAccessibilityResponseModel? = null
    private var signLoanData: SignLoanRequestModel? = null
    private var userPhoneNumber: String? = null

    private val signLoanMessageLiveData = MutableLiveData<Pair<String, String>>()
    private val termRocketLineCombine = MutableLiveData<IdramResult<LoanGroupDetailsModel>>()

    private val signLoanLiveData = MutableLiveData<IdramResult<SignLoanResponseModel>>()

    private val martialList = MutableLiveData<List<ChooserDataClass>>()
    private val educationList = MutableLiveData<List<ChooserDataClass>>()

    private val rocketLineExtensionResult = MutableLiveData<IdramResult<Boolean>>()


    private val updateTermRocketLineCombine = MutableLiveData<LoanGroupDetailsModel>()
    private val loanOffertaLiveData = MutableLiveData<IdramResult<String>>()

    private val loanLeafletLiveData = MutableLiveData<IdramResult<String>>()

    private var openWebPageLiveData = MutableLiveData<WebViewDataClass>()

    private val initRocketLineCombine = MutableLiveData<IdramResult<String>>()

    private val combineRocketResponseLiveData = MutableLiveData<IdramResult<CombineRocketResponseModel>>()

    private val combineLoansStateList = MutableLiveData<SnapshotStateList<CombineLoanModel>>()
    private val combineLoansLiveDate = MutableLiveData<CombineRocketResponseModel>()
    private val rocketLineGroupingInfoLiveData = MutableLiveData<IdramResult<IdramResponseModel<RocketLineTermsInfo>>>()

    private var loanSliderValueLiveData = MutableLiveData<Int>()

    private var showCombineTermsLoansView = MutableLiveData<Boolean>()

    private val openAddNewRocketLoanFlow = MutableLiveData<Boolean>()
    private var showWebView = MutableLiveData<Boolean>()

    private val loanPaymentInfo = MutableLiveData<ApplyLoanPaymentInfoModel>()
    private val loanAmountLiveData = MutableLiveData<String>()
    private val durationLiveData = MutableLiveData<String>()

    private val signLoanResponseLiveData = MutableLiveData<IdramResult<String>>()

    private val userCesInfoLiveData = MutableLiveData<CESResponseModel>()
    private val rocketLoanNavigationLivedata = MutableLiveData<String>()

    private val rocketLoanErrorLiveData = MutableLiveData<IdramErrorModel>()

    private val requestAuthLiveData = MutableLiveData<Int>()

    private var getLoanProductsAccessibilityLiveData = MutableLiveData<IdramResult<List<LoanProductsAccessibilityResponseModel>>>()
    private val disableLoanProductLiveData = MutableLiveData<IdramResult<DisableLoanProductResponse>>()
    private val loanInfoLiveData = MutableLiveData<List<LoanInfoResponseModel>>()
    private val documentLoaderState = MutableLiveData<Boolean>()

    /**
     * One buffered slot lets a non-suspending tryEmit from a click handler succeed while the
     * collector is still waiting out the debounce.
     */
    private val _clickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Starts at 0 rather than null, so readers see a zero slider until a value is set.
     */
    private var loanSliderValue: Int? = 0

    /**
     * Volatile because the socket state can be written from callbacks off the main thread and read
     * from coroutines in viewModelScope.
     */
    @Volatile
    private var isCosmoSocketConnected: Boolean = false

    private val clickFlow: SharedFlow<Unit> = _clickFlow.asSharedFlow()

    private var loanGroupInitRequest = LoanGroupInitRequest()
    private val loanPaymentInfoRequestModel = CalculateLoanInfoRequestModel()
    private var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()
    /**
     * A snapshot list, so Compose recomposes when combine loans are added or removed.
     */
    private var selectedCombineLoans: SnapshotStateList<CombineLoanModel> = mutableStateListOf()
    /**
     * COMBINE is the product assumed until another loan type is selected.
     */
    private var selectedLoanEnum: BankingLoanEnum = BankingLoanEnum.COMBINE
    private var loanDataRequestModel = LoanDataRequestModel()
    private var loanOfferList: List<ApplyLoanInfoResponseModel> = emptyList()
    private var loanParams = HashMap<String, Any>()
    private var consentList: List<ConsentItemModel> = emptyList()
    /**
     * The loader text defaults to the offer document message until another document sets its own.
     */
    private var documentLoaderResource: Int = R.string.loan_offerta_is_being_proceeded_key

    init {
        // Clicks are handled only after they settle for 200 ms
        viewModelScope.launch {
            clickFlow.debounce(200L).collect {
            }
        }
    }

    /**
     * Ends the current loan process on the server with the given reason. Missing process id or
     * offer key are sent as empty strings rather than skipping the call. Every outcome clears the
     * loader and reports through rocketLoanErrorLiveData.
     */
    private fun deleteLoanProcess(reason: String) {
        viewModelScope.launch {
            getLoaderState().postValue(true)
            // Each branch must hide the loader itself, so a new result type added here needs its
            // own postValue(false).
            when (val response = loanRepo.deleteLoanProcess(
                currentLoanProcessId ?: "",
                applyLoanInfo?.key ?: "",
                reason
            )) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(message = response.message ?: ""))

                }

                is ApiSuccess -> {
                    getLoaderState().postValue(false)
                    // opCode 0 is the only success code. Any other value is shown as a backend
                    // error using opDesc.
                    if (response.data.opCode == 0) {
                        // The socket and web view are torn down only if the socket was marked
                        // connected, so a process that never opened it just clears its id.
                        if (isCosmoSocketConnected) {
                            // The flag is cleared before closing, so other threads reading the
                            // volatile flag stop treating the connection as live while close runs.
                            isCosmoSocketConnected = false
                            hubConnection?.close()
                            showWebView.postValue(false)
                            openAddNewRocketLoanFlow.postValue(false)

                        }
                        // The id is dropped only on success. After a backend or network failure it
                        // is kept, so the same process can be deleted again.
                        currentLoanProcessId = null
                        // POP_ROCKET_LOAN carries no message. It tells the observer that the
                        // process ended, not that something failed.
                        rocketLoanErrorLiveData.postValue(IdramErrorModel(errorType = IdramErrorEnum.POP_ROCKET_LOAN))
                    } else {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorType = IdramErrorEnum.BACKEND_ERROR,
                                message = response.data.opDesc ?: ""
                            )
                        )

                    }
                }

                is NoNetwork -> {
                    getLoaderState().postValue(false)
                    // Here the message is a string resource id rather than text, unlike the
                    // backend branches.
                    rocketLoanErrorLiveData.postValue(
                        IdramErrorModel(
                            errorType = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                }
            }
        }
    }

}
