package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingItemModel
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.PreferencesManager
import am.idram.library.util.asyncOnIO
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Sections not listed here get BANKING_EMPTY_ERROR with their own empty message, or an empty
     * string when they have none.
     */
    private suspend fun getNonSyncUserBankingData(section: BankingSectionModel) {
        when (section.sectionType) {
            BankingSectionType.ATTACHED_CARDS,
            BankingSectionType.WALLET -> {
                loadSectionData(section.sectionType)
            }

            // Attached loans are posted as a success right away, without any request.
            BankingSectionType.ATTACHED_LOANS -> postBankingData(
                BankingSectionType.ATTACHED_LOANS,
                IdramSuccess(BankingItemModel(""))
            )

            BankingSectionType.ROCKET_LINES -> {
                // A placeholder success with a null item is posted first, so the section has a
                // value before the rocket line request finishes.
                postBankingData(section.sectionType, IdramSuccess(BankingItemModel(null, null)))
                getRocketLineInfo()
            }

            else -> {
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

    private fun getNonSyncUserWholeBankingData(itemList: SnapshotStateList<BankingMainModel>) {
        itemList.forEach {
            // Each section gets its own IO coroutine, so sections finish and post independently,
            // in no fixed order.
            viewModelScope.launch(Dispatchers.IO) {
                getNonSyncUserBankingData(it.sectionData)
            }
        }
    }

    private fun getOverdueLoans() {
        viewModelScope.launch {
            when (val result = bankingRepo.getClientLoansMobile(BankLoanType.ALL_LOAN_TYPE.value)) {
                is ApiSuccess -> {
                    // Only opCode 0 counts as success. Any other code shows the backend's opDesc
                    // as the message.
                    if (result.data.opCode == 0) {
                        // A null result posts nothing, so observers keep whatever value they had
                        // before.
                        result.data.result?.let {
                            val resultList = it.toMutableList()
                            // Only loans whose state is exactly the string "1" are kept. If none
                            // remain, the LOANS section's empty message is posted as an error.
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
                    // With no network, a string resource key is posted instead of message text.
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


    private suspend fun getRocketLineAndLoans() {
        // The loans request is created only after the rocket line response has been awaited, so
        // the two calls run one after the other and never overlap.
        val rocketLineDef = asyncOnIO {
            bankingRepo.getRocketLineInfo()
        }
        val rocketLine = rocketLineDef.await()
        val loansDef = asyncOnIO {
            bankingRepo.getClientLoansMobile(BankLoanType.ROCKET_LINE.value)
        }
        val loans = loansDef.await()

        // Any failure here, whether an API error, no network or a non-zero opCode, ends up as the
        // same BACKEND_ERROR. The loans section is still posted on its own afterwards.
        if (rocketLine is ApiSuccess && rocketLine.data.opCode == 0) {
            // The app config is kept as JSON in the shared preferences
            val appConfData: ApplicationConfigResponseModel? = Gson().fromJson(
                preferencesManager.sharedPreferences.getString("appConfigData", ""),
                ApplicationConfigResponseModel::class.java
            )
            // A missing or unparsable config yields null and is treated the same as the feature
            // being switched off.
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

        when (loans) {
            is ApiSuccess -> {
                if (loans.data.opCode == 0) {
                    loans.data.result?.let {
                        val resultList = it.toMutableList()
                        // Loans for which rocketLoanFilter returns true are dropped before
                        // anything is shown.
                        resultList.removeAll { rocketLoanFilter(it) }
                        if (resultList.isEmpty())
                            // An empty list after filtering is posted as a success with a null
                            // item rather than as an error.
                            postBankingData(
                                BankingSectionType.ROCKET_LINES, IdramSuccess(
                                    BankingItemModel(
                                        null
                                    )
                                )
                            )
                        else {
                            // Colours are set before the list is split, so both the first loan and
                            // the rest carry them.
                            resultList.forEach {
                                it.iconColor = getLoanIconColor(it)
                            }

                            // The first loan is passed on its own, the remaining ones as the list
                            val item = BankingItemModel(
                                resultList.firstOrNull(),
                                resultList.apply {
                                    // Kotlin evaluates arguments left to right, so the first loan
                                    // is read before apply removes it from the same list. For
                                    // example, [A, B, C] becomes first = A and rest = [B, C].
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
}
