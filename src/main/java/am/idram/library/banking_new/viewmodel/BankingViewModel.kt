/*
 * Drives the banking screens. It loads each banking section, the inner detail sliders, card
 * actions and the Google Wallet state, and hands results to the views through LiveData fields.
 * Section loaders end in postBankingData or postRocketLineData. These find the section's index
 * through getSectionPosition and apply the change on the main thread through
 * applyBankingDataUpdate or applyRocketLineDataUpdate. Section order and expand state live as a
 * JSON array under the "bankingSectionModel" preference, written by saveBankingSectionPositions
 * and read by getBankingSections, getSectionPosition and the expand-state helpers.
 * getBankingSections or initDefaultPositions must fill bankingSectionsList before sections load,
 * because empty messages and positions are looked up there.
 */
package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserStatusEnum
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.banking_new.compose.view.getCardNumber
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionConfigModel
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.CardNotificationSettings
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.request_model.ValidateCardRequestModel
import am.idram.library.banking_new.data.response_model.AccountRequisitesResponseModel
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.data.response_model.BankDepositResponseModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.banking_new.data.response_model.GetCvvResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.data.response_model.RequisitesResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.data.response_model.StreetModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.group.data.response_model.IdramLoanResponseModel
import am.idram.library.group.data.response_model.MyLoanDetailModel
import am.idram.library.group.data.response_model.MyLoanModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.AttachCardResponceModel
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.BankCardStatusEnum
import am.idram.library.payment_screen.data.BankingAccountModel
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.getCurrencyByCode
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.stories.data.BankingStory
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.AppLanguage
import am.idram.library.util.BANKING_ISIN_LOGOS_URL
import am.idram.library.util.BANKING_JSON
import am.idram.library.util.PreferencesManager

import am.idram.library.util.asyncOnIO
import am.idram.library.util.formatToDecimal
import am.idram.library.util.formattedDateType
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getFormattedValue
import am.idram.library.util.getModelFromJsonAsObject
import am.idram.library.util.getTranslationByLanguage
import android.app.Application
import android.content.Context

import android.nfc.NfcAdapter
import android.os.Bundle
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.google.gson.JsonObject

import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Repositories, the preferences store and the analytics logger come in through the constructor.
 * bankingRepo is public while the others are private, so code outside the class can call the
 * repository directly. loaderState, used by most requests here to drive the shared progress
 * indicator, is inherited from BaseViewModel.
 */
