package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingModel
import am.idram.library.banking_new.data.BankingSectionConfigModel
import am.idram.library.banking_new.data.BankingSectionModel
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketActionEnum
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.PreferencesManager
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import kotlinx.coroutines.launch

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics
) : BaseViewModel() {

    val sentStatementToEmail = MutableLiveData<IdramResult<String>>()

    var accountId: String? = null

    var bankingModel: BankingModel? = null

    var isFromHomePgae = false

    private val userLiveData = MutableLiveData<UserAccount>()

    var attachLoanLiveData = MutableLiveData<BankingMainModel>()

    /**
     * Volatile so a list replaced on one thread is seen by reads on another. The list itself is
     * replaced whole, not mutated.
     */
    @Volatile
    var bankingData: List<BankingMainModel> = emptyList()

    var innerViewBalanceState = false

    var bankingSectionsList: List<BankingSectionModel> = emptyList()

    var loanSliderValue: Int? = null

    // Stores each section's position together with its type and expand state
    fun saveBankingSectionPositions(sectionTypeList: List<BankingSectionModel>) {
        // The saved position is the item's index, so the order of sectionTypeList is the order
        // that gets stored.
        val bankingSectionModel = sectionTypeList.mapIndexed { index, item ->
            BankingSectionConfigModel(
                index,
                item.actionType, item.expandedTypeEnum.type
            )
        }
        preferencesManager.insert("bankingSectionModel", bankingSectionModel)
    }

    fun saveLayoutType(isGridLayout: Boolean) {
        // Logs the analytics event before persisting the choice.
        layoutTypeChangeLogFirebaseEvent(isGridLayout)
        preferencesManager.insert("isGridLayout", isGridLayout)
    }

    /**
     * Re-reads the saved section list, changes only the matching entry's expand state and writes
     * the whole list back. If nothing has been saved yet the parse yields null and nothing is
     * written, so this has no effect before saveBankingSectionPositions runs.
     */
    fun saveSectionExpandState(sectionType: BankingSectionType, state: Int) {
        val map =
            Gson().fromJson(
                preferencesManager.sharedPreferences.getString("bankingSectionModel", ""),
                Array<BankingSectionConfigModel>::class.java
            )?.associateBy { it.sectionType }
        // Entries are matched by the enum's name. An unknown section type leaves the list
        // unchanged. Since apply edits the parsed object in place, the write below carries the
        // change.
        map?.get(sectionType.name)?.apply {
            expandedState = state
        }
        // associateBy keeps first-seen order and the last entry per sectionType, so the stored
        // order survives but duplicate types collapse to one.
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

    fun sectionOrderChangeLogFirebaseEvent() {
        val params = Bundle()
        // Sends an empty account id when no userId is stored.
        params.putString("account_id", preferencesManager.sharedPreferences.getString("userId", ""))
        params.putString("categories_order", "Drag&Drop")
        firebaseAnalytics.logEvent("banking_categories_order", params)
    }


    /**
     * Rocket functions
     */

    fun rocketLineEnabled(usePaymentLimitSwitcherEnabled: Boolean): Boolean {
        // Both the caller's switch and the user's flag must be on. With no user loaded yet this is
        // false.
        return usePaymentLimitSwitcherEnabled && userLiveData.value?.usePaymentLimit == true
    }

    /**
     * Order sets precedence: apply wins over verify, and verify over increase. Null is treated the
     * same as false.
     */
    fun setActionType(applyAction: Boolean?, verifyAction: Boolean?, increaseAction: Boolean?): RocketActionEnum {
        return when {
            applyAction == true -> RocketActionEnum.APPLY_ACTION
            verifyAction == true -> RocketActionEnum.VERIFY_ACTION
            increaseAction == true -> RocketActionEnum.INCREASE_LIMIT_ACTION
            else -> RocketActionEnum.NO_ACTION
        }
    }

    fun setBalanceVisibility(isBalanceVisible: Boolean) {
        preferencesManager.insert("bankingShowBalance", isBalanceVisible)
    }


    /**
     * set client card notification
     */

    fun setClientCardNotification(pin: String) {
        val params = hashMapOf(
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
                    // Every branch clears the loader before posting its result, so the loader
                    // never stays on after a finished call.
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
                    // With no network there is no server text, so a local string resource key is
                    // used instead.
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
                    // Same rule as the other calls: a nonzero opCode is reported as an error even
                    // though the HTTP call succeeded.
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

    fun sentStatementToEmail(params: HashMap<String, Any>) {
        // Loading is posted before the request starts so observers show a pending state at once.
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
                    // opCode 0 is the only success. Any other code becomes a backend error using
                    // opDesc, or empty text if it is absent.
                    if (result.data.opCode == 0)
                        // Success carries no payload, only the fact that the statement was sent.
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
}
