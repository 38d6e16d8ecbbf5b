package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.BaseViewModel
import am.idram.library.bookmark_manager.BookmarkManager
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.RateItemInfoModel
import am.idram.library.payment_screen.data.RocketLineDate
import am.idram.library.payment_screen.data.RocketLineTermsData
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.qr_payment_screen.data.CheckOneQrResponse
import am.idram.library.qr_payment_screen.data.QrCheckFullResponse
import am.idram.library.util.NetworkSystemManager
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.launch

internal class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val networkSystemManager: NetworkSystemManager,
    private val preferencesManager: PreferencesManager,
) : BaseViewModel() {

    val responseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    private val commissionResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    private val incomeResponseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val updateFullData = MutableLiveData<Int>()
    val visaDirectCheckPaymentCommisionLiveData =
        SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    val receiveMoneyLiveData = MutableLiveData<IdramResult<PaymentResponseModel>>()
    val paymentSourceLiveData = MutableLiveData<List<PaymentSource>>()
    val rocketLineTotalAmount = MutableLiveData<String>()
    val rocketLineMonthlyAmount = MutableLiveData<String>()
    val rateItemInfoLiveData = MutableLiveData<Pair<String, String>>()
    val updatePaymentLiveData = MutableLiveData<PaymentSourceRequestModel>()
    val isFavoriteLiveData = MutableLiveData<Boolean>()
    var showOutComingAccountChooser = MutableLiveData<Boolean>()
    val selectedPaymentSourceLiveData = MutableLiveData<PaymentSource>()
    val selectedCommissionSourceLiveData = MutableLiveData<PaymentSource>()
    val selectedIncomeSourceLiveData = MutableLiveData<PaymentSource>()
    lateinit var qrPaymentInfoModel: QrCheckFullResponse
    var paymentItem: BasePaymentItem? = null
    var paymentSourceRequestModel: PaymentSourceRequestModel? = null
    var title: Int = 0
    var isAddGroupPayment: Boolean = false
    var isEndlessLoadingState: Boolean = false
    private var currentRateInfo: List<RateItemInfoModel>? = null

    fun getPaymentSource(
        paymentSourceRequestModel: PaymentSourceRequestModel,
        chooserCallBeckType: ChooserCallBeckType,
        isChooserSourceList: Boolean,
    ) {
        // The chooser type decides which LiveData gets the result, so the three source lists never
        // overwrite each other.
        val observerLiveData = when (chooserCallBeckType) {
            ChooserCallBeckType.PAYMENT_SOURCE -> responseLiveData
            ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> incomeResponseLiveData
            ChooserCallBeckType.COMMISSION_SOURCE -> commissionResponseLiveData
        }
        // Loading is posted before the request starts so observers can show progress at once.
        observerLiveData.postValue(Loading())
        loaderState.postValue(true)

        viewModelScope.launch {
            when (val response = paymentRepo.getPaymentSources(paymentSourceRequestModel)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // An opCode of 0 means success; any other code is posted as a backend error
                    // carrying opDesc.
                    if (response.data.opCode == 0) {
                        // For currency exchange the income source may not share the outgoing source's currency
                        val paymentSourceList = if (paymentItem?.isExchangeCurrency == true) {
                            response.data.result.filter {
                                // Only the income list is filtered, and only against the outgoing
                                // source already selected. If none is selected, every source with
                                // a non-null currency is kept.
                                if (chooserCallBeckType == ChooserCallBeckType.INCOME_PAYMENT_SOURCE) {
                                    it.currency != selectedPaymentSourceLiveData.value?.currency
                                } else {
                                    true
                                }
                            }
                        } else {
                            response.data.result
                        }
                        // Localized status texts are written onto the source objects in place,
                        // using the language in effect at response time.
                        for (source in paymentSourceList) {
                            source.currentStatusName = getLocalizedName(
                                source.statusName,
                                preferencesManager.language
                            )
                            source.currentStatusDescription = getLocalizedName(
                                source.statusDescription,
                                preferencesManager.language
                            )
                        }
                        // Chooser lists go to setChooserData and are not posted to the observer
                        // LiveData.
                        addPaymentSourceEnum(paymentSourceList).apply {
                            if (isChooserSourceList) {
                                setChooserData(this)
                            } else {
                                observerLiveData.postValue(IdramSuccess(this))
                            }
                        }
                    } else {
                        loaderState.postValue(false)
                        observerLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opDesc.toString(),
                                )
                            )
                        )
                    }
                }

                is ApiError -> {
                    // An ApiError only clears the loader; no error is posted to the observer
                    // LiveData.
                    loaderState.postValue(false)
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    observerLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                errorType = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key,
                            )
                        )
                    )
                }
            }
        }
    }

    fun getRateInfo(
        minimumValue: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String,
    ) {
        // Failures are ignored, so rateItemInfoLiveData keeps its last value and currentRateInfo
        // is not replaced.
        viewModelScope.launch {
            val response = paymentRepo.getCurrencyRateMobile()
            when (response) {
                is ApiError -> {
                }

                is NoNetwork -> {
                }

                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        // The fetched rates are cached so calculateRateInfo uses them for this
                        // call.
                        currentRateInfo = response.data.result.rateInfo
                        rateItemInfoLiveData.postValue(
                            calculateRateInfo(
                                minimumValue,
                                incomeCurrency,
                                outgoingCurrency,
                                chosedCurrency,
                            )
                        )
                    }
                }
            }
        }
    }

    // Prefers the last interest-free date, otherwise the last date of the terms
    fun getRocketLineDate(rocketLineSelectedTerms: RocketLineTermsData): RocketLineDate? {
        // Rates [0.0, 0.0, 1.5] give the second date, and [1.5, 2.0] give the last one. A null
        // list gives null, but an empty non-null list throws NoSuchElementException.
        return rocketLineSelectedTerms.datesList?.findLast { it.interestRate == 0.0 }
            ?: rocketLineSelectedTerms.datesList?.last()
    }

    fun getStepRatingUrl(context: Context, language: String) = networkSystemManager.constantUrl(
        context,
        networkSystemManager.appBaseUrlWithApi,
        "service_commissions",
        language
    )

    /**
     * qrPaymentInfoModel must be assigned first, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    fun init(checkOneQrResponse: CheckOneQrResponse) {
        qrPaymentInfoModel.merchantName = checkOneQrResponse.merchantName
        qrPaymentInfoModel.logo = checkOneQrResponse.logo
    }

    /**
     * Returns the memoId of the first matching memo for serviceId and posts true. If nothing
     * matches, it returns null and posts nothing, so an earlier true is not cleared.
     */
    fun isAddedToFavorite(
        favoriteButtonList: HashMap<String, Any>?,
        serviceId: Int,
        checkFullParams: Boolean,
    ): Int? {
        val memos = BookmarkManager.getInstance().memos
        val serviceMemos = memos.filter { it.serviceId == serviceId }.toMutableList()
        for (memo in serviceMemos) {
            // Full check: the whole parameter map must equal the memo's parameters.
            if (checkFullParams) {
                if (memo.parameters == favoriteButtonList) {
                    val memoId = memo.memoId
                    isFavoriteLiveData.postValue(true)
                    return memoId
                }
                continue
            }
            // Partial check: one key whose non-null value equals the memo's value is enough. For
            // example, {"phone": "1", "x": null} matches any memo whose "phone" is "1". A null map
            // matches nothing here.
            if (favoriteButtonList != null) {
                for (entry in favoriteButtonList.entries) {
                    if (favoriteButtonList[entry.key] != null &&
                        memo.parameters[entry.key] == favoriteButtonList[entry.key]
                    ) {
                        val memoId = memo.memoId
                        isFavoriteLiveData.postValue(true)
                        return memoId
                    }
                }
            }
        }
        return null
    }

    fun isWithPinPaymentEnabled(): Boolean {
        // User settings are stored as JSON under "userSelectedSettings" and are parsed on every
        // call.
        val userStatusString =
            preferencesManager.sharedPreferences.getString("userSelectedSettings", "")
        val userModel = Gson().fromJson(userStatusString, UserSettings::class.java)
        return userModel.payWithPin
    }

}
