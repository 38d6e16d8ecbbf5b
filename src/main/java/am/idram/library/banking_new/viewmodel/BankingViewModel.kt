package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.data.response_model.RequisitesResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.PreferencesManager

import android.content.Context

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.JsonObject

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val userRepo: UserRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel() {

    private val requisitesLivedata = MutableLiveData<IdramResult<RequisitesResponseModel>>()
    private val showSettingsLiveData = MutableLiveData<Boolean>()
    private val requisitePDFLiveData = MutableLiveData<IdramResult<ResponseBody>>()
    private val bankingMainLiveData = MutableLiveData<SnapshotStateList<BankingMainModel>>()
    /**
     * A linked map keeps sliders in the order their keys were first added. A null key is allowed
     * as its own entry.
     */
    private val bankingSlidersLiveData =
        linkedMapOf<Int?, MutableLiveData<IdramResult<List<StorySliderData>>>>()
    private val bankingSliderDetailsLiveData = MutableLiveData<IdramResult<StorySliderData>>()
    private val deleteBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    private val unblockBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    private val activateBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    private val selectedAccountLiveData = MutableLiveData<IdramResult<List<BankingAccountModel>>>()
    private val selectedDepositLiveData =
        MutableLiveData<IdramResult<List<BankDepositResponseModel>>>()
    private val selectedLoanLiveData = MutableLiveData<IdramResult<BankingLoanResponseModel>>()
    private val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()
    private val userLiveData = MutableLiveData<UserAccount>()
    private val setPaymentLimitLiveData = MutableLiveData<IdramResult<IdramResponseModel<String>>>()
    private val paymentLimitUpdateLiveData = MutableLiveData<Boolean>()
    private var attachLoanLiveData = MutableLiveData<BankingMainModel?>()
    private val orderCardsInfoResponseModel = MutableLiveData<IdramResult<JsonObject>>()
    private val blockReasonsLiveData = MutableLiveData<IdramResult<List<BlockBankCardInfoModel>>>()
    private val reasonChooserListLiveData = MutableLiveData<List<ChooserListDataModel>>()
    private val blockBankCardLiveData = MutableLiveData<IdramResult<Boolean>>()
    private val cardNotificationLiveData =
        MutableLiveData<IdramResult<CardNotificationItemModel>>()
    private val bankBranchesLiveData = MutableLiveData<IdramResult<List<BankBranchModel>>>()
    private val streetListLiveData = MutableLiveData<IdramResult<List<StreetModel>>>()
    private val cardCvv = MutableLiveData<IdramResult<String>>()
    private val setCardLiveData = MutableLiveData<IdramResult<Any>>()
    private val signAttachCardTermsLiveData = MutableLiveData<IdramResult<Any>>()
    private val paymentSourceByBindingIdLiveData =
        MutableLiveData<IdramResult<PaymentSource>>()
    private val attachCardByBindingIdLiveData =
        MutableLiveData<IdramResult<AttachCardModel>>()
    private val creditLineInfoLiveData =
        MutableLiveData<IdramResult<CreditLineInfoResponseModel>>()
    private val setCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()
    private val showNoNetworkLiveData = MutableLiveData<Int>()
    private val getStatement = MutableLiveData<IdramResult<ResponseBody>>()
    private val sentStatementToEmail = MutableLiveData<IdramResult<String>>()
    private val blockCardDialogState = MutableLiveData<Boolean>()
    private val bondsLiveData = MutableLiveData<List<BankingBondsResponseModel>>()
    private val navigateToBankingInnerViewLiveData = MutableLiveData<Boolean>()
    private val getDataForGooglePayLiveData = MutableLiveData<IdramResult<GooglePayInfoModel>>()
    private val updateCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()
    private val showCardNotificationSignView = MutableLiveData<Boolean>()
    private val removeAliasLiveData = MutableLiveData<IdramResult<Boolean>>()
    private val userCesInfoLiveData = MutableLiveData<CESResponseModel>()
    private var overdueLoansLiveData =
        MutableLiveData<IdramResult<List<BankingLoanResponseModel>>?>()

    private val popBackStackLiveData = MutableLiveData<Boolean>()

    @Volatile
    var bankingData: MutableList<BankingMainModel> = mutableListOf()

    /**
     * Read once when the view model is created. Later changes to the stored visibility are not
     * picked up here.
     */
    private var innerViewBalanceState: Boolean = isBalanceVisible()

    private var userAccountId: String? = null
    private var selectedBlockReasonId: Int? = null
    private var selectedAttachCard: AttachCardModel? = null
    private var selectedBankCard: BankCardModel? = null

    private var selectedCardNotificationSettings: CardNotificationSettings? = null
    private var accountId: String? = null
    private var isFromHomePgae = false

    private var bankingSectionsList: MutableList<BankingSectionModel> = mutableListOf()
    private var selectedSectionData: BankingSectionModel? = null

    private var rocketLineTermsInfo: RocketLineTermsInfo? = null

    private var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()

    /**
     * COMBINE is the loan mode until another one is selected.
     */
    private var selectedLoanEnum = BankingLoanEnum.COMBINE
    private var selectedCombineLoans = mutableStateListOf<CombineLoanModel>()
    /**
     * Starts at 0 rather than null, so the slider has a defined value before the user moves it.
     */
    private var loanSliderValue: Int? = 0

    private var bankingModel: BankingModel? = null

    private var sectionToUpdate: BankingSectionType? = null

    private var showWebView = MutableLiveData<Boolean>()

    private val signLoanMessageLiveData = MutableLiveData<Pair<String,String>>()

    /**
     * The one extra buffer slot lets tryEmit succeed while a collector is still handling the
     * previous click. With no replay, a click emitted while nobody collects is dropped.
     */
    private val _clickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val clickFlow: SharedFlow<Unit> = _clickFlow.asSharedFlow()

    private suspend fun checkBankCardGooglePayStatus(
        bankCardList: List<BankCardModel>, context: Context
    ): List<BankCardModel> {
        // Each card's lookup is awaited before the next one starts, so cards are checked one after
        // another and the returned list keeps the input order.
        return coroutineScope {
            bankCardList.map { bankCardModel ->
                val list = async {
                    // A card without a pan is looked up with an empty string instead of being
                    // skipped.
                    val isInWallet = isCardInGooglePay(
                        bankCardModel.pan ?: "", lifecycleOwner = this@BankingViewModel, context
                    )
                    // A null wallet answer counts as not provisioned. The input model is left as
                    // is and a copy carries the flag.
                    bankCardModel.copy(isPushProvisioned = isInWallet ?: false)
                }
                list.await()
            }
        }
    }

    // Reloads one account and replaces its entry in the selected slider data.
    private fun getAccountDetails(accountId: String, context: Context) {
        // Shown before the launch so the loader is visible before the request starts.
        getLoaderState().postValue(true)
        viewModelScope.launch {
            val result = bankingRepo.getAccountDetails(accountId)
            // The loader is cleared before the result is inspected, so it is hidden on every
            // outcome, including errors and no network.
            getLoaderState().postValue(false)
            when (result) {
                is ApiError -> {
                    getSelectedAccountLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    // The no-network case posts a string resource key instead of server text, so
                    // the screen resolves the message locally.
                    getSelectedAccountLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // An opCode of 0 is treated as success. Any other code becomes an error
                    // carrying the server's opDesc, or an empty text when that is null.
                    if (result.data.opCode == 0) {
                        getSelectedAccountLiveData().postValue(IdramSuccess(result.data.result))
                        // Only the first returned account refreshes the slider. An empty result
                        // still posts success but leaves the slider as it was.
                        result.data.result.firstOrNull()?.let { account ->
                            val item = parseAccountToBankingSliderData(account, context)

                            // Only the entry whose id matches is swapped. With no match the list
                            // is reposted unchanged, and with no list yet the posted value is
                            // null.
                            getSelectedSliderData().postValue(getSelectedSliderData().value?.map {
                                if (it.id == item.id) item else it
                            }?.toMutableList())
                        }
                    } else {
                        getSelectedAccountLiveData().postValue(
                            IdramError(
                                IdramErrorModel(
                                    opDesc = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
