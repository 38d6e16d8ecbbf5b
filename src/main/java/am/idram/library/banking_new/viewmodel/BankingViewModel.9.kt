package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingSectionConfigModel
import am.idram.library.banking_new.data.BankingSectionEmptyInfo
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.response_model.BankBranchModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.stories.data.StorySliderData
import am.idram.library.util.BANKING_JSON
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getModelFromJsonAsObject

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var bankingModel: BankingModel? = null

    val bankingMainLiveData = MutableLiveData<SnapshotStateList<BankingMainModel>>()

    // Slider lists, one live data per slider type id
    private val bankingSlidersLiveData: MutableMap<Int, MutableLiveData<IdramResult<List<StorySliderData>>>> =
        mutableMapOf()

    /**
     * Volatile makes writes visible across threads but does not make read-modify-write sequences
     * atomic.
     */
    @Volatile
    var bankingData: List<BankingMainModel> = emptyList()

    var bankingSectionsList: List<BankingSectionModel> = emptyList()

    fun getAttachCardByBindingId(bindingId: String) {
        // Posted before the request starts so observers see the loading state first. LiveData may
        // merge posts made before the main thread runs, so a fast result can replace Loading
        // unseen.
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
                    // opCode 0 is the only success code; any other value is shown as an error with
                    // opDesc, or an empty message when opDesc is null.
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


    fun getBankingDataBySection(
        sectionType: BankingSectionType?,
        context: Context?,
        showShimmer: Boolean = false,
        showLoader: Boolean?
    ) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared.
        viewModelScope.launch {
            loadBankingDataBySection(sectionType, showShimmer, context, showLoader)
        }
    }

    /**
     * Returns null until getBankingSections has filled the list, or when the type is disabled.
     */
    fun getBankingSection(sectionType: BankingSectionType): BankingSectionModel? {
        return bankingSectionsList.find { it.sectionType == sectionType }
    }

    /**
     * Returns null for any type not listed, so callers must handle a section without empty-state
     * texts.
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
            // Reuses the credit-line texts.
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
     * Builds the visible section list. Only sections whose isServiceEnabled() holds are kept,
     * keyed by actionType; if two share a type, associateBy keeps the later one. Saved position
     * and expanded state are then applied, and the list is sorted by position. The result is
     * cached in bankingSectionsList.
     */
    fun getBankingSections(context: Context): List<BankingSectionModel> {
        // Saved per-section position and expanded state
        val bankingSectionModel: Array<BankingSectionConfigModel>? =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("bankingSectionModel", ""),
                Array<BankingSectionConfigModel>::class.java
            )
        bankingModel = getModelFromJsonAsObject(context, BankingModel::class.java, BANKING_JSON)
        val modelsList = bankingModel?.sections?.filter { it.isServiceEnabled() }
        val modelsMap: MutableMap<BankingSectionType, BankingSectionModel> =
            modelsList?.associateBy({ e -> e.actionType }, { e -> e })?.toMutableMap()
                ?: mutableMapOf()
        // A saved entry whose type has no enabled section is skipped. An enabled section with no
        // saved entry keeps the position it was loaded with. With no saved value, Gson returns
        // null for the empty string, so this loop does nothing.
        bankingSectionModel?.forEach {
            // Mutates the section objects held by bankingModel in place rather than copies.
            modelsMap[it.sectionType]?.apply {
                position = it.position
                expandedState = it.expandedState
            }
        }
        val bankingSectionList = modelsMap.values.toList()
        // sortedBy is stable, so sections with equal positions keep the map's insertion order,
        // which is the order they appear in the loaded JSON.
        bankingSectionsList = bankingSectionList.sortedBy { it.position }
        return bankingSectionsList
    }

    fun getBankingSliderDetails(id: Int) {
        // Every branch below clears the loader before posting its result, so the loader never
        // stays on after a response.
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
                    // Same opCode rule as the card lookup. On success the whole response is
                    // posted, not a nested result field.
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

    val bankingSliderDetailsLiveData = MutableLiveData<IdramResult<StorySliderData>>()
    val attachCardByBindingIdLiveData = MutableLiveData<IdramResult<AttachCardModel>>()
    var attachLoanLiveData = MutableLiveData<BankingMainModel>()
    val bankBranchesLiveData = MutableLiveData<IdramResult<List<BankBranchModel>>>()

    /**
     * Returns one shared live data per non-null id, creating it on first request so later posts
     * reach existing observers. A null id is never stored, so each call returns a new,
     * unregistered instance.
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

}
