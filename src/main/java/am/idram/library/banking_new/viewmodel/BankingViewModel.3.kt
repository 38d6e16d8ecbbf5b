package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankCardStatusType
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * Loads the banking sections (cards, bonds, credit line details) and posts each result into its
 * own section's entry. Network results are posted with postValue, so they can be delivered from a
 * background coroutine.
 */
class BankingViewModel(private val bankingRepo: BankingRepo) : BaseViewModel() {

    private var bankingModel: BankingModel? = null
    val selectedSliderData: MutableLiveData<List<BankingInnerSliderData>> = MutableLiveData()

    private val bankingMainLiveData: MutableLiveData<SnapshotStateList<BankingMainModel>> = MutableLiveData()

    // Icon resource and optional tint colour for a card status.
    private fun getBankCardStatusIconColor(cardStatus: BankCardStatusType): Pair<Int, Int?> {
        // STATUS_IN_PROCESS and any other status not listed here fall through to the "process"
        // icon with no tint.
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
    private fun getBankCardStatusTextAndColor(cardStatus: BankCardStatusType): Pair<Int, Int> {
        // This has no else branch, so it must list every BankCardStatusType. A new status will not
        // compile until it is mapped here.
        return when (cardStatus) {
            BankCardStatusType.STATUS_IN_PROCESS -> Pair(R.string.in_process_key, R.color.warning)
            // TO_ACTIVATED deliberately shares the "delivered" text and colour with
            // STATUS_DELIVERED.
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
     * One placeholder entry per section, in the order getBankingSections returns them. A
     * SnapshotStateList lets Compose observe per-item replacement.
     */
    private fun getBankingInitialList(context: Context): SnapshotStateList<BankingMainModel> {
        val listData = ArrayList<BankingMainModel>()
        getBankingSections(context).forEach { sectionModel ->
            listData.add(
                BankingMainModel(
                    sectionData = sectionModel,
                    result = getInitialMainData(sectionModel),
                    addToSection = getAddToSectionTitle(sectionModel.sectionType)
                )
            )
        }
        return listData.toMutableStateList()
    }

    private fun getBankingMainDataItem(sectionType: BankingSectionType): BankingMainModel? {
        // Returns null when no list has been posted yet or the section is absent. Only the first
        // entry of a type is used.
        return bankingMainLiveData.value?.firstOrNull { it.sectionData.sectionType == sectionType }
    }

    private suspend fun getBonds() {
        when (val response = bankingRepo.getClientBonds()) {
            is ApiSuccess -> {
                // Only opCode 0 counts as success. Any other code is shown as an API_ERROR, using
                // opDesc or the section's empty message.
                if (response.data.opCode == 0) {
                    val bondList = response.data.result
                    if (!bondList.isNullOrEmpty()) {
                        // The first bond becomes the header item and the rest the list. For
                        // example, [A, B, C] gives item A and list [B, C]. removeAt(0) cannot
                        // throw because the list was checked non-empty.
                        postBankingData(
                            BankingSectionType.BONDS,
                            IdramSuccess(
                                BankingItemModel(
                                    item = bondList.firstOrNull(),
                                    list = bondList.toMutableList().apply { removeAt(0) })
                            )
                        )
                    } else {
                        // Both a null and an empty bond list are reported as BANKING_EMPTY_ERROR
                        // rather than success.
                        postBankingData(
                            BankingSectionType.BONDS,
                            IdramError(
                                IdramErrorModel(
                                    errorEnum = IdramErrorEnum.BANKING_EMPTY_ERROR,
                                    errorMessage = getSectionEmptyMessage(BankingSectionType.BONDS)
                                )
                            )
                        )
                    }
                } else {
                    postBankingData(
                        BankingSectionType.BONDS,
                        IdramError(
                            IdramErrorModel(
                                errorEnum = IdramErrorEnum.API_ERROR,
                                errorMessage = response.data.opDesc ?: getSectionEmptyMessage(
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
                            errorEnum = IdramErrorEnum.API_ERROR,
                            errorMessage = response.message ?: ""
                        )
                    )
                )
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.BONDS,
                    IdramError(
                        IdramErrorModel(
                            errorEnum = IdramErrorEnum.LOCAL_ERROR,
                            errorMessage = R.string.no_internet_error_key
                        )
                    )
                )
            }
        }
    }

    private suspend fun getCards(context: Context?, showLoader: Boolean?) {
        // A null showLoader is treated as false.
        if (showLoader == true) {
            loaderState.postValue(true)
        }
        when (val response = bankingRepo.getClientCardsMobile()) {
            is ApiSuccess -> {
                loaderState.postValue(false)

                if (response.data.opCode == 0) {
                    // A null result posts nothing, so the CARDS section keeps whatever it showed
                    // before.
                    response.data.result?.let { bankCardList ->
                        if (bankCardList.isNotEmpty()) {
                            // The card list posted is the one returned by this check, not the raw
                            // response.
                            val checkedCardList = checkBankCardGooglePayStatus(bankCardList, context)
                            postBankingData(
                                BankingSectionType.CARDS,
                                IdramSuccess(
                                    BankingItemModel(
                                        item = checkedCardList.firstOrNull(),
                                        list = checkedCardList.toMutableList().apply {
                                            // Guarded because the checked list may be empty even
                                            // though the response list was not, and removeAt(0) on
                                            // an empty list throws.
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
                                        errorEnum = IdramErrorEnum.BANKING_EMPTY_ERROR,
                                        errorMessage = getSectionEmptyMessage(BankingSectionType.CARDS)
                                    )
                                )
                            )
                        }
                    }
                } else {
                    loaderState.postValue(false)
                    postBankingData(
                        BankingSectionType.CARDS,
                        IdramError(
                            IdramErrorModel(
                                errorMessage = response.data.opDesc ?: ""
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
                            errorEnum = IdramErrorEnum.API_ERROR,
                            errorMessage = response.message ?: ""
                        )
                    )
                )
            }

            is NoNetwork -> {
                postBankingData(
                    BankingSectionType.CARDS,
                    IdramError(
                        IdramErrorModel(
                            errorEnum = IdramErrorEnum.LOCAL_ERROR,
                            errorMessage = R.string.no_internet_error_key
                        )
                    )
                )
            }
        }
    }

    private fun getCreditLineDetails(creditLineId: String, context: Context) {
        // Shown before launching so the loader appears immediately. Every response branch below
        // clears it.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = bankingRepo.getCreditLineDetails(creditLineId)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // Any opCode other than 0 posts an error for the loan and leaves the slider
                    // untouched.
                    when (response.data.opCode) {
                        0 -> {
                            // The loan is posted before the slider list is rebuilt.
                            selectedLoanLiveData.postValue(
                                IdramSuccess(response.data.result)
                            )
                            // Replace the slider item with the same id by the freshly loaded credit line.
                            parseCreditLineToBankingSliderData(response.data.result, context).also { sliderData ->
                                selectedSliderData.postValue(selectedSliderData.value?.map {
                                    // Only items whose id matches are swapped, and order is kept.
                                    // With no match the list is reposted unchanged. If
                                    // selectedSliderData has no value, null is posted. value does
                                    // not see a postValue that is still pending.
                                    if (it.id == sliderData.id) sliderData else it
                                }?.toMutableList())
                            }
                        }

                        else -> {
                            selectedLoanLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorMessage = response.data.opDesc ?: ""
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
                                errorEnum = IdramErrorEnum.BACKEND_ERROR,
                                errorMessage = response.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    selectedLoanLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                errorEnum = IdramErrorEnum.LOCAL_ERROR,
                                errorMessage = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }
}
