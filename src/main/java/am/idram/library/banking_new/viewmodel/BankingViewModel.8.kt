package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.BankingNavigationEnum
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiResult
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResponseModel
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.PreferencesManager

import android.content.Context
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.android.gms.tapandpay.TapAndPay
import com.google.android.gms.tapandpay.TapAndPayClient
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

import kotlinx.coroutines.launch

class BankingViewModel(
    val bankingRepo: BankingRepo,
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager,
    private val firebaseAnalytics: FirebaseAnalytics,
) : BaseViewModel() {

    var accountId: String? = null

    val deleteBankCardLiveData = MutableLiveData<IdramResult<Any>>()

    val activateBankCardLiveData = MutableLiveData<IdramResult<Any>>()

    val blockBankCardLiveData = MutableLiveData<IdramResult<Boolean>>()

    var selectedBankCard: BankCardModel? = null

    var selectedBlockReasonId: Int? = null

    /**
     * getOverdueLoans runs only while connected. Otherwise only the no-internet message is posted.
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

    fun getActiveWalletId(
        tapAndPayClient: TapAndPayClient,
        googleWalletMissing: (Int) -> Unit,
        card: BankCardModel,
        showErrorAlert: (String) -> Unit,
    ) {
        tapAndPayClient.activeWalletId
            .addOnCompleteListener { task ->
                if (task.isSuccessful && !task.result.isNullOrEmpty()) {
                    // tsp must hold a numeric string, or toInt() throws inside the listener.
                    tapAndPayClient.getTokenStatus(card.tsp.toInt(), card.tspId)
                        .addOnCompleteListener { taskStatus ->
                            if (taskStatus.isSuccessful && taskStatus.result != null) {
                                // A pending token takes priority over tokenRfId, so a pending card
                                // never triggers the CARDS refresh.
                                if (taskStatus.result.tokenState == TapAndPay.TOKEN_STATE_PENDING) {
                                    googleWalletMissing(R.string.google_wallet_pending)

                                } else {
                                    // A card that already has tokenRfId refreshes the CARDS
                                    // section instead of reporting "added". The return leaves only
                                    // this listener lambda.
                                    card.tokenRfId?.let {
                                        getBankingDataBySection(BankingSectionType.CARDS)
                                        return@addOnCompleteListener
                                    }
                                    googleWalletMissing(R.string.google_wallet_added)
                                }
                            } else {
                                // A failed or empty token-status lookup is treated the same way: a
                                // card with tokenRfId refreshes CARDS, and any other card is
                                // reported as missing.
                                card.tokenRfId?.let {
                                    getBankingDataBySection(BankingSectionType.CARDS)
                                    return@addOnCompleteListener
                                }
                                googleWalletMissing(R.string.google_wallet_missing)
                            }
                        }
                } else {
                    // Defaults to google_wallet_missing, which is kept when the task failed
                    // without an exception or returned an empty wallet id.
                    val errModel = HashMap<String, Int>()
                    errModel["err"] = R.string.google_wallet_missing
                    val gson = Gson()
                    (task.exception as? Exception)?.let {
                        try {
                            // The exception message is read as a JSON integer and used directly as
                            // a string resource id. If it does not parse, the error becomes
                            // error_contact_google_wallet and an alert is shown.
                            // googleWalletMissing is then still called with that id below, so the
                            // user gets both.
                            errModel["err"] = gson
                                .fromJson(it.message, Int::class.java)

                        } catch (ex: Exception) {
                            errModel["err"] = R.string.error_contact_google_wallet
                            showErrorAlert("Google Wallet error. Please contact support")
                        }
                    }
                    // An update-Google-Play id ends the flow with only the alert, and
                    // googleWalletMissing is not called.
                    if (R.string.update_google_play_error == errModel["err"]) {
                        showErrorAlert("Please update Google Play")
                        return@addOnCompleteListener
                    }
                    googleWalletMissing(errModel["err"] ?: R.string.google_wallet_missing)
                }
            }
    }

    fun getAppConfig(): ApplicationConfigResponseModel? {
        return preferencesManager.getAppConfig()
    }

    fun checkForBankingDataUpdate(
        sectionType: BankingSectionType,
        context: Context,
        expandStateEnum: BankingExpandStateEnum
    ) {
        val item = getBankingMainDataItem(sectionType)?.mainData
        // Only sections that are not CLOSED are reloaded. They reload when a refresh is running
        // and the section has no success yet, or when it last failed with BANKING_CLOSE_SECTION.
        if ((isRefreshing && expandStateEnum != BankingExpandStateEnum.CLOSED && item !is IdramSuccess)
            || (expandStateEnum != BankingExpandStateEnum.CLOSED && item is IdramError && item.errorModel.action == IdramErrorEnum.BANKING_CLOSE_SECTION)
        ) {
            getBankingDataBySection(sectionType, context)
        }
    }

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
        // The section name gets a screen suffix, e.g. CARDS on BANKING_INSIDE_VIEW logs
        // "IDBankCards_ViewAll". Sections not listed give null, and nothing is logged.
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
     * The when must cover every result type. An error section can still expand only for the empty
     * or close-section actions.
     */
    fun canExpand(section: BankingMainModel): Boolean = when (section.mainData) {
        is Loading -> false
        is IdramSuccess -> true
        is IdramError -> section.mainData.errorModel.action == IdramErrorEnum.BANKING_EMPTY_ERROR || section.mainData.errorModel.action == IdramErrorEnum.BANKING_CLOSE_SECTION
    }


    fun blockBankCard(pin: String) {
        // The loader and Loading state are posted before the request starts, and every response
        // branch turns the loader off.
        getLoaderState().postValue(true)
        blockBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            val response: ApiResult<IdramResponseModel<*>> =
                bankingRepo.blockCard(
                    selectedBankCard?.getNumber() ?: "",
                    pin,
                    selectedBlockReasonId?.toString() ?: ""
                )

            when (response) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    blockBankCardLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.getMessage() ?: "")))
                }
                is NoNetwork -> {
                    getLoaderState().postValue(false)
                    blockBankCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    getLoaderState().postValue(false)
                    val data = response.data
                    // opCode 0 is the only success. The reason id is cleared only then, so a
                    // failed attempt keeps it for a retry.
                    if (data.getOpCode() == 0) {
                        selectedBlockReasonId = null
                        blockBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        // A server-side failure carries a null error action with opDesc as the
                        // message, or an empty string when opDesc is null.
                        blockBankCardLiveData.postValue(IdramError(IdramErrorModel(null, data.getOpDesc() ?: "")))
                    }
                }
            }
        }
    }

    fun deleteAttachCard(bindingId: String) {
        getLoaderState().postValue(true)
        deleteBankCardLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val response = paymentRepo.deleteAttachCard(bindingId)) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    deleteBankCardLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.getMessage() ?: "")))
                }
                is NoNetwork -> {
                    getLoaderState().postValue(false)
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
                    getLoaderState().postValue(false)
                    val data = response.data
                    if (data.getOpCode() == 0) {
                        // The attached-cards section is reloaded before success is posted, so
                        // observers react to the deletion while the list refresh is already under
                        // way.
                        getBankingDataBySection(BankingSectionType.ATTACHED_CARDS)
                        deleteBankCardLiveData.postValue(IdramSuccess(true))
                    } else {
                        deleteBankCardLiveData.postValue(IdramError(IdramErrorModel(null, data.getOpDesc() ?: "")))
                    }
                }
            }
        }
    }

}
