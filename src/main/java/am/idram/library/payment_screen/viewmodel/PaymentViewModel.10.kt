package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.UserSettings
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.request_model.ServicePayRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val receiveMoneyLiveData = MutableLiveData<IdramResult<PaymentResponseModel>>()
    private val paymentLiveData = SingleLiveData<IdramResult<PaymentResponseModel>>()

    private val paymentSourceLiveData = MutableLiveData<List<PaymentSource>>()

    private lateinit var showOutComingAccountChooser: MutableLiveData<Boolean>

    private var paymentSourceRequestModel : PaymentSourceRequestModel? = null

    private var title: Int = 0

    private lateinit var callBackType: ChooserCallBeckType

    fun <T> makePayment(servicePayRequestModel: ServicePayRequestModel<T>) {
        // Loading is posted before the coroutine starts, so observers see it before any result.
        paymentLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.makePayment(servicePayRequestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message.toString()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    // This branch does not hide the loader; the response goes on to
                    // onPaymentResponse, with -1 passed when the request has no serviceId.
                    onPaymentResponse(
                        result.data,
                        servicePayRequestModel.serviceId ?: -1,
                        result.data.redirectionUrl
                    )
                }
            }
        }
    }

    fun openOutComingAccountChooser(
        chooserCallback: ChooserCallBeckType,
        paymentModel: BasePaymentItem?,
        source: PaymentSourceRequestModel?
    ) {
        val paymentSourceModel = when (chooserCallback) {
            ChooserCallBeckType.COMMISSION_SOURCE -> {
                title = R.string.outgoing_account_for_commission_full_key
                paymentModel?.getCommissionSourceRequestModel()
            }
            ChooserCallBeckType.PAYMENT_SOURCE -> {
                // Falls back to the default title when there is no model or it gives no title.
                title = paymentModel?.getAccountChooserTitleRes()
                    ?: R.string.outgoing_account_full_key
                paymentModel?.getPaymentSourceRequestModel()
            }
            ChooserCallBeckType.INCOME_PAYMENT_SOURCE -> {
                title = R.string.incoming_account_full_key
                paymentModel?.getIncomePaymentSourceRequestModel()
            }
        }
        // The title was already set above, but for INCOME_PAYMENT_SOURCE the chooser opens only
        // when the model allows changing the income source; a null model also returns here.
        if (chooserCallback == ChooserCallBeckType.INCOME_PAYMENT_SOURCE && paymentModel?.getCanChangeIncomePaymentSource() != true) return

        // Store the request and callback type so later calls know which account the chooser was
        // opened for.
        paymentSourceRequestModel = paymentSourceModel ?: PaymentSourceRequestModel()
        callBackType = chooserCallback
        // Clear the list before showing the chooser so sources from an earlier chooser are not
        // shown while the new ones load.
        paymentSourceLiveData.postValue(emptyList())
        showOutComingAccountChooser.postValue(true)
        // The fetch falls back to the caller's source before an empty model, while the stored
        // request skips that fallback, so the two can differ when the model supplies no source.
        getPaymentSource(paymentSourceModel ?: source ?: PaymentSourceRequestModel(), chooserCallback, true)
    }

    fun receiveMoney(
        requestModel: MutableMap<String, Any>,
        servicePayRequestModel: ServicePayRequestModel<MutableMap<String, Any>>,
        pin: String
    ) {
        // These keys are written into the caller's map: Pin replaces any existing value, and
        // BindingId and SourceProductId are added only when set on the request.
        requestModel["Pin"] = pin
        servicePayRequestModel.bindingId?.let { requestModel["BindingId"] = it }
        servicePayRequestModel.bankAccount?.let { requestModel["SourceProductId"] = it }
        receiveMoneyLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val result = paymentRepo.receiveMoney(requestModel)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    receiveMoneyLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    receiveMoneyLiveData.postValue(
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
                    // A successful call still counts as a failure unless opCode is 0; any other
                    // code becomes a BACKEND_ERROR carrying opDesc.
                    if (result.data.opCode == 0) {
                        receiveMoneyLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        receiveMoneyLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    result.data.opDesc
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun saveCardList(cardsList: List<GiftAndBonusCardDataClass>?) {
        val gson = Gson()
        val userSettings = gson.fromJson(
            preferencesManager.sharedPreferences.getString(
                "userSelectedSettings",
                ""
            ), UserSettings::class.java
        )
        val selectedBonusCardsMap = userSettings.selectedBonusCards
        val userIdForBonusCard = preferencesManager.sharedPreferences.getString(
            "userId",
            ""
        )!!
        // Make sure the current user has a card map before storing card states
        if (selectedBonusCardsMap[userIdForBonusCard].isNullOrEmpty()) {
            selectedBonusCardsMap[userIdForBonusCard] = mutableMapOf()
        }
        // Each card is keyed by its id as text, and a null isActive is stored as false. With a
        // null list nothing is added, but the settings are still written back.
        cardsList?.forEach { card ->
            selectedBonusCardsMap[userIdForBonusCard]?.set(card.id.toString(), card.isActive == true)
        }
        // The whole settings object is saved again, so other users' card maps are kept.
        preferencesManager.insert("userSelectedSettings", userSettings)
    }

}
