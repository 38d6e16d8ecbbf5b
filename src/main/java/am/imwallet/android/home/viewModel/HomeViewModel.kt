/*
 * Loads the data the view model exposes and publishes each result through its own MutableLiveData
 * as a Loading, IdramSuccess or IdramError value. Each loader posts Loading first, then calls
 * HomeRepo or BankingRepo inside viewModelScope and maps the result. NoNetwork becomes a
 * LOCAL_ERROR holding a string resource, ApiError becomes an API_ERROR holding the message, and
 * ApiSuccess is unwrapped, filtered or reshaped. PreferencesManager is the shared local state,
 * read for saved balance settings, the stored userId, a suggestion flag and the app config. The
 * Google Pay suggestion ties the flows together: confirming it starts the card request, whose
 * result arrives on getCardsLiveData.
 */
package am.imwallet.android.home.viewModel

import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.response_model.CardFilteredData
import am.idram.library.banking_new.fragment.SuggestionFragmentNew
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BankCardModel
import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.RocketLineLimit
import am.idram.library.util.PreferencesManager
import am.imwallet.android.util.RootUtils
import am.idram.library.util.SuggestionData
import am.idram.library.util.getModelFromJsonAsObject
import am.imwallet.android.R
import am.imwallet.android.home.data.IdPlusCardModel
import am.imwallet.android.home.repository.HomeRepo
import am.imwallet.android.partners.data.Category
import am.imwallet.android.partners.data.PartnerCategoryType
import android.content.Context
import android.nfc.NfcAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch

/**
 * The repositories supply every network result and preferencesManager supplies every locally
 * stored value. Observers read state only through the public LiveData fields, which are updated
 * with postValue from coroutines and from the caller's thread.
 */
