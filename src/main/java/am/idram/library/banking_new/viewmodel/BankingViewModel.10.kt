package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.repositories.UserRepo
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.CardNotificationItemModel
import am.idram.library.banking_new.data.response_model.BankingBondsResponseModel
import am.idram.library.banking_new.data.response_model.BlockBankCardInfoModel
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
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.stories.data.BankingStory
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.getTranslationByLanguage

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BankingViewModel(
    internal val bankingRepo: BankingRepo,
    private val userRepo: UserRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private var userAccountId: String? = null
    /**
     * One LiveData per slider type id, so several sliders can load and report at the same time.
     */
    val bankingSlidersLiveData: MutableMap<Int, MutableLiveData<IdramResult<List<StorySliderData>>>> = mutableMapOf()
    val userLiveData = MutableLiveData<UserAccount>()
    val blockReasonsLiveData = MutableLiveData<IdramResult<List<BlockBankCardInfoModel>>>()
    val blockBankCardLiveData = MutableLiveData<IdramResult<Boolean>>()
    val cardNotificationLiveData = MutableLiveData<IdramResult<CardNotificationItemModel>>()
    val cardCvv = MutableLiveData<IdramResult<String>>()
    val blockCardDialogState = MutableLiveData<Boolean>()
    val bondsLiveData = MutableLiveData<List<BankingBondsResponseModel>>()

    fun getBankingSliders(sliderTypeId: Int) {
        // Loading is posted before the request starts, so observers of this slider type see it
        // straight away.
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
                    val apiResultData = sliderCall as ApiSuccess<BankingStory>
                    val dataResponse = apiResultData.data.data
                    // Success needs both opCode 0 and a non-null list. Any other case, including
                    // opCode 0 with no data, is reported as an error with an empty message.
                    if (apiResultData.data.opCode == 0 && dataResponse != null) {
                        val liveData = getBankingSliderLiveData(sliderTypeId)
                        dataResponse.forEach {
                            // storyName is overwritten with the text for the preferred language.
                            // It becomes null when no translation matches, and missing
                            // translations count as an empty list.
                            it.storyName = getTranslationByLanguage(
                                preferencesManager.language,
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

    fun getBankingWholeData(context: Context) {
        viewModelScope.launch {
            // The initial sections are published before any network call, so the screen can draw
            // them while their content loads.
            val sectionsList: SnapshotStateList<BankingMainModel> = getBankingInitialList(context)
            setBankingData(sectionsList)
            bankingMainLiveData.postValue(sectionsList)
            bankingMainLiveData.value = sectionsList
            // Only sections that are not CLOSED are loaded here. Closed sections keep whatever
            // setBankingData gave them.
            val localList = sectionsList.asSequence().filter {
                it.sectionData.expandedTypeEnum != BankingExpandStateEnum.CLOSED
            }.toList().toMutableStateList()

            val userCall = userRepo.getUserData()
            if (userCall is ApiSuccess) {
                userLiveData.postValue(userCall.data)
                // The account id is kept for later calls in this view model.
                userAccountId = userCall.data.accountId
                if (userCall.data.isBankClient == true) {
                    localList.forEach {
                        // Attached loans make no request. They get an empty success item so the
                        // section leaves its loading state.
                        if (it.sectionData.sectionType == BankingSectionType.ATTACHED_LOANS) {
                            postBankingData(
                                it.sectionData.sectionType,
                                IdramSuccess(BankingItemModel(""))
                            )
                        } else {
                            loadBankingSection(it.sectionData.sectionType, context)
                        }
                    }
                } else {
                    // Users who are not bank clients are loaded through a separate path.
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

    fun getBlockCardReasons() {
        viewModelScope.launch {
            // The loader is hidden at the start of every branch below, so it is turned off on
            // error, on no network and on success.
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
                    val reasonsResultValue =
                        reasonsResult.data as IdramResponseModel<List<BlockBankCardInfoModel>>
                    // Only opCode 0 fills the chooser and opens the dialog. Any other code posts
                    // opDesc as a backend error, and the dialog flag is left as it was.
                    if (reasonsResultValue.opCode == 0) {
                        reasonChooserListLiveData.postValue(
                            parseBlockReasonToChooser(
                                reasonsResultValue.result,
                                preferencesManager.language
                            )
                        )
                        // The chooser list is posted before the dialog flag, so the dialog has its
                        // reasons when it opens.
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
     * Returns two lists of (string resource id, display text), a top group and a bottom group. A
     * row is added only when its field is non-null, so either list may be empty. Rows keep the
     * order of the checks below.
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
        // Rates are printed as stored with a percent sign and are not rescaled, so 12 gives "12%"
        // and 1.5 gives "1.5%".
        item.yearrate?.let { topDetails.add(Pair(R.string.annual_interest_rate_key, "$it%")) }
        item.cashback?.let { topDetails.add(Pair(R.string.cashback_rate_key, "$it%")) }

        val bottomDetails = mutableListOf<Pair<Int, String>>()
        item.comAtmRate?.let { bottomDetails.add(Pair(R.string.atm_cashout_fee_key, "$it%")) }
        item.comRate?.let { bottomDetails.add(Pair(R.string.cashout_key, "$it%")) }
        item.comArcaAtmRate?.let { bottomDetails.add(Pair(R.string.arca_atm_cashout_fee_key, "$it%")) }
        // Three spaces separate the amount from the currency. For example, 500000 and "AMD" give
        // "500000   AMD", and a null currency leaves the trailing spaces.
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

}
