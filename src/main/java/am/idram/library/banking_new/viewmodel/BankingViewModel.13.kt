package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingSectionConfigModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.util.formatToDecimal
import am.idram.library.util.PreferencesManager

import android.app.Application
import android.content.Context
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class BankingViewModel(
    application: Application,
    val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel(application) {

    var sectionToUpdate: BankingSectionType? = null
        private set

    var selectedAttachCard: AttachCardModel? = null

    var selectedBankCard: BankCardModel? = null

    var selectedBlockReasonId: Int? = null

    var selectedCardNotificationSettings: CardNotificationSettings? = null

    var selectedSectionData: BankingSectionModel? = null

    val showSettingsLiveData = MutableLiveData<Boolean>()

    val unblockBankCardLiveData = MutableLiveData<IdramResult<Any>>()

    val selectedAccountLiveData = MutableLiveData<IdramResult<List<BankingAccountModel>>>()

    val selectedDepositLiveData = MutableLiveData<IdramResult<List<BankDepositResponseModel>>>()

    val selectedLoanLiveData = MutableLiveData<IdramResult<BankingLoanResponseModel>>()

    val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()

    val setPaymentLimitLiveData = MutableLiveData<IdramResult<IdramResponseModel<String>>>()

    val streetListLiveData = MutableLiveData<IdramResult<List<StreetModel>>>()

    val setCardLiveData = MutableLiveData<IdramResult<Any>>()

    val signAttachCardTermsLiveData = MutableLiveData<IdramResult<Any>>()

    val setCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()

    val showNoNetworkLiveData = MutableLiveData<Int>()

    val sentStatementToEmail = MutableLiveData<IdramResult<String>>()

    val updateCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()

    val showCardNotificationSignView = MutableLiveData<Boolean>()

    lateinit var selectedLoanEnum: BankingLoanEnum

    var selectedCombineLoans: SnapshotStateList<CombineLoanModel> = mutableStateListOf()

    var showWebView = MutableLiveData<Boolean>()

    val signLoanMessageLiveData = MutableLiveData<Pair<String, String>>()

    private lateinit var bankingSectionsList: List<BankingSectionModel>

    // The saved section order wins; the default section list is the fallback.
    fun getSectionPosition(sectionType: BankingSectionType): Int? {
        // An empty or missing "bankingSectionModel" entry makes Gson return null, so the lookup
        // falls through to the default list. That fallback reads the lateinit bankingSectionsList,
        // which must be assigned by then or the read throws.
        val sectionConfigs = Gson().fromJson(
            preferencesManager.getSharedPreferences()
                .getString("bankingSectionModel", ""),
            Array<BankingSectionConfigModel>::class.java
        )
        // Saved configs store the section type as the enum's name string, so matching uses
        // sectionType.name rather than the enum value.
        return sectionConfigs?.find { it.sectionType == sectionType.name }?.position
            ?: bankingSectionsList.find { it.sectionType == sectionType }?.position
    }

    fun getSectionsExpandState(): List<Pair<String, BankingExpandStateEnum>> {
        // With no saved config the result is an empty list. If several saved entries share a
        // sectionType, associate keeps only the last one.
        return Gson().fromJson(
            preferencesManager.getSharedPreferences()
                .getString("bankingSectionModel", ""),
            Array<BankingSectionConfigModel>::class.java
        )?.associate {
            it.sectionType to BankingExpandStateEnum.getFromType(
                it.expandedState
            )
        }?.toList() ?: emptyList()
    }

    fun getSliderItemData(sectionType: BankingSectionType?, context: Context, id: String) {
        // A null or unlisted section type loads nothing.
        when (sectionType) {
            BankingSectionType.SAVINGS -> {
                // Savings and current accounts share the same account-details request.
                getAccountDetails(id, context)
            }
            BankingSectionType.CURRENT_ACCOUNTS -> {
                getAccountDetails(id, context)
            }
            BankingSectionType.DEPOSITS -> {
                getDepositDetails(id, context)
            }
            BankingSectionType.CREDIT_LINE -> {
                getCreditLineDetails(id, context)
            }
            // Fast loans and combined loans both load through the loan-details request.
            BankingSectionType.FAST_LOAN, BankingSectionType.COMBINE_LOANS -> {
                getLoanDetails(id, context)
            }
            else -> {}
        }
    }

    val getStatement =
        MutableLiveData<IdramResult<ResponseBody>>()

    fun getStatements(params: HashMap<String, Any?>) {
        // Loading is posted before the coroutine starts, so observers see it before any result
        // arrives.
        getStatement.postValue(Loading())
        viewModelScope.launch {
            loaderState.postValue(true)

            when (val response = bankingRepo.getStatement(params)) {
                is ApiError -> {
                    // Every branch hides the loader before posting its result, so the loader is
                    // never left showing.
                    loaderState.postValue(false)
                    getStatement.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    // No-network is reported as a local error carrying a string resource key
                    // rather than a backend message.
                    getStatement.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Even a successful API call can carry a backend failure. Only opCode 0 counts
                    // as success, and any other code reports opDesc, or an empty message when
                    // opDesc is null.
                    val data =
                        response.data as IdramResponseModel<ResponseBody>
                    if (data.opCode == 0) {
                        getStatement.postValue(IdramSuccess(data.result))
                    } else {
                        getStatement.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    val userCesInfoLiveData = MutableLiveData<CESResponseModel?>()

    fun getUserCesInfo() {
        // When the flag is off or appConfig is null, nothing is posted and userCesInfoLiveData
        // keeps its previous value.
        if (appConfig?.isCesCheckedEnabled == true) {
            // Clears any earlier result so observers don't act on stale CES info while the request
            // runs.
            userCesInfoLiveData.postValue(null)
            viewModelScope.launch {
                when (val response = bankingRepo.getUserCESInfo()) {
                    is ApiSuccess -> {
                        val cesResponse = (response.data as IdramResponseModel<CESResponseModel>)
                        if(cesResponse.opCode == 0) {
                            val cesInfoModel = cesResponse.result
                            // Missing values become empty strings before parsing. For example, a
                            // cesInfo value of "150.5" and a valueCEDK of "100" give a diff of
                            // 50.5, so the model is posted.
                            val diff = (cesInfoModel.cesInfo?.value ?: "").formatToDecimal() -
                                    (cesInfoModel.valueCEDK ?: "").formatToDecimal()
                            // A zero or negative difference is treated the same as no CES info.
                            if (diff > 0.0) {
                                userCesInfoLiveData.postValue(cesInfoModel)
                            } else {
                                userCesInfoLiveData.postValue(null)
                            }
                        } else {
                            userCesInfoLiveData.postValue(null)
                        }
                    }
                    else -> {
                        userCesInfoLiveData.postValue(null)
                    }
                }
            }
        }
    }
}