class HomeViewModel(
    private val homeRepo: HomeRepo,
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Holds the two built-in categories followed by the categories the server returned.
     */
    val partnerCategoryLiveData: MutableLiveData<IdramResult<List<Category>>> = MutableLiveData()
    /**
     * Holds a display string rather than a number: empty when there is nothing unread, the count
     * itself up to 99, and "99+" above that.
     */
    val unreadNotificationCountLiveData: MutableLiveData<IdramResult<String>> = MutableLiveData()

    val rocketLineLimitsLiveData: MutableLiveData<IdramResult<RocketLineLimit>> = MutableLiveData()
    val rocketLineInfoLiveData: MutableLiveData<IdramResult<RocketLineWIthUiSettingsData>> = MutableLiveData()
    val rocketCardLiveData: MutableLiveData<IdramResult<CardFilteredData>> = MutableLiveData()

    /**
     * Receives the stored userId, or an empty string when none is saved, and only when the device
     * is detected as rooted; otherwise nothing is posted.
     */
    val jailBrokenResponseLiveData: MutableLiveData<String> = MutableLiveData()

    val idPlusCardLiveData: MutableLiveData<IdramResult<List<IdPlusCardModel>>> = MutableLiveData()

    /**
     * On success this holds only the cards whose isGooglePayAllowed flag is true.
     */
    val getCardsLiveData: MutableLiveData<IdramResult<List<BankCardModel>>> = MutableLiveData()

    /**
     * Reads the JSON saved under "userSelectedSettings" and falls back to a default UserSettings
     * when parsing yields null. It then looks up the balance settings for the current account and
     * sets each card's isBalanceVisible from the map entry keyed by the card's source type.
     */
    private fun addIdPlusBalanceSetting(cardList: List<IdPlusCardModel>): List<IdPlusCardModel> {
        val json = preferencesManager.sharedPreferences.getString("userSelectedSettings", "")
        val userSettingsModel = Gson().fromJson(json, UserSettings::class.java) ?: UserSettings()

        // UserAccount.instance may be null, and the account may have no entry; in both cases
        // userBalanceSettings is null and no card is changed.
        val userBalanceSettings = userSettingsModel.balanceSettingsMap[UserAccount.instance?.accountId]

        for (i in cardList) {
            // Cards keep their current visibility when the account has no saved balance settings
            userBalanceSettings?.bankAccountsBalanceMap?.let { balanceMap ->
                i.isBalanceVisible = balanceMap[i.cardSourceType?.toString()] ?: true
            }
        }

        // The incoming list is changed in place and returned as is, not copied.
        return cardList
    }

    /**
     * Builds the categories that exist only on the client. Each one gets a type value, a name
     * resource, a two-colour gradient list and an icon resource, and none of them comes from the
     * server.
     */
    private fun getLocalCategories(): List<Category> {
        val pinkList = mutableListOf(R.color.pink_1, R.color.orange_1)
        val purpleList = mutableListOf(R.color.purple, R.color.purple_1)

        val rocketLineCategory = Category(partnerCategoryType = PartnerCategoryType.ROCKET_LINE.value)
        rocketLineCategory.nameRes = R.string.rocket_line_zero_key
        rocketLineCategory.colorList = pinkList
        rocketLineCategory.iconRes = R.drawable.rocket_line_category

        val cashBackCategory = Category(partnerCategoryType = PartnerCategoryType.CASHBACK.value)
        cashBackCategory.nameRes = R.string.cashback_key
        cashBackCategory.colorList = purpleList
        cashBackCategory.iconRes = R.drawable.cashback_category

        return listOf(rocketLineCategory, cashBackCategory)
    }

    /**
     * Runs synchronously on the caller's thread. Because nothing is posted for a device that is
     * not rooted, observers see no change in that case.
     */
    fun checkForSecurity() {
        if (RootUtils.isDeviceRooted()) {
            jailBrokenResponseLiveData.postValue(preferencesManager.sharedPreferences.getString("userId", ""))
        }
    }

    /**
     * Requests the client's cards and publishes only those allowed for Google Pay. A non-zero
     * opCode and ApiError both become API_ERROR.
     */
    fun getCards() {
        getCardsLiveData.postValue(Loading())
        viewModelScope.launch {
            val res = bankingRepo.getClientCardsMobile()
            var responseModelList: List<BankCardModel>? = null

            when (res) {
                is NoNetwork -> {
                    getCardsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // An opCode of 0 marks success. A null isGooglePayAllowed counts as false, so
                    // the cards [true, null, false] reduce to one card.
                    if (res.data?.opCode == 0) {
                        if (res.data?.result != null) {
                            responseModelList = res.data?.result?.filter {
                                it.isGooglePayAllowed ?: false
                            }

                            // When no card survives the filter, the error is NO_CARDS_FOUND and
                            // carries the server's opDesc, or an empty string.
                            if (!responseModelList.isNullOrEmpty()) {
                                getCardsLiveData.postValue(IdramSuccess(responseModelList))
                            } else {
                                getCardsLiveData.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            IdramErrorEnum.NO_CARDS_FOUND,
                                            res.data?.opDesc ?: ""
                                        )
                                    )
                                )
                            }
                        }
                    } else {
                        // Reached with a non-zero opCode; both branches report API_ERROR with the
                        // server's opDesc.
                        if (responseModelList == null) {
                            getCardsLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        IdramErrorEnum.API_ERROR,
                                        res.data?.opDesc ?: ""
                                    )
                                )
                            )
                        } else {
                            getCardsLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, res.data?.opDesc ?: "")))
                        }
                    }
                }

                is ApiError -> {
                    // Transport or HTTP failures surface their message, or an empty string when it
                    // is null.
                    getCardsLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, res.message ?: "")))
                }
            }
        }
    }

    /**
     * Fetches the balances and applies the user's saved balance-visibility choices before
     * publishing them.
     */
    fun getIdPlusBalance() {
        idPlusCardLiveData.postValue(Loading())
        viewModelScope.launch {
            val result = homeRepo.getIdPlusBalances()

            when (result) {
                is NoNetwork -> {
                    idPlusCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    if (result.data?.opCode == 0) {
                        // The result is cast to a list of IdPlusCardModel, and a null or non-list
                        // result becomes an empty list. The cards then pass through
                        // addIdPlusBalanceSetting, so saved visibility is applied before observers
                        // see them.
                        idPlusCardLiveData.postValue(IdramSuccess(addIdPlusBalanceSetting(result.data?.result as? List<IdPlusCardModel> ?: emptyList())))
                    } else {
                        idPlusCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.API_ERROR,
                                    result.data?.opDesc ?: ""
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    idPlusCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread. It parses group_services.json through
     * getModelFromJsonAsObject and returns its items, or an empty list when the model or its items
     * are null.
     */
    fun getPayTransferGroup(context: Context): List<PayTransferItemModel> {
        return context.getModelFromJsonAsObject(PayTransferGroupModel::class.java, "group_services.json")?.items ?: emptyList()
    }

    fun getPartnersCategories() {
        partnerCategoryLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val res = homeRepo.getPartnerCategories()) {
                is NoNetwork -> {
                    partnerCategoryLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // The local categories always come first. For example, a server list [A, B] is
                    // published as [rocket line, cashback, A, B].
                    partnerCategoryLiveData.postValue(IdramSuccess(getLocalCategories() + res.data))
                }

                is ApiError -> {
                    partnerCategoryLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, res.message ?: "")))
                }
            }
        }
    }

    fun getRocketCard() {
        rocketCardLiveData.postValue(Loading())
        viewModelScope.launch {
            val response = bankingRepo.getRocketCard()
            when (response) {
                is NoNetwork -> {
                    rocketCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // Success is posted only when clientCardfiltred is present in the response.
                    response.data.clientCardfiltred?.let {
                        rocketCardLiveData.postValue(IdramSuccess(it))
                    }
                }

                is ApiError -> {
                    rocketCardLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
                }
            }
        }
    }

    fun getRocketLineInfo() {
        rocketLineInfoLiveData.postValue(Loading())
        viewModelScope.launch {
            val response = bankingRepo.getRocketLineInfo()
            when (response) {
                is NoNetwork -> {
                    rocketLineInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // Success is posted only when the response carries a non-null result.
                    response.data.result?.let {
                        rocketLineInfoLiveData.postValue(IdramSuccess(it))
                    }
                }

                is ApiError -> {
                    rocketLineInfoLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
                }
            }
        }
    }

    fun getRocketLineLimits() {
        rocketLineLimitsLiveData.postValue(Loading())
        viewModelScope.launch {
            val response = bankingRepo.getRocketLineLimits()
            when (response) {
                is NoNetwork -> {
                    rocketLineLimitsLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // As with the rocket line info, success is posted only when result is
                    // non-null.
                    response.data.result?.let {
                        rocketLineLimitsLiveData.postValue(IdramSuccess(it))
                    }
                }

                is ApiError -> {
                    rocketLineLimitsLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.API_ERROR, response.message ?: "")))
                }
            }
        }
    }

    fun getUnreadNotificationCount() {
        unreadNotificationCountLiveData.postValue(Loading())
        viewModelScope.launch {
            val response = homeRepo.getUnreadNotificationCount()

            when (response) {
                is NoNetwork -> {
                    unreadNotificationCountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // The count becomes a label. A null or zero count gives "", 5 gives "5", and
                    // 150 gives "99+".
                    var unreadNotificationCount = ""
                    response.data.result?.unreadNotificationCount?.let { count ->
                        if (count > 0) {
                            unreadNotificationCount = if (count > 99) "99+" else response.data.result?.unreadNotificationCount.toString()
                        }
                    }
                    unreadNotificationCountLiveData.postValue(IdramSuccess(unreadNotificationCount))
                }

                is ApiError -> {
                    unreadNotificationCountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Shows the Google Pay suggestion at most while the "isGooglePaySuggestion" preference is
     * absent, which the -1 default detects. It also needs an NFC adapter and a loaded app config
     * with isGooglePayEnabled set. Showing and dismissing the fragment is left to the caller's two
     * lambdas.
     */
    fun openGooglePaySuggestion(
        context: Context,
        closeFragment: (SuggestionFragmentNew) -> Unit,
        openFragment: (SuggestionFragmentNew) -> Unit
    ) {
        val isGooglePaySuggestion =
            preferencesManager.sharedPreferences.getLong("isGooglePaySuggestion", -1L)
        // Android returns null here on devices without NFC, which blocks the suggestion.
        val nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(context)
        val applicationConfig = preferencesManager.getAppConfig()

        if (isGooglePaySuggestion == -1L && nfcAdapter != null &&
            applicationConfig != null && applicationConfig.isGooglePayEnabled
        ) {
            // The preference key read above is also passed in, next to the title, the description
            // and the "not now" label taken from resources.
            val data = SuggestionData(
                context.getString(R.string.google_pay_suggestion_title_key),
                context.getString(R.string.google_pay_suggestion_description_key),
                "",
                ArrayList(),
                null,
                "",
                context.getString(R.string.not_now_key),
                false,
                "isGooglePaySuggestion",
                true,
                null,
                null,
                null
            )
            val suggestionFragmentNew = SuggestionFragmentNew.newInstance(data)
            // Every button ends in closeSuggestionPage, which hands this same fragment instance
            // back to the caller's closeFragment.
            val fragmentSuggestionInterface = object : SuggestionFragmentNew.CloseFragmentSuggestion {
                override fun closeSuggestionPage() {
                    closeFragment(suggestionFragmentNew)
                }

                override fun confirmButtonAction() {
                    // getCards posts Loading and launches its request in viewModelScope before the
                    // page closes, so the card request keeps running after the fragment is gone.
                    getCards()
                    closeSuggestionPage()
                }

                override fun moreButtonAction() {
                    closeSuggestionPage()
                }
            }
            // The callbacks are attached before openFragment, so any button press on the shown
            // fragment reaches them.
            suggestionFragmentNew.setCloseFragmentSuggestion(fragmentSuggestionInterface)
            openFragment(suggestionFragmentNew)
        }
    }
}