class BankingViewModel(
    val bankingRepo: BankingRepo,
    private val userRepo: UserRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel() {

    /**
     * Holds the account requisites for the requisites screen. getRequisites posts Loading first,
     * then either a success whose requisiteList has already been numbered by parseRequisiteList,
     * or an error.
     */
    val requisitesLivedata = MutableLiveData<IdramResult<RequisitesResponseModel>>()
    val showSettingsLiveData = MutableLiveData<Boolean>()
    /**
     * Holds the raw response body of the requisite PDF; getRequisitePDF posts it unchanged on
     * success, with no opCode check.
     */
    val requisitePDFLiveData = MutableLiveData<IdramResult<ResponseBody>>()
    /**
     * Holds the ordered section models of the main banking screen. getBankingWholeData sets it to
     * the same list object that bankingData points at. getBankingMainDataItem, isRefreshing and
     * updateAttachCards read its current value, so they find nothing before that first load.
     */
    val bankingMainLiveData = MutableLiveData<SnapshotStateList<BankingMainModel>>()
    /**
     * Keeps one LiveData per slider type id, created on first request by getBankingSliderLiveData.
     * Being a linked map, it keeps ids in the order they were first asked for.
     */
    val bankingSlidersLiveData =
        linkedMapOf<Int?, MutableLiveData<IdramResult<List<StorySliderData>>>>()
    /**
     * Holds the detail of one story slider, posted by getBankingSliderDetails.
     */
    val bankingSliderDetailsLiveData = MutableLiveData<IdramResult<StorySliderData>>()
    val deleteBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    val unblockBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    val activateBankCardLiveData = MutableLiveData<IdramResult<Any>>()
    /**
     * Filled by getAccountDetails with the account list returned for one account id. Only the
     * first entry is also turned into slider data.
     */
    val selectedAccountLiveData = MutableLiveData<IdramResult<List<BankingAccountModel>>>()
    val selectedDepositLiveData =
        MutableLiveData<IdramResult<List<BankDepositResponseModel>>>()
    val selectedLoanLiveData = MutableLiveData<IdramResult<BankingLoanResponseModel>>()
    /**
     * Holds the items of the inner slider screen. parseBankingModelToSliderData fills it with a
     * whole section, and the detail loaders swap single items whose id matches.
     */
    val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()
    /**
     * Holds the user loaded by getBankingWholeData. rocketLineEnabled reads usePaymentLimit from
     * its current value, so it returns false until the user has loaded.
     */
    val userLiveData = MutableLiveData<UserAccount>()
    val setPaymentLimitLiveData = MutableLiveData<IdramResult<IdramResponseModel<String?>>>()
    /**
     * setUsePaymentLimit clears this before its request. On failure it receives the
     * usePaymentLimit flag stored on the user account, so a switch bound to it can return to the
     * stored state.
     */
    val paymentLimitUpdateLiveData = MutableLiveData<Boolean>()
    /**
     * getAttachedLoan posts a section model without data first and the loaded one afterwards.
     * Attached loans therefore bypass postBankingData.
     */
    var attachLoanLiveData = MutableLiveData<BankingMainModel?>()
    /**
     * Exposed only through getOrderCardsInfoResponseModel, so observers get it from that getter.
     */
    private val orderCardsInfoResponseModel = MutableLiveData<IdramResult<JsonObject>>()
    /**
     * Holds the raw block reasons from getBlockCardReasons; the same reasons also reach
     * reasonChooserListLiveData in chooser form.
     */
    val blockReasonsLiveData = MutableLiveData<IdramResult<List<BlockBankCardInfoModel>>>()
    /**
     * Holds the block reasons turned into unchecked chooser rows in the user's language, posted
     * before blockCardDialogState turns true.
     */
    val reasonChooserListLiveData = MutableLiveData<List<ChooserListDataModel>>()
    val blockBankCardLiveData = MutableLiveData<IdramResult<Boolean>>()
    val cardNotificationLiveData =
        MutableLiveData<IdramResult<CardNotificationItemModel>>()
    val bankBranchesLiveData = MutableLiveData<IdramResult<List<BankBranchModel>>>()
    val streetListLiveData = MutableLiveData<IdramResult<List<StreetModel>>>()
    /**
     * Holds the card CVV fetched by getCardCvv. On success the same value is also stored on the
     * card model passed in.
     */
    val cardCvv = MutableLiveData<IdramResult<String>>()
    val setCardLiveData = MutableLiveData<IdramResult<Any>>()
    val signAttachCardTermsLiveData = MutableLiveData<IdramResult<Any>>()
    val paymentSourceByBindingIdLiveData =
        MutableLiveData<IdramResult<PaymentSource>>()
    val attachCardByBindingIdLiveData =
        MutableLiveData<IdramResult<AttachCardModel>>()
    /**
     * Private, and written only through getCreditLineInfoLiveData, which hands out this same
     * instance to observers.
     */
    private val creditLineInfoLiveData =
        MutableLiveData<IdramResult<CreditLineInfoResponseModel>>()
    val setCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()
    /**
     * Receives the no-internet string resource id when getAllLoans or getRocketLoans find no
     * network, instead of making their request.
     */
    val showNoNetworkLiveData = MutableLiveData<Int>()
    val getStatement = MutableLiveData<IdramResult<ResponseBody>>()
    val sentStatementToEmail = MutableLiveData<IdramResult<String>>()
    /**
     * Set to true once block reasons arrive, after the chooser list has been posted.
     */
    val blockCardDialogState = MutableLiveData<Boolean>()
    /**
     * Holds the bond list that parseBankingModelToSliderData builds for BONDS. It is null when the
     * input is null or the JSON conversion fails.
     */
    val bondsLiveData = MutableLiveData<List<BankingBondsResponseModel>>()
    /**
     * Private, exposed by getNavigateToBankingInnerViewLiveData. parseBankingModelToSliderData
     * posts true to it on every call, after posting the slider items.
     */
    private val navigateToBankingInnerViewLiveData = MutableLiveData<Boolean>()
    val getDataForGooglePayLiveData = MutableLiveData<IdramResult<GooglePayInfoModel>>()
    val updateCardNotificationLiveData = MutableLiveData<IdramResult<Any>>()
    val showCardNotificationSignView = MutableLiveData<Boolean>()
    val removeAliasLiveData = MutableLiveData<IdramResult<Boolean>>()
    /**
     * null means there is nothing to show. getUserCesInfo posts null before its request and
     * whenever the response does not qualify.
     */
    val userCesInfoLiveData = MutableLiveData<CESResponseModel?>()
    /**
     * Holds the active loans of every type, each with its icon colour set, from getOverdueLoans.
     */
    var overdueLoansLiveData = MutableLiveData<IdramResult<List<BankingLoanResponseModel>>>()

    val popBackStackLiveData = MutableLiveData<Boolean>()

    @Volatile
    var bankingData: MutableList<BankingMainModel> = mutableListOf()

    /**
     * Read from the "bankingShowBalance" preference once, when the view model is built.
     * updateInnerDataBalanceInfo flips it in memory without writing it back.
     */
    var innerViewBalanceState: Boolean = isBalanceVisible()

    /**
     * Copied from the user data in getBankingWholeData. getWallet stamps it on the wallet item, so
     * a wallet loaded before the user data carries a null userId.
     */
    private var userAccountId: String? = null
    /**
     * The reason id that blockBankCard sends as a string, or an empty string when null. It is
     * cleared only after a successful block.
     */
    var selectedBlockReasonId: Int? = null
    var selectedAttachCard: AttachCardModel? = null
    /**
     * Set by getStableHardwareId when a card enters the wallet flow. blockBankCard sends this
     * card's number, or an empty string when it is null.
     */
    var selectedBankCard: BankCardModel? = null

    var selectedCardNotificationSettings: CardNotificationSettings? = null
    /**
     * Account whose alias removeAlias removes; null is sent as an empty string.
     */
    var accountId: String? = null
    var isFromHomePage = false

    /**
     * Enabled sections sorted by position. getBankingSections replaces it each time it runs, while
     * initDefaultPositions fills it only when it is still empty. getSectionEmptyMessage,
     * getSectionPosition, getBankingSection and getAttachedLoan search it, so while it is empty
     * they find nothing.
     */
    var bankingSectionsList: List<BankingSectionModel> = emptyList()
    var selectedSectionData: BankingSectionModel? = null

    var rocketLineTermsInfo: RocketLineTermsInfo? = null

    var rocketLineDocumentRequestModel = RocketLineOffertaRequestModel()

    var selectedLoanEnum = BankingLoanEnum.COMBINE
    var selectedCombineLoans = mutableStateListOf<CombineLoanModel>()
    var loanSliderValue: Int? = 0

    /**
     * Banking config parsed by getBankingSections. Its globalSliderId selects the banking screen's
     * own slider, so the no-argument slider helpers do nothing until it is set.
     */
    var bankingModel: BankingModel? = null

    /**
     * Section reloaded after removeAlias succeeds. If it is null, null is passed on to
     * getBankingDataBySection.
     */
    var sectionToUpdate: BankingSectionType? = null

    var showWebView = MutableLiveData<Boolean>()

    val signLoanMessageLiveData = MutableLiveData<Pair<String,String>>()

    /**
     * With extraBufferCapacity 1, one emission can wait while a collector is busy, and a further
     * tryEmit returns false until it is taken. With no collector at all, emissions are dropped.
     */
    private val _clickFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * Read-only view of the click flow for collectors.
     */
    val clickFlow: SharedFlow<Unit> = _clickFlow.asSharedFlow()

    /**
     * Returns copies of the cards with the wallet flag and the status text, colour and icon filled
     * in. A card is checked by isAttachedToGoogleWallet, then its fields are set on
     * bankCardModel.copy(). The surrounding coroutineScope returns only after every card's check
     * has completed.
     */
    private suspend fun checkBankCardGooglePayStatus(
        bankCardList: List<BankCardModel>, context: Context
    ): List<BankCardModel> {
        return coroutineScope {
            bankCardList.map { bankCardModel ->
                val list = async {
                    val isInWallet = isAttachedToGoogleWallet(context, bankCardModel)
                    // isAttachedToGoogleWallet answers null for cards that are not eligible for
                    // the wallet at all; that null is stored here as false.
                    bankCardModel.copy().apply { isGoogleWalletAttached = isInWallet ?: false; statusTextAndColor = getBankCardStatusTextAndColor(cardStatusEnum); statusIconColor = getBankCardStatusIconColor(cardStatusEnum) }
                }
                list.await()
            }
        }
    }

    // Reloads one account and replaces its entry in the selected slider data.
    private fun getAccountDetails(accountId: String, context: Context) {
        // The loader is shown before the coroutine starts and hidden as soon as the repository
        // call returns, before the result is examined.
        loaderState.postValue(true)
        viewModelScope.launch {
            val result = bankingRepo.getAccountDetails(accountId)
            loaderState.postValue(false)
            when (result) {
                is ApiError -> {
                    selectedAccountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    selectedAccountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // opCode 0 marks success. The whole returned list goes to
                    // selectedAccountLiveData, but only its first account is turned into slider
                    // data.
                    if (result.data.opCode == 0) {
                        selectedAccountLiveData.postValue(IdramSuccess(result.data.result))
                        result.data.result.firstOrNull()?.let { account ->
                            val item = parseAccountToBankingSliderData(account, context)

                            // Swaps the slider item whose id matches and keeps the rest in order.
                            // For example, items [a1, a2, a3] with a refreshed a2 become [a1, new
                            // a2, a3]. If selectedSliderData has no value yet, the map yields null
                            // and null is posted.
                            selectedSliderData.postValue(selectedSliderData.value?.map {
                                if (it.id == item.id) item else it
                            }?.toMutableList())
                        }
                    } else {
                        selectedAccountLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Continues the wallet flow once the active wallet id task completes. On success, the task
     * result is cast to the wallet id string and passed to getStableHardwareId on the given view
     * model. On failure, the exception is cast to ApiException and routed by its status code.
     */
    internal fun getActiveWalletIdResult(
        viewModel: BankingViewModel,
        tapAndPayClient: TapAndPayClient,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
        showCustomAlert: (alertIconData: Int) -> Unit,
        task: Task<*>
    ) {
        if (task.isSuccessful) {
            viewModel.getStableHardwareId(tapAndPayClient, task.result as String, card, showErrorAlert)
        } else {
            val resolvableApiException = task.exception as ApiException
            // 15002: Google Wallet is not available on the device
            if (resolvableApiException.statusCode == 15002) {
                showCustomAlert(R.string.google_wallet_missing_key)
            } else {
                showErrorAlert(resolvableApiException.message ?: "")
            }
        }
    }

    /**
     * Gives the string resource for a section's add button. getBankingInitialList stores it as
     * addItemToSectionTitleRes. Sections not listed, such as WALLET, BONDS, ROCKET_LINES or
     * ATTACHED_LOANS, get null.
     */
    fun getAddToSectionTitle(sectionType: BankingSectionType): Int? = when(sectionType) {
        BankingSectionType.CREDIT_LINES -> R.string.apply_for_credit_line_key
        BankingSectionType.DEPOSITS -> {
            R.string.open_a_deposit_key
        }
        BankingSectionType.LOANS -> R.string.apply_for_loan_key
        BankingSectionType.ACCOUNTS -> R.string.open_a_new_account_key
        BankingSectionType.ATTACHED_CARDS -> R.string.attach_new_card_key
        BankingSectionType.CARDS -> R.string.order_new_card_key
        else -> null
    }

    /**
     * Loads the client's accounts into the ACCOUNTS section. Accounts with category "19", or with
     * isOpen other than "1", are dropped. The rest get a localized name, and the first becomes
     * firstItem while the others form itemsList. When none remain, the section's empty message is
     * posted as BANKING_EMPTY_ERROR.
     */
    suspend fun getAccounts() {
        when (val response = bankingRepo.getClientAccountsMobile()) {
            is ApiSuccess<*> -> {
                // The response data is cast to the generic response model. If its result is not a
                // list, the safe cast below yields null and nothing is posted for the section.
                val json = response.data as IdramResponseModel<*>
                if (json.opCode == 0) {
                    (json.result as? List<BankingAccountModel>)?.let { models ->
                        val filteredModels = models.toMutableList()
                            .apply { removeAll { it.accountCategory == "19" || it.isOpen != "1" } }
                            .map {
                                // The name comes from the category-name translations in the app
                                // language. It is an empty string when no translation matches.
                                it.accountName = getLocalizedName(it.accountCategoryName?.translation)
                                it
                            }
                        if (filteredModels.isEmpty()) {
                            postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.BANKING_EMPTY_ERROR, getSectionEmptyMessage(BankingSectionType.ACCOUNTS))))
                        } else {
                            // removeAt(0) cannot fail here because the empty case was handled
                            // above. With accounts A, B, C, the item gets A as firstItem and [B,
                            // C] as itemsList.
                            postBankingData(BankingSectionType.ACCOUNTS, IdramSuccess(BankingItemModel(filteredModels.firstOrNull(), filteredModels.toMutableList().apply { removeAt(0) })))
                        }
                    }
                } else {
                    postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(message = json.opDesc ?: "")))
                }
            }

            is ApiError -> {
                postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
            }

            is NoNetwork -> {
                postBankingData(BankingSectionType.ACCOUNTS, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            }
        }
    }

    /**
     * Picks the tint for an attached card's status icon; verified cards get null. The when has no
     * else branch, so its three cases cover every BankCardStatusEnum value.
     */
    private fun getAttachCardIconColor(attachCardModel: AttachCardModel) =
        when (BankCardStatusEnum.getFromId(attachCardModel.cardVerificationType)) {
            BankCardStatusEnum.NOT_VERIFIED -> {
                R.color.warning
            }

            BankCardStatusEnum.VERIFIED -> {
                null
            }

            BankCardStatusEnum.INVALID -> {
                R.color.error
            }
        }

    /**
     * Pairs a label resource with a colour for an attached card's status. Verified cards get null,
     * so no label pair is stored for them.
     */
    private fun getAttachCardStatusAndColor(attachCardModel: AttachCardModel) =
        when (BankCardStatusEnum.getFromId(attachCardModel.cardVerificationType)) {
            BankCardStatusEnum.NOT_VERIFIED -> R.string.not_verified_key to R.color.neutral_4
            BankCardStatusEnum.VERIFIED -> null
            BankCardStatusEnum.INVALID -> R.string.invalid_key to R.color.error
        }

    /**
     * Loads bound cards into ATTACHED_CARDS from a raw JSON object. The object is handled only
     * when it has an "OpCode" key; otherwise nothing is posted and the section keeps its current
     * state. On opCode 0 the JSON is parsed again into AttachCardResponceModel, each card gets
     * display fields, and the first card is split from the rest.
     */
    suspend fun getAttachCards() {
        when (val response = paymentRepo.getAttachCardBind()) {
            is ApiSuccess<*> -> {
                (response.data as JsonObject).let { json ->
                    if (json.has("OpCode")) {
                        val opCode = json.get("OpCode").asInt
                        if (opCode == 0) {
                            Gson().fromJson(json.toString(), AttachCardResponceModel::class.java)?.let {
                                it.bankCards?.let { models ->
                                    if (models.isEmpty()) {
                                        postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.BANKING_EMPTY_ERROR, getSectionEmptyMessage(BankingSectionType.ATTACHED_CARDS))))
                                    } else {
                                        models.onEach { model ->
                                            model.cardNumber = getCardNumber(model.cardNumberTail, formattedDateType(date = model.expiry ?: "", dateInputType = "yyyy/MM", dateOutputType = "MM/yy"))
                                            model.notVerifiedStatusAndColor = getAttachCardStatusAndColor(model)
                                            model.notVerifiedIconColor = getAttachCardIconColor(model)
                                            // Status name and description are looked up in the
                                            // current app language; the raw fields stay untouched.
                                            model.localizedStatusName = getTranslation(model.statusName, preferencesManager.getLanguage())
                                            model.localizedStatusDescription = getTranslation(model.statusDescription, preferencesManager.getLanguage())
                                        }
                                        // The list is known to be non-empty here, so removing
                                        // index 0 leaves only the cards after the first.
                                        postBankingData(BankingSectionType.ATTACHED_CARDS, IdramSuccess(BankingItemModel(models.firstOrNull(), models.toMutableList().apply { removeAt(0) })))
                                    }
                                }
                            }
                        } else {
                            // A non-zero OpCode posts a plain error whose message is taken from
                            // the "opDesc" element of the JSON.
                            postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(message = json.get("opDesc") ?: "")))
                        }
                    }
                }
            }

            is ApiError -> {
                postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
            }

            is NoNetwork -> {
                postBankingData(BankingSectionType.ATTACHED_CARDS, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
            }
        }
    }

    /**
     * Loads attached loans into attachLoanLiveData instead of going through postBankingData. A
     * model with only the section data is posted first, so the view can show the section at once.
     * The loaded or failed model follows once the request returns.
     */
    fun getAttachedLoan() {
        // The full-screen loader is shown only when the layout is not a grid.
        // bankingSectionsList is lateinit, so reading it before assignment throws. If no
        // ATTACHED_LOANS section exists, nothing is posted or requested.
        val attachedLoansSection = bankingSectionsList.find { it.sectionType == BankingSectionType.ATTACHED_LOANS }
        if (attachedLoansSection != null) {
            loaderState.postValue(!isGridLayout())
            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection))
            viewModelScope.launch {
                when (val response = bankingRepo.getAttachedLoan()) {
                    is ApiSuccess<*> -> {
                        loaderState.postValue(false)
                        val json = response.data as IdramLoanResponseModel<List<MyLoanModel>>
                        if (json.opCode == 0) {
                            val ids = arrayListOf<MyLoanDetailModel>()
                            // Flattens the groups into one list, in group order. Each detail item
                            // inherits its group's mobile logo, its title in the app language, its
                            // service name and its id. Groups with a null items list add nothing.
                            json.result.forEach { item ->
                                item.items?.let { list ->
                                    list.forEach {
                                        it.imageUrl = item.logoMobile ?: ""
                                        it.title = getLoanTitle(item) ?: ""
                                        it.serviceName = item.serviceName ?: ""
                                        it.bankId = item.id ?: ""
                                    }
                                    ids.addAll(list)
                                }
                            }
                            // An empty result gives a null firstItem and an empty list; the
                            // removeAt is guarded so this case cannot throw.
                            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramSuccess(BankingItemModel(ids.firstOrNull(), ids.toMutableList().apply { if (ids.isNotEmpty()) removeAt(0) }))))
                        } else {
                            attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(message = json.opDesc ?: ""))))
                        }
                    }

                    is ApiError -> {
                        loaderState.postValue(false)
                        attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: ""))))
                    }

                    is NoNetwork -> {
                        loaderState.postValue(false)
                        attachLoanLiveData.postValue(BankingMainModel(attachedLoansSection, IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))))
                    }
                }
            }
        }
    }


    // Icon resource and optional tint colour for a card status.
    internal fun getBankCardStatusIconColor(cardStatus: BankCardStatusType): Pair<Int, Int?> {
        // The else branch can only be STATUS_IN_PROCESS. getBankCardStatusTextAndColor's when has
        // no else and lists every value, and this is the only value missing here. Delivered and
        // to-be-activated cards get an untinted checkmark, while active, undefined and blocked
        // cards share the info icon with different tints.
        return when (cardStatus) {
            BankCardStatusType.STATUS_TO_ACTIVATED,
            BankCardStatusType.STATUS_DELIVERED -> Pair(R.drawable.ic_checkmark_tiny, null)

            BankCardStatusType.STATUS_ACTIVE_FIRST_CASE,
            BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> Pair(R.drawable.ic_info_tiny, R.color.neutral_4)

            BankCardStatusType.STATUS_UNDEFINED -> Pair(R.drawable.ic_info_tiny, R.color.warning)

            BankCardStatusType.STATUS_BLOCKED_TEMPORARY,
            BankCardStatusType.STATUS_BLOCKED_PERMANENTLY,
            BankCardStatusType.STATUS_BLOCKED_BY_IDBANK -> Pair(R.drawable.ic_info_tiny, R.color.error)

            else -> Pair(R.drawable.ic_process_tiny_large, null)
        }
    }

    // Text resource and colour for a card status.
    internal fun getBankCardStatusTextAndColor(cardStatus: BankCardStatusType): Pair<Int, Int> {
        // This when has no else, so it must name every BankCardStatusType value. Adding a value to
        // the enum stops compilation until a case is added here. Both delivered states share the
        // delivered label and the success colour.
        return when (cardStatus) {
            BankCardStatusType.STATUS_IN_PROCESS -> Pair(R.string.in_process_key, R.color.warning)
            BankCardStatusType.STATUS_TO_ACTIVATED -> Pair(R.string.delivered_key, R.color.success)
            BankCardStatusType.STATUS_DELIVERED -> Pair(R.string.delivered_key, R.color.success)
            BankCardStatusType.STATUS_ACTIVE_FIRST_CASE,
            BankCardStatusType.STATUS_ACTIVE_SECOND_CASE -> Pair(R.string.active_key, R.color.neutral_4)
            BankCardStatusType.STATUS_UNDEFINED -> Pair(R.string.undefined_key, R.color.warning)
            BankCardStatusType.STATUS_BLOCKED_TEMPORARY -> Pair(R.string.temporary_blocked_key, R.color.error)
            BankCardStatusType.STATUS_BLOCKED_PERMANENTLY -> Pair(R.string.permanently_blocked_key, R.color.error)
            BankCardStatusType.STATUS_BLOCKED_BY_IDBANK -> Pair(R.string.blocked_by_idbank_key, R.color.error)
        }
    }

    /**
     * Builds the first list for the main screen from getBankingSections, before any data is
     * loaded. Each section gets its starting state from getInitialMainData and its add-button
     * title. The result is a SnapshotStateList, so Compose code observing it sees later edits.
     */
    private fun getBankingInitialList(context: Context): SnapshotStateList<BankingMainModel> {
        val listData = ArrayList<BankingMainModel>()
        getBankingSections(context).forEach { sectionModel ->
            listData.add(
                BankingMainModel(
                    sectionData = sectionModel,
                    mainData = getInitialMainData(sectionModel),
                    addItemToSectionTitleRes = getAddToSectionTitle(sectionModel.sectionType)
                )
            )
        }
        return listData.toMutableStateList()
    }

    /**
     * Searches the list currently held by bankingMainLiveData for the first model of that type. It
     * returns null before getBankingWholeData has set the list.
     */
    private fun getBankingMainDataItem(sectionType: BankingSectionType): BankingMainModel? {
        return bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == sectionType }
    }

    /**
     * Posts the client's bonds to BONDS. A non-empty list is split into firstItem and the rest,
     * while a null or empty list posts the section's empty message. A non-zero opCode posts
     * API_ERROR with opDesc, falling back to the empty message when opDesc is null.
     */
    internal suspend fun getBonds() {
        when (val response = bankingRepo.getClientBonds()) {
            is ApiSuccess -> {
                if (response.data.opCode == 0) {
                    val bondList = response.data.result
                    if (!bondList.isNullOrEmpty()) {
                        postBankingData(
                            BankingSectionType.BONDS,
                            IdramSuccess(
                                BankingItemModel(
                                    firstItem = bondList.firstOrNull(),
                                    itemsList = bondList.toMutableList().apply { removeAt(0) })
                            )
                        )
                    } else {
                        postBankingData(
                            BankingSectionType.BONDS,
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BANKING_EMPTY_ERROR,
                                    message = getSectionEmptyMessage(BankingSectionType.BONDS)
                                )
                            )
                        )
                    }
                } else {
                    postBankingData(
                        BankingSectionType.BONDS,
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.API_ERROR,
                                message = response.data.opDesc ?: getSectionEmptyMessage(
                                    BankingSectionType.BONDS
                                )
                            )
                        )
                    )
                }
            }

            is ApiError -> {
                postBankingData(
                    BankingSectionType.BONDS,
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.API_ERROR,
                            message = response.message ?: ""
                        )
                    )
                )
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.BONDS,
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                )
            }
        }
    }

    /**
     * Loads the client's bank cards into CARDS. The loader is shown only when showLoader is true,
     * but it is hidden on every outcome. Cards pass through checkBankCardGooglePayStatus before
     * being split into firstItem and the rest. With opCode 0 and a null result, nothing is posted.
     */
    internal suspend fun getCards(context: Context, showLoader: Boolean?) {
        if (showLoader == true) {
            loaderState.postValue(true)
        }
        when (val response = bankingRepo.getClientCardsMobile()) {
            is ApiSuccess -> {
                loaderState.postValue(false)

                if (response.data.opCode == 0) {
                    response.data.result?.let { bankCardList ->
                        if (bankCardList.isNotEmpty()) {
                            // Suspends until every card's wallet check is done, so the section is
                            // posted once with all flags already set.
                            val checkedCardList = checkBankCardGooglePayStatus(bankCardList, context)
                            postBankingData(
                                BankingSectionType.CARDS,
                                IdramSuccess(
                                    BankingItemModel(
                                        firstItem = checkedCardList.firstOrNull(),
                                        itemsList = checkedCardList.toMutableList().apply {
                                            if (this.isNotEmpty()) removeAt(
                                                0
                                            )
                                        })
                                )
                            )
                        } else {
                            postBankingData(
                                BankingSectionType.CARDS,
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.BANKING_EMPTY_ERROR,
                                        message = getSectionEmptyMessage(BankingSectionType.CARDS)
                                    )
                                )
                            )
                        }
                    }
                } else {
                    // Hides the loader in the non-zero opCode case as well; the success branch has
                    // already done this once above.
                    loaderState.postValue(false)
                    postBankingData(
                        BankingSectionType.CARDS,
                        IdramError(
                            IdramErrorModel(
                                message = response.data.opDesc ?: ""
                            )
                        )
                    )
                }
            }

            is ApiError -> {
                loaderState.postValue(false)
                postBankingData(
                    BankingSectionType.CARDS,
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.API_ERROR,
                            message = response.message ?: ""
                        )
                    )
                )
            }

            is NoNetwork -> {
                loaderState.postValue(false)
                postBankingData(
                    BankingSectionType.CARDS,
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.LOCAL_ERROR,
                            message = R.string.no_internet_error_key
                        )
                    )
                )
            }
        }
    }

    /**
     * Reloads one credit line for the inner slider. It posts the line to selectedLoanLiveData and
     * swaps the slider item with the same id. It uses the credit-line layout, with initial amount
     * and payment term, instead of the loan layout used by getLoanDetails.
     */
    private fun getCreditLineDetails(creditLineId: String, context: Context) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = bankingRepo.getCreditLineDetails(creditLineId)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    when (response.data.opCode) {
                        0 -> {
                            selectedLoanLiveData.postValue(
                                IdramSuccess(response.data.result)
                            )
                            // Replace the slider item with the same id by the freshly loaded credit line.
                            parseCreditLineToBankingSliderData(response.data.result, context).also { sliderData ->
                                selectedSliderData.postValue(selectedSliderData.value?.map {
                                    if (it.id == sliderData.id) sliderData else it
                                }?.toMutableList())
                            }
                        }

                        else -> {
                            selectedLoanLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        message = response.data.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }

                is ApiError -> {
                    loaderState.postValue(false)
                    selectedLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    selectedLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Requests the data needed to push a card into Google Wallet. params carries the card ref,
     * device id and wallet account id built by getStableHardwareId. The LiveData goes to Loading
     * before the coroutine starts; the loader is shown inside it.
     */
    private fun getDataForGooglePay(params: HashMap<String, Any>) {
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

    /**
     * Reloads one deposit for the inner slider. The returned list goes to selectedDepositLiveData,
     * and only its first deposit replaces the matching slider item.
     */
    private fun getDepositDetails(depositId: String, context: Context) {
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = bankingRepo.getDepositDetails(depositId)) {
                is ApiError -> {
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
                            IdramError(IdramErrorModel(message = response.data.opDesc ?: ""))
                        )
                    }
                }
            }
        }
    }

    /**
     * Posts active deposits, those with status "1", to DEPOSITS. With opCode 0 and a null result,
     * nothing is posted. A non-zero opCode posts a plain error carrying opDesc.
     */
    internal suspend fun getDeposits() {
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
                        response.data.result?.toMutableList()?.let {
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
                                // The split reads firstOrNull() and then, inside apply, removes
                                // index 0 from the same list, so the first item is taken before it
                                // is removed. For example, [D1, D2, D3] gives firstItem D1 and
                                // list [D2, D3].
                                postBankingData(
                                    BankingSectionType.DEPOSITS,
                                    IdramSuccess(BankingItemModel(it.firstOrNull().apply { if (it.isNotEmpty()) it.removeAt(0) }, it))
                                )
                            }
                        }
                    }
                    else -> postBankingData(
                        BankingSectionType.DEPOSITS,
                        IdramError(IdramErrorModel(message = response.data.opDesc ?: ""))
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

    /**
     * Closed sections start as a BANKING_CLOSE_SECTION error, which canExpand and
     * checkForBankingDataUpdate treat as "closed, not failed". Closed ATTACHED_LOANS is the
     * exception and starts as a success with an empty item. Open and stacked sections start as
     * Loading.
     */
    private fun getInitialMainData(sectionModel: BankingSectionModel): IdramResult<BankingItemModel> {
        return if (sectionModel.getExpandedTypeEnum() == BankingExpandStateEnum.CLOSED) {
            if (sectionModel.sectionType == BankingSectionType.ATTACHED_LOANS) IdramSuccess(BankingItemModel(""))
            else IdramError(IdramErrorModel(action = IdramErrorEnum.BANKING_CLOSE_SECTION))
        } else Loading()
    }

    /**
     * Error colour for any loan whose isTimed is "1". Otherwise the warning colour applies when
     * dayLeft is at most 3, the vETAMD amount is non-zero and dayLeft is not "-1". For example,
     * dayLeft "2" with vETAMD "150.00" gives warning. A missing or unparsable dayLeft counts as
     * 999, so it never warns.
     */
    private fun getLoanIconColor(loan: BankingLoanResponseModel): Int? {
        return when {
            loan.isTimed == "1" -> R.color.error
            (loan.dayLeft?.toIntOrNull() ?: 999) <= "3".toInt() &&
                    formatToDecimal(loan.vETAMD ?: "") != 0.0 && loan.dayLeft != "-1" -> R.color.warning
            else -> null
        }
    }

    // Like the other loan sections, only loans with state "1" are kept.
    private fun rocketLoanFilter(loan: BankingLoanResponseModel) = loan.state != "1"

    /**
     * Picks the group title for the app language. The when has no else, so AppLanguage has exactly
     * these three values.
     */
    private fun getLoanTitle(item: MyLoanModel): String? {
        return when (preferencesManager.getLanguage()) {
            AppLanguage.ENGLISH -> item.titleEn
            AppLanguage.ARMENIAN -> item.titleAm
            AppLanguage.RUSSIAN -> item.titleRu
        }
    }

    /**
     * Loads loans of one type into the matching section, keeping only those with state "1".
     * ALL_LOAN_TYPE feeds LOANS and posts Loading to it through the apply block while the section
     * is chosen. An empty ROCKET_LINES result is a success with no first item, so that section
     * stays a success, while other sections get the empty-message error.
     */
    internal suspend fun getLoans(loanType: BankLoanType) {
        val bankingSection = when (loanType) {
            BankLoanType.ROCKET_LINE -> BankingSectionType.ROCKET_LINES
            BankLoanType.LOAN -> BankingSectionType.LOANS
            BankLoanType.CREDIT_LINE -> BankingSectionType.CREDIT_LINES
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
                            it.removeAll { loan -> loan.state != "1" }
                            if (it.isEmpty()) {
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
                                // Icon colours are set on the loans before posting, so the first
                                // item and the rest both carry them.
                                it.forEach { item ->
                                    item.iconColor = getLoanIconColor(item)
                                }
                                postBankingData(
                                    bankingSection,
                                    IdramSuccess(BankingItemModel(it.firstOrNull().apply { if (it.isNotEmpty()) it.removeAt(0) }, it))
                                )
                            }
                        }
                    }
                    else -> postBankingData(
                        bankingSection,
                        IdramError(IdramErrorModel(message = response.data.opDesc ?: ""))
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

    /**
     * getNonSyncUserWholeBankingData calls this for users whose isBankClient is not true. Only
     * ATTACHED_CARDS and WALLET are actually requested. ATTACHED_LOANS and ROCKET_LINES get
     * placeholders, and every other section shows its own empty message.
     */
    internal suspend fun getNonSyncUserBankingData(section: BankingSectionModel) {
        when (section.sectionType) {
            BankingSectionType.ATTACHED_CARDS,
            BankingSectionType.WALLET -> {
                // No context is passed here, so the section loader runs with a null context.
                makeCallWithSectionType(section.sectionType)
            }

            BankingSectionType.ATTACHED_LOANS -> postBankingData(
                BankingSectionType.ATTACHED_LOANS,
                IdramSuccess(BankingItemModel(""))
            )

            // An empty success is posted first so the rocket section is shown. getRocketLineInfo
            // then attaches the rocket line info to it through postRocketLineData.
            BankingSectionType.ROCKET_LINES -> {
                postBankingData(section.sectionType, IdramSuccess(BankingItemModel(null, null)))
                getRocketLineInfo()
            }

            else -> {
                // The empty message comes straight from this section model, not from
                // bankingSectionsList as getSectionEmptyMessage would take it.
                postBankingData(
                    section.sectionType, IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BANKING_EMPTY_ERROR,
                            section.emptyMessage ?: ""
                        )
                    )
                )
            }
        }
    }

    /**
     * Each section gets its own IO coroutine. They run concurrently, and each posts its own result
     * when it finishes.
     */
    private fun getNonSyncUserWholeBankingData(itemList: SnapshotStateList<BankingMainModel>) {
        itemList.forEach {
            viewModelScope.launch(Dispatchers.IO) {
                getNonSyncUserBankingData(it.sectionData)
            }
        }
    }

    /**
     * Fetches loans of every type and keeps those with state "1". Their icons are coloured with
     * getLoanIconColor, and the whole list goes to overdueLoansLiveData without a first/rest
     * split. An empty list posts the LOANS section's empty message as BANKING_EMPTY_ERROR.
     */
    private fun getOverdueLoans() {
        viewModelScope.launch {
            when (val result = bankingRepo.getClientLoansMobile(BankLoanType.ALL_LOAN_TYPE.value)) {
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        result.data.result?.let {
                            val resultList = it.toMutableList()
                            resultList.removeAll { it.state != "1" }
                            if (resultList.isEmpty())
                                overdueLoansLiveData.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.BANKING_EMPTY_ERROR,
                                            getSectionEmptyMessage(BankingSectionType.LOANS)
                                        )
                                    )
                                )
                            else {
                                resultList.forEach {
                                    it.iconColor = getLoanIconColor(it)
                                }
                                overdueLoansLiveData.postValue(
                                    IdramSuccess(
                                        resultList
                                    )
                                )
                            }
                        }
                    } else {
                        overdueLoansLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    overdueLoansLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    overdueLoansLiveData.postValue(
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
     * Loads the rocket line info and the rocket line loans, then posts both. The info goes to the
     * section's rocketLineInfo through postRocketLineData, and the loans go to the section data
     * through postBankingData. The two outcomes are handled independently, so a failed info
     * request still lets the loans be posted.
     */
    internal suspend fun getRocketLineAndLoans() {
        val rocketLineDef = asyncOnIO {
            bankingRepo.getRocketLineInfo()
        }
        // The first deferred is awaited before the second is created, so the loans request starts
        // only after the rocket line result has arrived.
        val rocketLine = rocketLineDef.await()
        val loansDef = asyncOnIO {
            bankingRepo.getClientLoansMobile(BankLoanType.ROCKET_LINE.value)
        }
        val loans = loansDef.await()

        // The app config is read from the "appConfigData" preference. A missing or empty value
        // parses to null, which counts as rocket line disabled below.
        if (rocketLine is ApiSuccess && rocketLine.data.opCode == 0) {
            // The app config is kept as JSON in the shared preferences
            val appConfData: ApplicationConfigResponseModel? = Gson().fromJson(
                preferencesManager.sharedPreferences.getString("appConfigData", ""),
                ApplicationConfigResponseModel::class.java
            )
            // An enabled feature with a null result means the user is not eligible. A disabled
            // feature posts the service-unavailable message as an empty-section error.
            if (appConfData?.isRocketLineEnabled == true) {
                postRocketLineData(
                    rocketLine.data.result?.let {
                        IdramSuccess(
                            getRocketLineData(
                                it
                            )
                        )
                    }
                        ?: IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.ROCKET_NOT_ELIGIBLE
                            )
                        )
                )
            } else {
                postRocketLineData(
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.BANKING_EMPTY_ERROR,
                            R.string.rocket_line_service_unavailable_key
                        )
                    )
                )
            }
        } else {
            postRocketLineData(
                IdramError(
                    IdramErrorModel(
                        IdramErrorEnum.BACKEND_ERROR
                    )
                )
            )
        }

        // Loans are posted whatever happened to the rocket line info above.
        when (loans) {
            is ApiSuccess -> {
                if (loans.data.opCode == 0) {
                    loans.data.result?.let {
                        val resultList = it.toMutableList()
                        // rocketLoanFilter returns true for state other than "1", so removeAll
                        // drops those loans.
                        resultList.removeAll { rocketLoanFilter(it) }
                        if (resultList.isEmpty())
                            postBankingData(
                                BankingSectionType.ROCKET_LINES, IdramSuccess(
                                    BankingItemModel(
                                        null
                                    )
                                )
                            )
                        else {
                            resultList.forEach {
                                it.iconColor = getLoanIconColor(it)
                            }

                            // The first loan is passed on its own, the remaining ones as the list
                            val item = BankingItemModel(
                                resultList.firstOrNull(),
                                resultList.apply {
                                    if (isNotEmpty()) removeAt(0)
                                }
                            )
                            postBankingData(
                                BankingSectionType.ROCKET_LINES,
                                IdramSuccess(item)
                            )
                        }
                    }
                } else {
                    postBankingData(
                        BankingSectionType.ROCKET_LINES,
                        IdramError(
                            IdramErrorModel(
                                message = loans.data.opDesc ?: ""
                            )
                        )
                    )
                }
            }

            is ApiError -> {
                postBankingData(
                    BankingSectionType.ROCKET_LINES,
                    IdramError(
                        IdramErrorModel(
                            IdramErrorEnum.API_ERROR,
                            loans.message ?: ""
                        )
                    )
                )
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.ROCKET_LINES,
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

    /**
     * Falls back to the non-premium status when no user account singleton is set.
     */
    internal fun getUserStatus(): UserStatusEnum {
        return UserAccount.instance?.userStatusEnum
            ?: UserStatusEnum.STATUS_NON_PREMIUM_USER
    }

    /**
     * Rocket line info only, as used for users whose isBankClient is not true. The eligibility
     * rules match those in getRocketLineAndLoans. Both ApiError and NoNetwork post a BACKEND_ERROR
     * here, not a local no-internet error.
     */
    private suspend fun getRocketLineInfo() {
        when (val response = bankingRepo.getRocketLineInfo()) {
            is ApiSuccess -> {

                if (response.data.opCode == 0) {
                    val appConfig = Gson().fromJson(
                        preferencesManager.sharedPreferences.getString("appConfigData", ""),
                        ApplicationConfigResponseModel::class.java
                    )
                    if (appConfig?.isRocketLineEnabled == true) {
                        if (response.data.result != null) {
                            // The null check just above is what makes the !! on result safe.
                            postRocketLineData(IdramSuccess(getRocketLineData(response.data.result!!)))
                        } else {
                            postRocketLineData(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.ROCKET_NOT_ELIGIBLE
                                    )
                                )
                            )
                        }
                    } else {
                        postRocketLineData(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BANKING_EMPTY_ERROR,
                                    R.string.rocket_line_service_unavailable_key
                                )
                            )
                        )
                    }
                } else {
                    postRocketLineData(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR)))
                }
            }

            is ApiError -> {
                postRocketLineData(
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.BACKEND_ERROR
                        )
                    )
                )
            }

            is NoNetwork -> {
                postRocketLineData(IdramError(IdramErrorModel(IdramErrorEnum.BACKEND_ERROR)))
            }
        }
    }

    /**
     * Picks the colour for the limit value, which getRocketLineData passes in as progressPercent.
     * A positive value gets primary_accent_1 unless the eligibility reason is 2 or 3. Zero,
     * negative or null values get neutral_9. For example, 40.0 with reason 1 gives
     * primary_accent_1, and 40.0 with reason 2 gives neutral_9.
     */
    private fun getRocketLineLimitColor(limit: Double?, reason: Int?): Int {
        return if ((limit ?: 0.0) > 0.0) {
            if (reason == 2 || reason == 3) R.color.neutral_9
            else R.color.primary_accent_1
        } else R.color.neutral_9
    }

    /**
     * Returns an empty string when the section is not in bankingSectionsList or has no
     * emptyMessage.
     */
    private fun getSectionEmptyMessage(sectionType: BankingSectionType): String {
        return bankingSectionsList.firstOrNull { it.sectionType == sectionType }?.emptyMessage ?: ""
    }

    /**
     * Second step of adding a card to the wallet. The stable hardware id, the active wallet id and
     * the card ref are sent to getDataForGooglePay. On failure, the exception message is shown
     * through showErrorAlert.
     */
    private fun getStableHardwareId(
        tapAndPayClient: TapAndPayClient,
        activeWalletId: String,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
    ) {
        tapAndPayClient.stableHardwareId.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val stringHId = task.result

                val googlePayData = hashMapOf<String, Any>().apply {
                    put("cardRef", card.cardRef ?: "")
                    put("clientDeviceId", stringHId)
                    put("clientWalletAccountId", activeWalletId)
                }
                // blockBankCard reads selectedBankCard, so this also changes which card a later
                // block request uses.
                selectedBankCard = card
                getDataForGooglePay(googlePayData)
            } else {
                val error = task.exception as ApiException
                if (error.statusCode == 15002) {
                    showErrorAlert(error.message ?: "")
                } else {
                    showErrorAlert(error.message ?: "")
                }
            }
        }
    }

    /**
     * Loads the user's wallet balance into WALLET. On success, userAccountId is set on the
     * response object before it is wrapped as the section's first item.
     */
    internal suspend fun getWallet() {
        when (val response = userRepo.getUserBalance()) {
            is ApiError -> {
                postBankingData(
                    BankingSectionType.WALLET,
                    IdramError(
                        IdramErrorModel(
                            action = IdramErrorEnum.API_ERROR,
                            message = response.message ?: ""
                        )
                    )
                )
            }

            is ApiSuccess -> {
                if (response.data.opCode == 0) {
                    postBankingData(
                        BankingSectionType.WALLET,
                        IdramSuccess(BankingItemModel(response.data.apply { userId = userAccountId }))
                    )
                } else {
                    postBankingData(
                        BankingSectionType.WALLET,
                        IdramError(IdramErrorModel(message = response.data.opDesc))
                    )
                }
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.WALLET,
                    IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR,R.string.no_internet_error_key))
                )
            }
        }
    }

    /**
     * Answers whether a card is already tokenized in Google Wallet. null means the card was not
     * checked at all: no config, the feature disabled, no NFC, a low card status, or the card not
     * allowed. false means the card is allowed but its wallet flag is off, or the lookup failed.
     */
    internal suspend fun isAttachedToGoogleWallet(
        context: Context,
        bankCardModel: BankCardModel,
    ) = suspendCoroutine<Boolean?> { continuation ->
        val isNfcSupported = NfcAdapter.getDefaultAdapter(context) != null

        // Every branch resumes the continuation exactly once, as suspendCoroutine requires; a
        // second resume would throw.
        getAppConfig()?.let {
            if (it.isGooglePayEnabled && isNfcSupported) {
                // Cards whose cardStatusValue is below 4, or missing and therefore taken as 0, are
                // not checked and resume with null.
                if ((bankCardModel.cardStatusValue ?: 0) >= 4) {
                    if (bankCardModel.isGooglePayAllowed == true) {
                        if (bankCardModel.isGooglePayEnabled == true) {

                            // The card is looked up in the wallet by its last four digits
                            val request = IsTokenizedRequest.Builder()
                                .setIdentifier(
                                    bankCardModel.number?.substring(
                                        bankCardModel.number!!.length - 4
                                    )?.trim() ?: ""
                                )
                                .setNetwork(4)
                                .setTokenServiceProvider(4)
                                .build()

                            // The continuation is resumed from the completion listener. A failed
                            // task or a non-true result counts as false.
                            val client = TapAndPay.getClient(context)
                            client.isTokenized(request)
                                .addOnCompleteListener { task ->
                                    continuation.resume(task.isSuccessful && task.result == true)
                                }

                        } else continuation.resume(false)
                    } else continuation.resume(null)
                } else continuation.resume(null)
            } else continuation.resume(null)
        } ?: continuation.resume(null)
    }

    /**
     * Logs a "banking_layout" event carrying the saved "userId" preference and "grid_view" or
     * "list_view".
     */
    private fun layoutTypeChangeLogFirebaseEvent(isGridLayout: Boolean) {
        val layoutType = if (isGridLayout) "grid_view" else "list_view"

        val bundle = Bundle().apply {
            putString("account_id", preferencesManager.sharedPreferences.getString("userId", ""))
            putString("layout_type", layoutType)
        }

        firebaseAnalytics.logEvent("banking_layout", bundle)
    }

    /**
     * Returns as soon as the IO coroutine is launched, even though it is declared suspend. The
     * load runs in viewModelScope, not the caller's scope, so cancelling the caller does not
     * cancel it.
     */
    internal suspend fun makeCallWithSectionType(
        sectionType: BankingSectionType,
        context: Context? = null,
        showLoader: Boolean? = false
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            loadSectionByType(sectionType, this@BankingViewModel, context, showLoader)
        }
    }

    /**
     * Maps an account to a slider item showing the available balance (maxDebit) in the account's
     * currency. It adds the alias icon when aliases are enabled. It sets a notice when balLimit,
     * with thousands commas removed, is positive; for example "1,250.00" becomes 1250.0 and shows
     * the unconfirmed-transaction text. The account id becomes the item id used for later swaps.
     */
    private fun parseAccountToBankingSliderData(
        account: BankingAccountModel,
        context: Context,
    ) = BankingInnerSliderData(
        getLocalizedName(account.accountCategoryName?.translation),
        null,
        account.accountNumber,
        context.getString(R.string.available_balance_key),
        account.maxDebit,
        getCurrencyByCode(currencyCode = account.codeCurrency),
        if (account.isAliasEnabled == true) R.drawable.ic_alias_tiny else null,
        notification = if ((account.balLimit?.replace(
                ",",
                ""
            )?.toDoubleOrNull() ?: 0.0) > 0.0
        ) context.getString(R.string.unconfirmed_transaction_exists_key) else null,
        id = account.accountId,
    )

    /**
     * Maps a bond to a slider item with its rate and security code, nominal balance, and next
     * coupon date and amount, all in the bond's currency.
     */
    private fun parseBondToBankingSliderData(
        bondModel: BankingBondsResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        itemTitle = mContext.getString(R.string.coupon_bond_key),
        rate = bondModel.rate,
        account = bondModel.security,
        balanceTitle = mContext.getString(R.string.total_nominal_price_of_bonds_key),
        balance = bondModel.balance,
        balanceCurrency = bondModel.currency,
        dateTitle = mContext.getString(R.string.coupons_next_payment_date_key),
        date = bondModel.nextPayDate,
        amountTitle = mContext.getString(R.string.coupons_next_payment_amount_key),
        amount = bondModel.nextPayAmount,
        amountCurrency = bondModel.currency
    )

    /**
     * Maps a credit line to a slider item. The account shown is bmid unless bmid is blank, in
     * which case accNum is used. The balance is the initial loanAmount, and the date title
     * switches to "overdue" when isTimed is "1".
     */
    private fun parseCreditLineToBankingSliderData(
        loanModel: BankingLoanResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        itemTitle = loanModel.destination,
        rate = loanModel.rate,
        account = if (loanModel.bmid.isNullOrBlank()) {
            loanModel.accNum
        } else {
            loanModel.bmid
        },
        balanceTitle = mContext.getString(R.string.initial_amount_key),
        balance = loanModel.loanAmount,
        balanceCurrency = loanModel.currency,
        dateTitle = if (loanModel.isTimed == "1") mContext.getString(R.string.overdue_key) else mContext.getString(
            R.string.payment_term_key
        ),
        date = loanModel.payPeriod,
        amountTitle = mContext.getString(R.string.due_amount_key),
        amount = loanModel.vETCUR,
        amountCurrency = loanModel.currency,
        isOverdue = loanModel.isTimed == "1",
        infoIconAndColor = getLoanIconColor(loanModel),
        id = loanModel.id
    )

    /**
     * Maps a deposit to a slider item. The title is type unless type is blank, in which case
     * accountType is used. An unrecognised compound value leaves the date title null.
     */
    private fun parseDepositToBankingSliderData(
        depositModel: BankDepositResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        itemTitle = if (depositModel.type.isNullOrBlank()) {
            depositModel.accountType
        } else {
            depositModel.type
        },
        rate = depositModel.interestRate,
        account = depositModel.contractNumber,
        balanceTitle = mContext.getString(R.string.balance_key),
        balance = depositModel.amount,
        balanceCurrency = depositModel.currency,
        // "1" means the interest is accumulated, "0" means it is paid out
        dateTitle = when (depositModel.compound) {
            "1" -> mContext.getString(R.string.interest_accumulation_date_key)
            "0" -> mContext.getString(R.string.interest_payment_date_key)
            else -> null
        },
        date = depositModel.interestPaymentDate,
        amountTitle = mContext.getString(R.string.accrued_interest_key),
        amount = depositModel.intPaymant,
        amountCurrency = depositModel.currency,
        id = depositModel.id
    )

    /**
     * Maps a loan to a slider item. The balance comes from remainingLoanBalance, and a missing
     * next payment date shows as "-". The overdue flag and icon colour follow isTimed and
     * getLoanIconColor.
     */
    private fun parseLoanToBankingSliderData(
        loanModel: BankingLoanResponseModel,
        mContext: Context
    ) = BankingInnerSliderData(
        itemTitle = loanModel.destination,
        rate = loanModel.rate,
        account = if (loanModel.bmid.isNullOrBlank()) {
            loanModel.accNum
        } else {
            loanModel.bmid
        },
        balanceTitle = mContext.getString(R.string.balance_key),
        balance = remainingLoanBalance(loanModel),
        balanceCurrency = loanModel.currency,
        dateTitle = if (loanModel.isTimed == "1") mContext.getString(R.string.overdue_key) else mContext.getString(
            R.string.due_date_key
        ),
        date = if (loanModel.nextPaymentDate.isNullOrEmpty()) "-" else loanModel.nextPaymentDate,
        amountTitle = mContext.getString(R.string.due_amount_key),
        amount = loanModel.vETCUR,
        amountCurrency = loanModel.currency,
        isOverdue = loanModel.isTimed == "1",
        infoIconAndColor = getLoanIconColor(loanModel),
        id = loanModel.id
    )

    /**
     * Numbers the requisite groups from 1. For example, [g0, g1] becomes [("1", g0), ("2", g1)].
     * Keys are unique, so passing through a map drops nothing.
     */
    private fun parseRequisiteList(it: List<List<AccountRequisitesResponseModel>>) =
        it.mapIndexed { index, any ->
            "${index + 1}" to any
        }
            .toMap().toList().toMutableList()

    /**
     * Single entry point for section results. A null result, or a type with no known position, is
     * ignored. The update is applied on the main thread by applyBankingDataUpdate, since loaders
     * call this from IO coroutines.
     */
    internal fun postBankingData(
        type: BankingSectionType,
        sectionResult: IdramResult<BankingItemModel>?,
    ) {
        if (sectionResult == null) return

        getSectionPosition(type)?.let { index ->
            this@BankingViewModel.viewModelScope.launch {
                withContext(Dispatchers.Main) {
                    applyBankingDataUpdate(
                        index,
                        type,
                        sectionResult
                    )
                }
            }
        }
    }

    /**
     * Attaches rocket line info to the ROCKET_LINES model in bankingData, then sends a copy of the
     * whole list to applyRocketLineDataUpdate on the main thread. Nothing happens when the section
     * has no position.
     */
    internal fun postRocketLineData(rocketLineData: IdramResult<RocketLineWIthUiSettingsData>) {
        val sectionType = BankingSectionType.ROCKET_LINES
        val index = this.getSectionPosition(sectionType) ?: return

        // Fast path: the model stored at the section's position is the rocket section, so it is
        // replaced by a copy that carries the new info.
        if (bankingData.indices.contains(index) && bankingData[index].sectionData.sectionType == sectionType) {
            bankingData[index] = bankingData[index].copy(
                rocketLineInfo = rocketLineData
            )
        } else {
            val sectionData = bankingSectionsList.firstOrNull {
                it.sectionType == BankingSectionType.ROCKET_LINES
            }

            sectionData?.let {
                // Otherwise the rocket model is searched by type. If none exists, a new one with
                // an empty success is built, then it is either replaced in place or appended.
                val bankingMainModel = bankingData.firstOrNull {
                    it.sectionData.sectionType == BankingSectionType.ROCKET_LINES
                } ?: BankingMainModel(
                    sectionData = sectionData,
                    mainData = IdramSuccess(BankingItemModel(null))
                )

                // contains and indexOf compare with equals. A model just built above is not in the
                // list, so it takes the add branch.
                if (bankingData.contains(bankingMainModel)) {
                    bankingData[bankingData.indexOf(bankingMainModel)] = bankingMainModel.copy(
                        rocketLineInfo = rocketLineData
                    )
                } else {
                    bankingData.add(
                        bankingMainModel.copy(
                            rocketLineInfo = rocketLineData
                        )
                    )
                }
            }

        }

        // A fresh copy of the list is passed, so later in-place edits to bankingData do not change
        // what the view already received.
        this@BankingViewModel.viewModelScope.launch {
            withContext(Dispatchers.Main) {
                applyRocketLineDataUpdate(
                    bankingData.toMutableList()
                )
            }
        }
    }


    /**
     * Bank Card
     */

    private fun parseBlockReasonToChooser(
        it: List<BlockBankCardInfoModel>,
        appLanguage: AppLanguage
    ): MutableList<ChooserListDataModel> {
        // Builds chooser rows from the block reasons, using the title and description for the
        // given language; missing texts become empty strings. Every row starts unchecked and uses
        // the reason's id as its own.
        val context = mutableListOf<ChooserListDataModel>()

        it.map { item ->
            val title: String = when (appLanguage) {
                AppLanguage.ENGLISH -> item.reasonEn.orEmpty()
                AppLanguage.ARMENIAN -> item.reasonAm.orEmpty()
                AppLanguage.RUSSIAN -> item.reasonRu.orEmpty()
            }

            val description = when (appLanguage) {
                AppLanguage.ENGLISH -> item.reasonDescriptionEn.orEmpty()
                AppLanguage.ARMENIAN -> item.reasonDescriptionAm.orEmpty()
                AppLanguage.RUSSIAN -> item.reasonDescriptionRu.orEmpty()
            }

            ChooserListDataModel(
                id = item.id,
                title = title,
                description = description,
                isChecked = false
            )
        }.forEach {
            context.add(it)
        }
        return context
    }

    /**
     * Activates a card with the validation data. The loader and Loading are posted before the
     * request starts. opCode 0 posts success with true, and any other opCode posts opDesc as the
     * error.
     */
    fun activateBankCard(validateCardRequestModel: ValidateCardRequestModel) {
        loaderState.postValue(true)
        activateBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = bankingRepo.activateCard(validateCardRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    activateBankCardLiveData.postValue(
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
                    activateBankCardLiveData.postValue(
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
                    if (result.data.opCode == 0) {
                        activateBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        activateBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc.orEmpty()
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Checks connectivity first; when offline, only the no-internet message id is posted and no
     * request is made.
     */
    fun getAllLoans() {
        viewModelScope.launch {
            if (bankingRepo.isConnectedToNetwork()) {
                getOverdueLoans()
            } else {
                showNoNetworkLiveData.postValue(R.string.no_internet_error_key)
            }
        }
    }

    /**
     * First step of adding a card to Google Wallet. It gets the active wallet id, then asks for
     * the card's token status by its tsp and tspId. The result is reported through
     * googleWalletMissing as a string resource, or, when the card already has a tokenRfId, by
     * reloading CARDS.
     */
    fun getActiveWalletId(
        tapAndPayClient: TapAndPayClient,
        googleWalletMissing: (Int) -> Unit,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
    ) {
        tapAndPayClient.activeWalletId
            .addOnCompleteListener { task ->
                if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                    // tsp is converted with toInt(), so a non-numeric tsp throws here.
                    tapAndPayClient.getTokenStatus(card.tsp.toInt(), card.tspId)
                        .addOnCompleteListener { taskStatus ->
                            if (taskStatus.isSuccessful && taskStatus.result != null) {
                                // A pending token reports google_wallet_pending. Otherwise the
                                // token is treated as added.
                                if (taskStatus.result.tokenState == TapAndPay.TOKEN_STATE_PENDING) {
                                    googleWalletMissing(R.string.google_wallet_pending)

                                } else {
                                    // A card with a tokenRfId reloads CARDS instead of showing a
                                    // message. The labelled return leaves the listener so the
                                    // message below is skipped.
                                    card.tokenRfId?.let {
                                        getBankingDataBySection(BankingSectionType.CARDS)
                                        return@addOnCompleteListener
                                    }
                                    googleWalletMissing(R.string.google_wallet_added)
                                }
                            } else {
                                card.tokenRfId?.let {
                                    getBankingDataBySection(BankingSectionType.CARDS)
                                    return@addOnCompleteListener
                                }
                                googleWalletMissing(R.string.google_wallet_missing)
                            }
                        }
                } else {
                    // No wallet id: the default message is google_wallet_missing, possibly
                    // replaced by a resource id read from the exception.
                    val errModel = HashMap<String, Int>()
                    errModel["err"] = R.string.google_wallet_missing
                    val gson = Gson()
                    (task.exception as? Exception)?.let {
                        // The exception message is parsed as a JSON number holding a string
                        // resource id. If parsing throws, a contact-support alert is shown and the
                        // contact error id is still passed to googleWalletMissing below.
                        try {
                            errModel["err"] = gson
                                .fromJson(it.message, Int::class.java)

                        } catch (ex: Exception) {
                            errModel["err"] = R.string.error_contact_google_wallet
                            showErrorAlert("Google Wallet error. Please contact support")
                        }
                    }
                    // The update-Google-Play case shows its own alert and skips
                    // googleWalletMissing.
                    if (R.string.update_google_play_error == errModel["err"]) {
                        showErrorAlert("Please update Google Play")
                        return@addOnCompleteListener
                    }
                    googleWalletMissing(errModel["err"] ?: R.string.google_wallet_missing)
                }
            }
    }

    /**
     * Reads the app config through the preferences manager. isAttachedToGoogleWallet and
     * getUserCesInfo depend on this value.
     */
    fun getAppConfig(): ApplicationConfigResponseModel? {
        return preferencesManager.getAppConfig()
    }

    /**
     * Reloads a section when the user changes its expand state, in two cases. The first is when
     * some section is still loading, this one is not closed, and its data is not a success. The
     * second is when this section is not closed but still holds the BANKING_CLOSE_SECTION marker,
     * which happens when a section that started closed is opened for the first time.
     */
    fun checkForBankingDataUpdate(
        sectionType: BankingSectionType,
        context: Context,
        expandStateEnum: BankingExpandStateEnum
    ) {
        val item = getBankingMainDataItem(sectionType)?.mainData
        if ((isRefreshing() && expandStateEnum != BankingExpandStateEnum.CLOSED && item !is IdramSuccess)
            || (expandStateEnum != BankingExpandStateEnum.CLOSED && item is IdramError && item.errorModel.action == IdramErrorEnum.BANKING_CLOSE_SECTION)
        ) {
            getBankingDataBySection(sectionType, context)
        }
    }

    /**
     * Logs a "banking_eye_icon" event when the balance eye is toggled. On the view-all and inner
     * screens, the event name is the section's product name plus "_ViewAll" or "_Inner"; for
     * example, WALLET on the cards inner view gives "Wallet_Inner". On the settings and main
     * screens, fixed names are used. Other combinations log nothing.
     */
    fun balanceChangeLogFirebaseEvent(sectionType: BankingSectionType?,
                                      currentScreen: BankingNavigationEnum,
                                      isBalanceVisible: Boolean
    ) {
        val interactionType = if (isBalanceVisible) "Open" else "Close"
        var event: String? = null
        val cased = when (currentScreen) {
            BankingNavigationEnum.BANKING_INSIDE_VIEW -> "_ViewAll"
            BankingNavigationEnum.CARDS_INNER_VIEW, BankingNavigationEnum.BANKING_INNER_SLIDER_VIEW -> "_Inner"
            else -> null
        }
        if (!cased.isNullOrEmpty()) {
            event = when (sectionType) {
                BankingSectionType.CARDS -> "IDBankCards"
                BankingSectionType.ATTACHED_CARDS -> "AttachedCards"
                BankingSectionType.ACCOUNTS -> "IDBankAccounts"
                BankingSectionType.CREDIT_LINES -> "IDBankCreditLines"
                BankingSectionType.LOANS -> "IDBankLoans"
                BankingSectionType.BONDS -> "IDBankBonds"
                BankingSectionType.ROCKET_LINES -> "IDBankRocketLines"
                BankingSectionType.DEPOSITS -> "IDBankDeposits"
                BankingSectionType.WALLET -> "Wallet"
                else -> null
            }?.plus(cased)
        } else {
            event = when (currentScreen) {
                BankingNavigationEnum.BANKING_SETTINGS_VIEW -> "BankingSettings_Privacy"
                BankingNavigationEnum.BANKING_VIEW -> "Banking"
                else -> null
            }
        }
        event?.let {
            val bundle = Bundle()
            bundle.putString("account_id",
                preferencesManager.sharedPreferences
                    .getString("userId", ""))
            bundle.putString("product_name", event)
            bundle.putString("interaction_type", interactionType)
            firebaseAnalytics.logEvent("banking_eye_icon", bundle)
        }
    }


    /**
     * A section can expand when it holds data, when it is empty, or when it carries the closed
     * marker. While loading, or on any other error, it cannot.
     */
    fun canExpand(section: BankingMainModel): Boolean = when (val mainData = section.mainData) {
        is Loading -> false
        is IdramSuccess -> true
        is IdramError -> mainData.errorModel.action == IdramErrorEnum.BANKING_EMPTY_ERROR || mainData.errorModel.action == IdramErrorEnum.BANKING_CLOSE_SECTION
        else -> false
    }


    /**
     * Blocks selectedBankCard with the PIN and selectedBlockReasonId. Both must be set before this
     * call, or empty strings are sent. The reason id is cleared only after a successful block.
     */
    fun blockBankCard(pin: String) {
        loaderState.postValue(true)
        blockBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            val response: ApiResult<IdramResponseModel<Any>> =
                bankingRepo.blockCard(
                    selectedBankCard?.number ?: "",
                    pin,
                    selectedBlockReasonId?.toString() ?: ""
                )

            when (response) {
                is ApiError -> {
                    loaderState.postValue(false)
                    blockBankCardLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    blockBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val data = response.data
                    if (data.opCode == 0) {
                        selectedBlockReasonId = null
                        blockBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        blockBankCardLiveData.postValue(IdramError(IdramErrorModel(message = data.opDesc ?: "")))
                    }
                }
            }
        }
    }

    /**
     * Deletes a bound card. On success, ATTACHED_CARDS is reloaded first and then success is
     * posted, so the section refresh starts before observers react.
     */
    fun deleteAttachCard(bindingId: String) {
        loaderState.postValue(true)
        deleteBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = paymentRepo.deleteAttachCard(bindingId)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    deleteBankCardLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    deleteBankCardLiveData.postValue(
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
                    val data = response.data
                    if (data.opCode == 0) {
                        getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                        deleteBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        deleteBankCardLiveData.postValue(IdramError(IdramErrorModel(message = data.opDesc ?: "")))
                    }
                }
            }
        }
    }

    /**
     * Fetches one bound card by binding id. Unlike most requests here, it does not touch the
     * shared loader.
     */
    fun getAttachCardByBindingId(bindingId: String) {
        attachCardByBindingIdLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = bankingRepo.getCardBindByBindingId(bindingId)) {
                is ApiError -> {
                    attachCardByBindingIdLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, result.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    attachCardByBindingIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (result.data.opCode == 0) {
                        attachCardByBindingIdLiveData.postValue(IdramSuccess(result.data.result))
                    } else {
                        attachCardByBindingIdLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }


    /**
     * Reloads one section by launching loadBankingDataBySection, which is defined outside this
     * class, with this view model. The call returns at once.
     */
    fun getBankingDataBySection(
        sectionType: BankingSectionType?,
        context: Context? = null,
        showShimmer: Boolean = false,
        showLoader: Boolean? = false
    ) {
        viewModelScope.launch {
            loadBankingDataBySection(sectionType, this@BankingViewModel, showShimmer, context, showLoader)
        }
    }

    /**
     * Returns null when the section is disabled or bankingSectionsList has not been filled yet.
     */
    fun getBankingSection(sectionType: BankingSectionType): BankingSectionModel? {
        return bankingSectionsList.find { it.sectionType == sectionType }
    }

    /**
     * Returns the three string resources used for a section's empty state. ROCKET_LINES reuses the
     * credit-line texts, and BONDS passes no_bonds_key twice. Sections not listed, such as WALLET,
     * get null.
     */
    fun getBankingSectionEmptyInfo(bankingSectionType: BankingSectionType): BankingSectionEmptyInfo? {
        when (bankingSectionType) {
            BankingSectionType.ATTACHED_CARDS -> return BankingSectionEmptyInfo(
                R.string.attach_new_card_key,
                R.string.no_attached_cards_key,
                R.string.no_attached_cards_info_key
            )
            BankingSectionType.CARDS -> {
                return BankingSectionEmptyInfo(
                    R.string.order_new_card_key,
                    R.string.no_cards_key,
                    R.string.no_cards_info_key
                )
            }
            BankingSectionType.ACCOUNTS -> {
                return BankingSectionEmptyInfo(
                    R.string.open_a_new_account_key,
                    R.string.no_accounts_key,
                    R.string.no_accounts_info_key
                )
            }
            BankingSectionType.DEPOSITS -> {
                return BankingSectionEmptyInfo(
                    R.string.open_a_deposit_key,
                    R.string.no_deposits_key,
                    R.string.nodeposits_info_key
                )
            }
            BankingSectionType.CREDIT_LINES -> {
                return BankingSectionEmptyInfo(
                    R.string.apply_for_credit_line_key,
                    R.string.no_credit_lines_key,
                    R.string.no_credit_lines_info_key
                )
            }
            BankingSectionType.LOANS -> {
                return BankingSectionEmptyInfo(
                    R.string.apply_for_loan_key,
                    R.string.no_loans_key,
                    R.string.no_loans_info_key
                )
            }
            BankingSectionType.ATTACHED_LOANS -> {
                return BankingSectionEmptyInfo(
                    R.string.attached_loans_key,
                    R.string.view_attach_new_loan_key,
                    R.string.attached_loans_key
                )
            }
            BankingSectionType.ROCKET_LINES -> {
                return BankingSectionEmptyInfo(
                    R.string.apply_for_credit_line_key,
                    R.string.no_credit_lines_key,
                    R.string.no_credit_lines_info_key
                )
            }
            BankingSectionType.BONDS -> {
                return BankingSectionEmptyInfo(
                    R.string.no_bonds_key,
                    R.string.no_bonds_key,
                    R.string.no_bonds_info_key
                )
            }
            else -> {
            }
        }
        return null
    }


    /**
     * Builds the enabled section list from the banking config, applies the saved positions and
     * expand states, sorts it by position and stores it in bankingSectionsList. As a side effect,
     * it also sets bankingModel. Sections with no saved config keep the position and state from
     * the config.
     */
    fun getBankingSections(context: Context): List<BankingSectionModel> {
        // Saved per-section position and expanded state
        val bankingSectionModel: Array<BankingSectionConfigModel>? =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("bankingSectionModel", ""),
                Array<BankingSectionConfigModel>::class.java
            )
        bankingModel = context.getModelFromJsonAsObject(BankingModel::class.java, BANKING_JSON)
        val modelsList = bankingModel?.sections?.filter { it.isServiceEnabled }
        // Keyed by actionType, which is the string saveBankingSectionPositions stores as
        // sectionType. The saved values therefore line up with these keys.
        val modelsMap: MutableMap<String, BankingSectionModel> =
            modelsList?.associateBy({ e -> e.actionType }, { e -> e })?.toMutableMap()
                ?: mutableMapOf()
        // A saved entry for a section that is now disabled finds no key and is skipped.
        bankingSectionModel?.forEach {
            modelsMap[it.sectionType]?.apply {
                position = it.position
                expandedState = it.expandedState
            }
        }
        val bankingSectionList = modelsMap.values.toList()
        // Sorted by the possibly overridden position. The index in this list is what later
        // position lookups rely on.
        bankingSectionsList = bankingSectionList.sortedBy { it.position }
        return bankingSectionsList
    }

    /**
     * Loads one story slider by id. On success, the whole response object, not a nested result, is
     * posted.
     */
    fun getBankingSliderDetails(id: Int) {
        loaderState.postValue(true)
        bankingSliderDetailsLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val result = bankingRepo.getBankingSliderDetails(id)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    bankingSliderDetailsLiveData.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, result.message ?: ""))
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    bankingSliderDetailsLiveData.postValue(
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
                    if (result.data.opCode == 0) {
                        bankingSliderDetailsLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        bankingSliderDetailsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = result.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns the stored LiveData for the id, creating and storing it on first use. A null id is
     * never stored, so every call with null returns a new LiveData that later posts do not reach.
     */
    fun getBankingSliderLiveData(sliderTypeId: Int?): MutableLiveData<IdramResult<List<StorySliderData>>> {
        if (bankingSlidersLiveData.contains(sliderTypeId)) {
            return bankingSlidersLiveData[sliderTypeId] ?: MutableLiveData()
        }
        sliderTypeId?.let {
            bankingSlidersLiveData[it] = MutableLiveData()
        }
        return bankingSlidersLiveData[sliderTypeId] ?: MutableLiveData()
    }

    // The banking screen's own slider is the config's global one.
    fun getBankingSliderLiveData() = getBankingSliderLiveData(bankingModel?.globalSliderId)

    // Nothing is requested until the banking config has been loaded.
    fun getBankingSliders() {
        bankingModel?.globalSliderId?.let { getBankingSliders(it) }
    }

    /**
     * Loads the stories of one slider type into its LiveData. Each story's storyName is set from
     * its translations in the app language. A non-zero opCode or null data posts an error with an
     * empty message.
     */
    fun getBankingSliders(sliderTypeId: Int) {
        getBankingSliderLiveData(sliderTypeId).postValue(Loading())
        viewModelScope.launch {
            val sliderCall = bankingRepo.getBankingSliders(sliderTypeId)
            when (sliderCall) {
                is ApiError -> {
                    getBankingSliderLiveData(sliderTypeId).postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                sliderCall.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    getBankingSliderLiveData(sliderTypeId).postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // The unchecked cast assumes the repository returns a BankingStory wrapper;
                    // stories are read from its data field.
                    val apiResultData = sliderCall as ApiSuccess<BankingStory>
                    val dataResponse = apiResultData.data.data
                    if (apiResultData.data.opCode == 0 && dataResponse != null) {
                        val liveData = getBankingSliderLiveData(sliderTypeId)
                        dataResponse.forEach {
                            it.storyName = getTranslationByLanguage(
                                preferencesManager.getLanguage(),
                                it.translations ?: emptyList()
                            )?.text
                        }
                        liveData.postValue(IdramSuccess(dataResponse))
                    } else {
                        getBankingSliderLiveData(sliderTypeId).postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Full load of the main screen. It builds the initial list and publishes it, then fetches the
     * user. Bank clients get every open section requested through makeCallWithSectionType, with
     * ATTACHED_LOANS as an empty placeholder. Other users go through the non-synced path. If the
     * user fetch fails, every open section is marked as an API error.
     */
    fun getBankingWholeData(context: Context) {
        viewModelScope.launch {
            val sectionsList: SnapshotStateList<BankingMainModel> = getBankingInitialList(context)
            bankingData = sectionsList
            // The list is also assigned to value directly, so code reading
            // bankingMainLiveData.value right after, such as isRefreshing, sees it without waiting
            // for the posted update.
            bankingMainLiveData.postValue(sectionsList)
            bankingMainLiveData.value = sectionsList
            // Closed sections are left out here; they stay on their BANKING_CLOSE_SECTION marker
            // until opened.
            val localList = sectionsList.asSequence().filter {
                it.sectionData.getExpandedTypeEnum() != BankingExpandStateEnum.CLOSED
            }.toList().toMutableStateList()

            val userCall = userRepo.getUserData()
            if (userCall is ApiSuccess) {
                userLiveData.postValue(userCall.data)
                // Stored for getWallet, which stamps it on the wallet balance item.
                userAccountId = userCall.data.accountId
                if (userCall.data.isBankClient == true) {
                    localList.forEach {
                        if (it.sectionData.sectionType == BankingSectionType.ATTACHED_LOANS) {
                            postBankingData(
                                it.sectionData.sectionType,
                                IdramSuccess(BankingItemModel(""))
                            )
                        } else {
                            makeCallWithSectionType(it.sectionData.sectionType, context)
                        }
                    }
                } else {
                    getNonSyncUserWholeBankingData(localList)
                }
            } else {
                withContext(Dispatchers.Main) {
                    // User data could not be loaded: report every open section as failed
                    localList.forEach {
                        postBankingData(
                            it.sectionData.sectionType,
                            IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, ""))
                        )
                    }
                }
            }
        }
    }

    /**
     * Loads block reasons. On success, it posts the chooser rows, opens the block dialog state and
     * then posts the raw reasons, in that order. Errors post BACKEND_ERROR.
     */
    fun getBlockCardReasons() {
        viewModelScope.launch {
            loaderState.postValue(true)
            val reasonsResult = bankingRepo.getBlockCardReasons()
            when (reasonsResult) {
                is ApiError -> {
                    loaderState.postValue(false)
                    blockReasonsLiveData
                        .postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    reasonsResult.message ?: ""
                                )
                            )
                        )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    blockReasonsLiveData.postValue(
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
                    // The unchecked cast assumes the result is a list of BlockBankCardInfoModel.
                    val reasonsResultValue =
                        reasonsResult.data as IdramResponseModel<List<BlockBankCardInfoModel>>
                    if (reasonsResultValue.opCode == 0) {
                        reasonChooserListLiveData.postValue(
                            parseBlockReasonToChooser(
                                reasonsResultValue.result,
                                preferencesManager.getLanguage()
                            )
                        )
                        blockCardDialogState.postValue(true)
                        blockReasonsLiveData.postValue(IdramSuccess(reasonsResultValue.result))
                    } else {
                        blockReasonsLiveData
                            .postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.BACKEND_ERROR,
                                        reasonsResultValue.opDesc ?: ""
                                    )
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Splits card details into two lists of label-resource and value pairs, each holding only the
     * fields that are not null. The top list has the service fee, followed by two spaces and the
     * AMD label, plus the yearly rate and cashback as percentages. The bottom list has the
     * cash-out fees as percentages and the daily limit with the card currency; for example,
     * yearrate 12 becomes "12%".
     */
    fun getCardDetailsData(
        item: BankCardModel,
        context: Context
    ): Pair<MutableList<Pair<Int, String>>, MutableList<Pair<Int, String>>> {
        val topDetails = mutableListOf<Pair<Int, String>>()
        item.srvcAmount?.let {
            topDetails.add(
                Pair(
                    R.string.card_service_fee_key,
                    it.getFormattedMoney() + "  " + context.getString(R.string.amd_key)
                )
            )
        }
        item.yearrate?.let { topDetails.add(Pair(R.string.annual_interest_rate_key, "$it%")) }
        item.cashback?.let { topDetails.add(Pair(R.string.cashback_rate_key, "$it%")) }

        val bottomDetails = mutableListOf<Pair<Int, String>>()
        item.comAtmRate?.let { bottomDetails.add(Pair(R.string.atm_cashout_fee_key, "$it%")) }
        item.comRate?.let { bottomDetails.add(Pair(R.string.cashout_key, "$it%")) }
        item.comArcaAtmRate?.let { bottomDetails.add(Pair(R.string.arca_atm_cashout_fee_key, "$it%")) }
        item.daylimit?.let {
            bottomDetails.add(
                Pair(
                    R.string.cash_withdrawal_daily_limit_amount_key,
                    "$it   ${item.currency ?: ""}"
                )
            )
        }

        return Pair(topDetails, bottomDetails)
    }

    /**
     * Defaults to true when never saved; setCesViewOpenType writes it.
     */
    val cesViewOpenType: Boolean
        get() {
            return preferencesManager.sharedPreferences
                .getBoolean("bankingCesOpenType", true)
        }

    /**
     * Reads a card's notification settings. The request nests IsBankAccount false and, when
     * realNumber is given, CardNumber under "Params", next to service id 197.
     */
    fun getClientCardNotification(realNumber : String?){

        val params = hashMapOf<String,Any?>(
            "IsBankAccount" to false
        )
        realNumber?.let {
            params.put("CardNumber", realNumber)
        }
       val request = hashMapOf<String, Any?>(
       "Params" to params,
           "ServiceId" to 197
       )



        loaderState.postValue(true)
        viewModelScope.launch{
            when (val result = bankingRepo.getGetClientCardNotification(request)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    cardNotificationLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                message = result.message ?: "",
                                action = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    cardNotificationLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                message = R.string.no_internet_error_key,
                                action = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    when (resultData.opCode) {
                        0 -> {
                            cardNotificationLiveData.postValue(
                                IdramSuccess(
                                    resultData.result
                                )
                            )
                        }
                        else -> {
                            cardNotificationLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.BACKEND_ERROR,
                                        message = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads credit line info for an id, sending an empty string when the id is null. Only the
     * first entry of the returned list is posted. An empty list posts nothing after the loader is
     * hidden.
     */
    fun getCreditLinesInfo(creditLineId : String?){
        loaderState.postValue(true)
        viewModelScope.launch{
            when (val result = bankingRepo.getCreditLineInfo(creditLineId?:"")) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getCreditLineInfoLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                message = result.message ?: "",
                                action = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getCreditLineInfoLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                message = R.string.no_internet_error_key,
                                action = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    when (resultData.opCode) {
                        0 -> {
                            val response = resultData.result as MutableList<CreditLineInfoResponseModel>

                            response.firstOrNull()?.let {
                                getCreditLineInfoLiveData().postValue(
                                    IdramSuccess(
                                        it
                                    )
                                )
                            }
                        }
                        else -> {
                            getCreditLineInfoLiveData().postValue(
                                IdramError(
                                    IdramErrorModel(
                                        message = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * The getter through which getCreditLinesInfo writes and observers read the same instance.
     */
    fun getCreditLineInfoLiveData(): MutableLiveData<IdramResult<CreditLineInfoResponseModel>> {
        return creditLineInfoLiveData
    }


    /**
     * Returns the Google Pay info page for the app language. The when covers all three AppLanguage
     * values.
     */
    fun getGooglePayInfoWebsiteUrl(): String {
        return when (preferencesManager.getLanguage()) {
            AppLanguage.ARMENIAN -> {
                "https://bank.example/landing/google_pay/"
            }
            AppLanguage.ENGLISH -> {
                "https://bank.example/en/landing/google_pay/"
            }
            AppLanguage.RUSSIAN -> {
                "https://bank.example/ru/landing/google_pay/"
            }
        }
    }

    /**
     * Reloads one loan for the inner slider. It posts the loan to selectedLoanLiveData and swaps
     * the slider item with the same id, using the loan layout. Both LOANS and ROCKET_LINES items
     * take this path.
     */
    fun getLoanDetails(loanId : String?, context: Context){
        loaderState.postValue(true)
        viewModelScope.launch{
            when (val result = bankingRepo.getLoanDetails(loanId?:"")) {
                is ApiError -> {
                    loaderState.postValue(false)
                    selectedLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                message = result.message ?: "",
                                action = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    selectedLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                message = R.string.no_internet_error_key,
                                action = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    when (resultData.opCode) {
                        0 -> {
                            val loan = resultData.result
                            selectedLoanLiveData.postValue(
                                IdramSuccess(
                                    resultData.result
                                )
                            )
                            // Replace the matching slider entry with the refreshed loan data
                            val sliderData = parseLoanToBankingSliderData(loan, context)
                            selectedSliderData.postValue(
                                selectedSliderData.value?.map {
                                    if (it.id == sliderData.id) sliderData else it
                                }?.toMutableList()
                            )
                        }
                        else -> {
                            selectedLoanLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        message = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the translation whose lang equals the app language's backendName. A null list, or no
     * match, gives an empty string.
     */
    fun getLocalizedName(list: List<TranslationModel>?): String {
        return list?.toMutableList()?.firstOrNull {
            it.lang == preferencesManager.getLanguage().backendName
        }?.value ?: ""
    }

    fun getNavigateToBankingInnerViewLiveData() = navigateToBankingInnerViewLiveData

    /**
     * Cycles the expand state: CLOSED goes to OPEN, and STACKED goes to CLOSED. OPEN goes to
     * STACKED only when there is something to stack; otherwise it goes back to CLOSED.
     */
    fun getNextExpandState(currentState: Int?, bankingMainModel: BankingMainModel): BankingExpandStateEnum {

        // Sections without extra items go straight from open to closed, skipping the stacked state
        val isNeedToAddStackedState = bankingMainModel.successResult == null ||
                bankingMainModel.successResult?.firstItem == null ||
                !bankingMainModel.sectionData.canAddToSection &&
                bankingMainModel.successResult?.itemsList.isNullOrEmpty()

        return when (BankingExpandStateEnum.getFromType(currentState)) {
            BankingExpandStateEnum.CLOSED -> BankingExpandStateEnum.OPEN
            BankingExpandStateEnum.OPEN -> {
                if (isNeedToAddStackedState) {
                    BankingExpandStateEnum.CLOSED
                } else {
                    BankingExpandStateEnum.STACKED
                }
            }
            BankingExpandStateEnum.STACKED -> BankingExpandStateEnum.CLOSED
        }
    }

    /**
     * The getter observers use for the order-cards info.
     */
    fun getOrderCardsInfoResponseModel(): MutableLiveData<IdramResult<JsonObject>> {
        return orderCardsInfoResponseModel
    }

    /**
     * Fetches the payment source of a bound card. There is no loader; Loading goes to the LiveData
     * before the request starts.
     */
    fun getPaymentSourceByBindingId(bindingId: String) {
        paymentSourceByBindingIdLiveData.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.getPaymentSourceByBindingId(bindingId).run {
                when (this) {
                    is ApiError -> paymentSourceByBindingIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> paymentSourceByBindingIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> {
                        this.data.run {
                            if (opCode == 0) {
                                paymentSourceByBindingIdLiveData.postValue(
                                    IdramSuccess(
                                        result
                                    )
                                )
                            } else {
                                paymentSourceByBindingIdLiveData.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            message = opDesc ?: ""
                                        )
                                    )
                                )

                            }

                        }

                    }
                }

            }

        }
    }


    /**
     * Fetches the requisite PDF for an account number. Any ApiSuccess is posted as is, without an
     * opCode check.
     */
    fun getRequisitePDF(accountNumber: String) {
        requisitePDFLiveData.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.getBankAccountRequisitePDF(accountNumber).run {
                when (this) {
                    is ApiError -> requisitePDFLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> requisitePDFLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> requisitePDFLiveData.postValue(IdramSuccess(this.data))
                }
            }
        }
    }


    /**
     * Fetches account requisites. On opCode 0, the requisite groups are numbered into
     * requisiteList before the result is posted, so observers receive it already prepared.
     */
    fun getRequisites(requisitesRequestModel: RequisitesRequestModel) {
        requisitesLivedata.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.getBankAccountRequisites(requisitesRequestModel).run {
                when (this) {
                    is ApiError -> requisitesLivedata.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> requisitesLivedata.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> {
                        this.data.run {
                            if (opCode == 0) {
                                result.apply {
                                    this.requisiteList =
                                        parseRequisiteList(this.accountRequisitesList)
                                }
                                requisitesLivedata.postValue(IdramSuccess(result))
                            } else {
                                requisitesLivedata.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            message = opDesc ?: ""
                                        )
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    // Picks the rocket line title from the buttons shown and the available limit, and colours the limit.
    fun getRocketLineData(result: RocketLineWIthUiSettingsData): RocketLineWIthUiSettingsData {
        // Picks the rocket line title. The verify button with a positive limit gives "activate".
        // Otherwise the apply button gives "get up to". Otherwise a non-zero limit gives
        // "available" and zero gives "get up to". For example, the verify button with limit 0.0
        // and no apply button gives "get up to". A missing limit counts as 0.0.
        result.rocketLineUiSettings?.let { rocketLineUiSettings ->
            val availableLimit = result.rocketLineLimit?.availableLimit ?: 0.0
            rocketLineUiSettings.titleRes = if (rocketLineUiSettings.displayVerifyButton == true &&
                availableLimit > 0.0
            ) {
                R.string.activate_your_key
            } else {
                if (rocketLineUiSettings.displayApplyButton == true) {
                    R.string.get_up_to_key
                } else {
                    if (availableLimit != 0.0) R.string.available_rocket_line_key else R.string.get_up_to_key
                }
            }
        }

        // The limit colour comes from the limit's progressPercent and the eligibility reason; see
        // getRocketLineLimitColor.
        result.rocketLineLimit?.let {
            it.limitColor = getRocketLineLimitColor(it.progressPercent, result.eligibility?.reason)
        }
        return result
    }

    /**
     * Reloads rocket line loans after an online check. The section goes to Loading first, so the
     * view shows progress while getLoans runs.
     */
    fun getRocketLoans() {
        viewModelScope.launch {
            if (bankingRepo.isConnectedToNetwork()) {
                postBankingData(BankingSectionType.ROCKET_LINES, Loading())
                getLoans(BankLoanType.ROCKET_LINE)
            } else {
                showNoNetworkLiveData.postValue(R.string.no_internet_error_key)
            }
        }
    }

    /**
     * Returns the rocket line info page for the app language. The when covers all three
     * AppLanguage values.
     */
    fun getRocketlineInfoWebsiteUrl(): String {
        return when (preferencesManager.getLanguage()) {
            AppLanguage.RUSSIAN -> "https://bank.example/ru/credits/without-collateral/rocket-line/"
            AppLanguage.ENGLISH -> "https://bank.example/en/credits/loans-without-collateral/rocket-line/"
            AppLanguage.ARMENIAN -> "https://bank.example/credits/loans-without-collateral/rocket-line/"
        }
    }

    // The saved section order wins; the default section list is the fallback.
    fun getSectionPosition(sectionType: BankingSectionType): Int? {
        // The saved JSON is parsed again on every call. Its sectionType strings are compared with
        // the enum name, so the stored string must equal that name to match.
        val sectionConfigs = Gson().fromJson(
            preferencesManager.sharedPreferences
                .getString("bankingSectionModel", ""),
            Array<BankingSectionConfigModel>::class.java
        )
        return sectionConfigs?.find { it.sectionType == sectionType.name }?.position
            ?: bankingSectionsList.find { it.sectionType == sectionType }?.position
    }

    /**
     * Returns the saved expand state of each section as (type string, state) pairs. It is empty
     * when nothing has been saved. If a type appears twice, associate keeps the later entry.
     */
    fun getSectionsExpandState(): List<Pair<String, BankingExpandStateEnum>> {
        return Gson().fromJson(
            preferencesManager.sharedPreferences
                .getString("bankingSectionModel", ""),
            Array<BankingSectionConfigModel>::class.java
        )?.associate {
            it.sectionType to BankingExpandStateEnum.getFromType(
                it.expandedState
            )
        }?.toList() ?: emptyList()
    }

    /**
     * Dispatches a slider item reload by section type. Accounts and current accounts share one
     * loader, and loans and rocket lines share another. Other types do nothing.
     */
    fun getSliderItemData(sectionType: BankingSectionType?, context: Context, id: String) {
        when (sectionType) {
            BankingSectionType.ACCOUNTS -> {
                getAccountDetails(id, context)
            }
            BankingSectionType.CURRENT_ACCOUNTS -> {
                getAccountDetails(id, context)
            }
            BankingSectionType.DEPOSITS -> {
                getDepositDetails(id, context)
            }
            BankingSectionType.CREDIT_LINES -> {
                getCreditLineDetails(id, context)
            }
            BankingSectionType.LOANS, BankingSectionType.ROCKET_LINES -> {
                getLoanDetails(id, context)
            }
            else -> {}
        }
    }

    /**
     * Requests an account statement. Loading is posted before the coroutine starts, and the loader
     * is shown inside it. On opCode 0, the response body is posted as the result.
     */
    fun getStatements(params: HashMap<String, Any?>) {
        getStatement.postValue(Loading())
        viewModelScope.launch {
            loaderState.postValue(true)

            when (val response = bankingRepo.getStatement(params)) {
                is ApiError -> {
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

    /**
     * Runs only when the config flag is on. The LiveData is cleared to null, then a CES model is
     * posted only when its cesInfo value exceeds valueCEDK. For example, "10" minus "7" is 3, so
     * the model is posted; equal values or any failure post null.
     */
    fun getUserCesInfo() {
        if (getAppConfig()?.isCesCheckedEnabled == true) {
            userCesInfoLiveData.postValue(null)
            viewModelScope.launch {
                when (val response = bankingRepo.getUserCESInfo()) {
                    is ApiSuccess -> {
                        val cesResponse = (response.data as IdramResponseModel<CESResponseModel>)
                        if(cesResponse.opCode == 0) {
                            val cesInfoModel = cesResponse.result
                            val diff = formatToDecimal(cesInfoModel.cesInfo?.value ?: "") -
                                    formatToDecimal(cesInfoModel.valueCEDK ?: "")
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


    /**
     * Sets up the saved section order for first use. Enabled sections from the banking config are
     * sorted with BankingSectionSortComparator for the current user. They are stored as positions
     * when nothing is saved, the saved array is empty, or its size differs from the enabled count.
     * With 8 enabled sections and 7 saved, the saved order is overwritten with the default one.
     */
    fun initDefaultPositions(context: Context) {
        val user = UserAccount.instance
        val bankingConfig = context.getModelFromJsonAsObject(BankingModel::class.java, BANKING_JSON)
        val bankingSectionsListFromJson = bankingConfig?.sections ?: emptyList()
        val bankingSections = bankingSectionsListFromJson.filter { it.isServiceEnabled == true }
            .sortedWith(BankingSectionSortComparator(user))

        val sectionData = Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "bankingSectionModel",
                ""
            ), Array<BankingSectionConfigModel>::class.java
        )

        // Only an empty list is filled; a list already set by getBankingSections is kept.
        if (bankingSectionsList.isEmpty())
            bankingSectionsList = bankingSections

        if (sectionData == null || sectionData.isEmpty() || bankingSections.size != sectionData.size) {
            saveBankingSectionPositions(bankingSections)
        }
    }

    /**
     * Defaults to shown when the preference was never saved.
     */
    fun isBalanceVisible() = preferencesManager.sharedPreferences.getBoolean("bankingShowBalance", true)

    /**
     * Defaults to list layout when the preference was never saved.
     */
    fun isGridLayout() = preferencesManager.sharedPreferences.getBoolean("isGridLayout", false)

    /**
     * True while any section of the current main list is Loading; false before the list is set.
     */
    fun isRefreshing() = bankingMainLiveData.value?.any { it.mainData is Loading } ?: false

    /**
     * Balance shown for a user loan. Credit lines show none. Loans and rocket lines show the
     * computed remainder. Other types show loanAmount, or "0.00" when that is missing.
     */
    fun getUserLoanBalance(sectionType: BankingSectionType?, userLoan: BankingLoanResponseModel?) = when (sectionType) {
        BankingSectionType.CREDIT_LINES -> null
        BankingSectionType.LOANS, BankingSectionType.ROCKET_LINES ->
            remainingLoanBalance(userLoan)
        else -> {
            userLoan?.loanAmount ?: "0.00"
        }
    }

    /**
     * Loans with destId "9" show no balance in the overdue list; all others show the computed
     * remainder.
     */
    fun getUserOverdueLoanBalance(userLoan: BankingLoanResponseModel?) =
            if (userLoan?.destId == "9") null else remainingLoanBalance(userLoan)

    /**
     * Adds the absolute principal to the off-balance amount, after removing thousands commas. For
     * example, principal "-1,200.50" and off-balance "300" give 1200.50 + 300 = "1500.50" before
     * getFormattedValue. A missing or zero principal leaves the off-balance amount alone, and both
     * missing give "0.00".
     */
    fun remainingLoanBalance(loanModel: BankingLoanResponseModel?): String {
        val loanEntireAmount =
                abs(loanModel?.principalAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0)
        val restLoanAmount =
                loanModel?.offBalanceAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val remainingLoanBalance =
                if (loanEntireAmount != 0.0) restLoanAmount + loanEntireAmount else restLoanAmount
        return getFormattedValue(String.format("%.2f", remainingLoanBalance))
    }



    /**
     * Removes the alias from accountId with the PIN. On success, sectionToUpdate is reloaded with
     * the given context.
     */
    fun removeAlias(pin: String, context: Context?) {
        viewModelScope.launch {
            loaderState.postValue(true)
            when(val response = bankingRepo.removeAlias(accountId?:"", pin)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        removeAliasLiveData.postValue(IdramSuccess(true))
                        getBankingDataBySection(sectionToUpdate, context)
                    } else {
                        removeAliasLiveData.postValue(
                                IdramError(
                                        IdramErrorModel(
                                                IdramErrorEnum.BACKEND_ERROR,
                                                response.data.opDesc ?: ""
                                        )
                                )
                        )
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    removeAliasLiveData.postValue(
                            IdramError(
                                    IdramErrorModel(
                                            IdramErrorEnum.BACKEND_ERROR,
                                            response.message ?: ""
                                    )
                            )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    removeAliasLiveData.postValue(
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
     * Any error other than the empty and closed markers forces the section OPEN, so the error is
     * shown. Empty, closed and non-error results keep the given state.
     */
    fun needToForceOpenSection(expandState: BankingExpandStateEnum?, meinData: IdramResult<BankingItemModel>): BankingExpandStateEnum? {
        var isChildExpanded = expandState
        if (meinData is IdramError) {
            val error = meinData as IdramError<BankingItemModel>
            isChildExpanded = if(error.errorModel.action != IdramErrorEnum.BANKING_EMPTY_ERROR && error.errorModel.action != IdramErrorEnum.BANKING_CLOSE_SECTION)
                BankingExpandStateEnum.OPEN
            else
                expandState
        }

        return isChildExpanded
    }

    /**
     * Rewrites the saved expand states. Closed sections stay closed, WALLET opens, and all other
     * sections become stacked. The array is written back only when a saved one exists.
     */
    fun resetExpandState() {
        Gson().fromJson(
            preferencesManager.sharedPreferences.getString(
                "bankingSectionModel",
                ""
            ), Array<BankingSectionConfigModel>::class.java
        )?.let {
            it.forEach { bankingSectionConfigModel ->
                val currentExpandState =
                    BankingExpandStateEnum.getFromType(bankingSectionConfigModel.expandedState)

                val resetExpandState = when (currentExpandState) {
                    BankingExpandStateEnum.CLOSED -> {
                        BankingExpandStateEnum.CLOSED.type
                    }
                    else -> if (bankingSectionConfigModel.sectionType == "WALLET") {
                        BankingExpandStateEnum.OPEN.type
                    } else {
                        BankingExpandStateEnum.STACKED.type
                    }
                }

                bankingSectionConfigModel.expandedState = resetExpandState


            }
            preferencesManager.insert(
                "bankingSectionModel",
                it
            )
        }
    }

    /**
     * Builds the inner slider items for a section from raw data and opens the inner view. Each
     * supported type is converted to its model list, mapped to slider items, and posted. The
     * navigation flag is posted even for null data, failed conversions or other types, in which
     * case the slider list is empty.
     */
    fun parseBankingModelToSliderData(data: List<Any>?, sectionType: BankingSectionType?, context: Context) {

        val bankingSliderObjects = mutableListOf<BankingInnerSliderData>()

        when (sectionType) {
            BankingSectionType.ACCOUNTS -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        BankingAccountModel::class.java
                    ).type
                    // data may hold maps or other loose objects, so it is serialised and read back
                    // as the typed list. If conversion throws, the list is null and adds no items.
                    val accountsList: List<BankingAccountModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingAccountModel>?
                    } catch (e: Exception) {
                        null
                    }
                    if(accountsList != null)

                        accountsList.forEach { account ->
                            bankingSliderObjects.add(
                                parseAccountToBankingSliderData(
                                    account,
                                    context
                                )
                            )
                        }


                }

            }
            BankingSectionType.DEPOSITS -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java,
                        BankDepositResponseModel::class.java
                    ).type
                    val depositsList: List<BankDepositResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankDepositResponseModel>?
                    } catch (e: Exception) {
                        null
                    }

                    if(depositsList != null)
                        depositsList.forEach { deposit ->
                            bankingSliderObjects.add(
                                parseDepositToBankingSliderData(
                                    deposit,
                                    context
                                )
                            )
                        }
                }

            }
            BankingSectionType.CREDIT_LINES -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingLoanResponseModel::class.java
                    ).type
                    val creditLinesList: List<BankingLoanResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingLoanResponseModel>?
                    } catch (e: Exception) {
                        null
                    }

                    if(creditLinesList != null)
                        creditLinesList.forEach { creditLine ->
                            bankingSliderObjects.add(
                                parseCreditLineToBankingSliderData(
                                    creditLine,
                                    context
                                )
                            )
                        }
                }
            }
            BankingSectionType.LOANS, BankingSectionType.ROCKET_LINES -> {
                data?.also {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingLoanResponseModel::class.java
                    ).type
                    val loansList: List<BankingLoanResponseModel>? = try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingLoanResponseModel>?
                    } catch (e: Exception) {
                        null
                    }
                    if(loansList != null)
                        loansList.forEach { loan ->
                            bankingSliderObjects.add(
                                parseLoanToBankingSliderData(
                                    loan,
                                    context
                                )
                            )
                        }
                }
            }
            BankingSectionType.BONDS -> {
                val bondsList: List<BankingBondsResponseModel>? = data?.let {
                    val gson = Gson()
                    val typetokenList: Type = TypeToken.getParameterized(
                        ArrayList::class.java, BankingBondsResponseModel::class.java
                    ).type
                    try {
                        gson.fromJson<Any>(gson.toJson(data), typetokenList) as List<BankingBondsResponseModel>?
                    } catch (e: Exception) {
                        null
                    }
                }
                if(bondsList != null)
                    bondsList.forEach { bond ->
                        bankingSliderObjects.add(
                            parseBondToBankingSliderData(
                                bond,
                                context
                            )
                        )
                    }
                // For bonds, the converted list, which may be null, is also posted for the bonds
                // view.
                bondsLiveData.postValue(bondsList)
            }
            else -> {

            }
        }

        selectedSliderData.postValue(bankingSliderObjects)
        navigateToBankingInnerViewLiveData.postValue(true)
    }

    /**
     * The logo name is the first two characters of the ISIN in upper case, for example
     * "us0378331005" gives "US.svg". A null ISIN gives an empty name.
     */
    fun getBondImageUrl(isin: String?): String {
        //isin starts with two capital letters
        val companyAlias = isin?.substring(0, 2)?.uppercase(Locale.getDefault()) ?: ""
        return "$BANKING_ISIN_LOGOS_URL/$companyAlias.svg"
    }

    // Stores each section's position together with its type and expand state
    fun saveBankingSectionPositions(sectionTypeList: List<BankingSectionModel>) {
        // Each section's list index becomes its saved position. For example, [WALLET, CARDS]
        // becomes WALLET at 0 and CARDS at 1. The sections' current expand states are saved
        // alongside.
        val bankingSectionModel = sectionTypeList.mapIndexed { index, item ->
            BankingSectionConfigModel(
                index,
                item.actionType, item.getExpandedTypeEnum().type
            )
        }
        preferencesManager.insert("bankingSectionModel", bankingSectionModel)
    }

    /**
     * Logs the layout event, then saves the flag.
     */
    fun saveLayoutType(isGridLayout: Boolean) {
        layoutTypeChangeLogFirebaseEvent(isGridLayout)
        preferencesManager.insert("isGridLayout", isGridLayout)
    }

    /**
     * Updates one section's saved expand state. Entries are keyed by type, so for a duplicate type
     * only the later one is written back. Nothing is saved when no array exists yet.
     */
    fun saveSectionExpandState(sectionType: BankingSectionType, state: Int) {
        val map =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("bankingSectionModel", ""),
                Array<BankingSectionConfigModel>::class.java
            )?.associateBy { it.sectionType }
        map?.get(sectionType.name)?.apply {
            expandedState = state
        }
        if (map != null) {
            preferencesManager.insert(
                "bankingSectionModel",
                map.values.toTypedArray()
            )
        }
    }

    fun setCesViewOpenType(isVisible: Boolean) {
        preferencesManager.insert("bankingCesOpenType", isVisible)
    }

    /**
     * Logs a "banking_categories_order" event after the user reorders sections by drag and drop.
     */
    fun sectionOrderChangeLogFirebaseEvent() {
        val params = Bundle()
        params.putString("account_id", preferencesManager.sharedPreferences.getString("userId", ""))
        params.putString("categories_order", "Drag&Drop")
        firebaseAnalytics.logEvent("banking_categories_order", params)
    }


    /**
     * Rocket functions
     */

    fun rocketLineEnabled(usePaymentLimitSwitcherEnabled: Boolean): Boolean {
        // True only when the switch is on and the loaded user has usePaymentLimit set; false
        // before the user has loaded.
        return usePaymentLimitSwitcherEnabled && userLiveData.value?.usePaymentLimit == true
    }

    /**
     * Picks one action by priority: apply wins over verify, and verify over increase. For example,
     * verify and increase both true gives VERIFY_ACTION.
     */
    fun setActionType(applyAction: Boolean?, verifyAction: Boolean?, increaseAction: Boolean?): RocketActionEnum {
        return when {
            applyAction == true -> RocketActionEnum.APPLY_ACTION
            verifyAction == true -> RocketActionEnum.VERIFY_ACTION
            increaseAction == true -> RocketActionEnum.INCREASE_LIMIT_ACTION
            else -> RocketActionEnum.NO_ACTION
        }
    }

    // The eye on the cards inner view was toggled: flips the inner balance state and logs the new
    // visibility for the model's section.
    fun updateInnerDataBalanceInfo(model: BankingMainModel) {
        innerViewBalanceState = !innerViewBalanceState
        balanceChangeLogFirebaseEvent(model.sectionData.sectionType, BankingNavigationEnum.CARDS_INNER_VIEW, innerViewBalanceState)
    }

    /**
     * Saves the main visibility preference. innerViewBalanceState is not touched and keeps its own
     * value.
     */
    fun setBalanceVisibility(isBalanceVisible: Boolean) {
        preferencesManager.insert("bankingShowBalance", isBalanceVisible)
    }


    /**
     * set client card notification
     */

    fun setClientCardNotification(pin: String) {
        // Saves the card notification settings with the PIN. Params hold only IsBankAccount false.
        // On opCode 0, the whole response is posted.
        val params = hashMapOf<String, Any>(
            "ServiceId" to 197,
            "Params" to hashMapOf(
                "IsBankAccount" to false
            ),
            "Pin" to pin
        )
        viewModelScope.launch {
            loaderState.postValue(true)
            val result = bankingRepo.setGetClientCardNotification(params)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    setCardNotificationLiveData.postValue(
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
                    setCardNotificationLiveData.postValue(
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
                    if (result.data.opCode == 0)
                        setCardNotificationLiveData.postValue(
                            IdramSuccess(
                                result.data
                            )
                        )
                    else
                        setCardNotificationLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                }
            }
        }

    }

    /**
     * Asks for the statement to be emailed. Success posts an empty string, since there is no
     * result to show.
     */
    fun sentStatementToEmail(params: HashMap<String, Any?>) {
        sentStatementToEmail.postValue(Loading())
        viewModelScope.launch {
            loaderState.postValue(true)
            val result = bankingRepo.sentStatementToEmail(params)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    sentStatementToEmail.postValue(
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
                    sentStatementToEmail.postValue(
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
                    if (result.data.opCode == 0)
                        sentStatementToEmail.postValue(IdramSuccess(""))
                    else
                        sentStatementToEmail.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                }
            }
        }
    }

    /**
     * Sends card settings built by the caller. On opCode 0, the whole response is posted.
     */
    fun setCard(params: HashMap<String, Any>) {
        viewModelScope.launch {
            loaderState.postValue(true)
            val result = bankingRepo.setCard(params)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    setCardLiveData.postValue(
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
                    setCardLiveData.postValue(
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
                    if (result.data.opCode == 0)
                        setCardLiveData.postValue(IdramSuccess(result.data))
                    else
                        setCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc ?: ""
                                )
                            )
                        )
                }
            }
        }
    }


    /**
     * Opens the inner slider with this one credit line, then loads its details. The detail result
     * replaces the slider item by id.
     */
    fun setSelectedCreditLineData(context: Context, item: BankingLoanResponseModel) {
        val list = listOf(item)
        val type = BankingSectionType.CREDIT_LINES
        parseBankingModelToSliderData(list, type, context)
        getSliderItemData(type, context, item.id ?: "")
    }

    fun setUsePaymentLimit(usePaymentLimit: Boolean) {
        // Setting value directly needs the main thread, so this must be called from it. It clears
        // the last answer before the request.
        paymentLimitUpdateLiveData.value = null
        loaderState.postValue(true)
        viewModelScope.launch {
            bankingRepo.setUsePaymentLimit(usePaymentLimit).apply {
                when (this) {
                    is  NoNetwork -> {
                        loaderState.postValue(false)
                        paymentLimitUpdateLiveData.postValue(UserAccount.instance?.usePaymentLimit)
                        setPaymentLimitLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.LOCAL_ERROR,
                                    message = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        loaderState.postValue(false)
                        paymentLimitUpdateLiveData.postValue(UserAccount.instance?.usePaymentLimit)
                        setPaymentLimitLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.API_ERROR,
                                    message = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        loaderState.postValue(false)
                        setPaymentLimitLiveData.postValue(
                            IdramSuccess(this.data)
                        )
                    }
                }
            }
        }
    }

    /**
     * Confirms the attach-card terms with the PIN. On opCode 0, success with true is posted;
     * otherwise opDesc becomes the error.
     */
    fun signAttachCardTerms(bindingId: String, pin: String) {
        signAttachCardTermsLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            bankingRepo.confirmAttachCardTerms(bindingId, pin).apply {
                when (this) {
                    is  NoNetwork -> {
                        loaderState.postValue(false)
                        signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.LOCAL_ERROR,
                                    message = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        loaderState.postValue(false)
                        signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.API_ERROR,
                                    message = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        loaderState.postValue(false)
                        if ((this.data as IdramResponseModel<*>).opCode == 0)
                            signAttachCardTermsLiveData.postValue(
                                IdramSuccess(true)
                            )
                        else signAttachCardTermsLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = (this.data as IdramResponseModel<*>).opDesc
                                        ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Unblocks a card by id with the PIN. On opCode 0, success with true is posted; otherwise
     * opDesc becomes the error.
     */
    fun unblockBankCard(cardId: String, pin: String) {
        loaderState.postValue(true)
        unblockBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.unblockCard(cardId, pin).apply {
                when (this) {
                    is  NoNetwork -> {
                        loaderState.postValue(false)
                        unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.LOCAL_ERROR,
                                    message = R.string.no_internet_error_key
                                )
                            )
                        )
                    }
                    is  ApiError -> {
                        loaderState.postValue(false)
                        unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.API_ERROR,
                                    message = this.message ?: ""
                                )
                            )
                        )
                    }
                    is  ApiSuccess -> {
                        loaderState.postValue(false)
                        if ((this.data as IdramResponseModel<*>).opCode == 0)
                            unblockBankCardLiveData.postValue(
                                IdramSuccess(true)
                            )
                        else unblockBankCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = (this.data as IdramResponseModel<*>).opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }



    fun updateAttachCards(attachCardModel: AttachCardModel) {
        // Works only when ATTACHED_CARDS currently holds a success; otherwise the method does
        // nothing.
        val sectionData =
            bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == BankingSectionType.ATTACHED_CARDS }?.mainData as? IdramSuccess<BankingItemModel>
        if (sectionData != null) {
            val wholeList = sectionData.data.wholeList?.toMutableList()
            wholeList?.apply {
                // The card with the same bindingId is replaced at its own index, so the order is
                // kept. If no match is found, the list is posted unchanged.
                val indexOfSelectedItem =
                    indexOf(wholeList.firstOrNull { (it as AttachCardModel?)?.bindingId == attachCardModel.bindingId })
                if (indexOfSelectedItem >= 0) {
                    removeAt(indexOfSelectedItem)
                    add(indexOfSelectedItem, attachCardModel)
                }
            }

            //first item becomes the prioritized item, the rest stays as the whole list
            postBankingData(
                BankingSectionType.ATTACHED_CARDS,
                IdramSuccess(
                    BankingItemModel(
                        wholeList?.firstOrNull() as AttachCardModel?,
                        wholeList?.let {
                            it.removeAt(0)
                            it
                        }
                    )
                )
            )
        }

    }

    // Sends a card notification update and fetches a card's CVV, and
    // reports the results through live data.

    fun getCardCvv(
        bankCardModel: BankCardModel,
        showDialog: Boolean
    ) {
        // Virtual cards send virtualCardNumber and other cards send realNumber; either falls back
        // to an empty string.
        val requestCvvParam = HashMap<String, String>().also {
            it["cardNumber"] = if (bankCardModel.isVirtual == true) bankCardModel.virtualCardNumber ?: "" else bankCardModel.realNumber ?: ""
        }

        loaderState.postValue(true)

        viewModelScope.launch {
            val response = bankingRepo.getCardCvv(requestCvvParam)
            when (response) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (response.data.opCode != 0) {
                        cardCvv.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = response.data.opDesc ?: ""
                                )
                            )
                        )
                    } else {
                        val getCvvResponseModel: GetCvvResponseModel = response.data.result
                        var cvv = getCvvResponseModel.cvv
                        // The CVV is also written onto the card model passed in, so the caller's
                        // model holds it after success.
                        bankCardModel.cvv = cvv
                        cardCvv.postValue(IdramSuccess(cvv))
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    cardCvv.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    cardCvv.postValue(
                        IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                    )
                }
            }
        }
    }

    /**
     * Updates card notifications with the caller's params, the PIN and service id 197. The whole
     * response is posted to updateCardNotificationLiveData on opCode 0.
     */
    fun updateCardNotification(pin: String, params: HashMap<String, Any>) {
        val map = HashMap<String, Any>()
        map["Params"] = params
        map["pin"] = pin
        map["ServiceId"] = 197
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = bankingRepo.setGetClientCardNotification(map)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    if (result.data.opCode != 0) {
                        updateCardNotificationLiveData.postValue(
                            IdramError(
                            IdramErrorModel(
                                message = result.data.opDesc ?: "",
                                action = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                        )
                    } else {
                        updateCardNotificationLiveData.postValue(IdramSuccess(result.data))
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    updateCardNotificationLiveData.postValue(
                        IdramError(
                        IdramErrorModel(
                            message = result.message ?: "",
                            action = IdramErrorEnum.BACKEND_ERROR
                        )
                    )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    updateCardNotificationLiveData.postValue(
                        IdramError(
                        IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)
                    )
                    )
                }
            }
        }
    }
}
