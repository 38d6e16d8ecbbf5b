package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserCallBeckType
import am.idram.library.generalQrPayment.data.PfoCheckRequest
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.payment_screen.data.BonusCardCalcualteAmount
import am.idram.library.payment_screen.data.GiftAndBonusCardDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.request_model.ApplyLoanClientInfo
import am.idram.library.payment_screen.data.request_model.CreditLineRepaymentRequestModel
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentResponseModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.SingleLiveData

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * Backs the payment screen. Each network call posts its outcome to a LiveData and switches the
 * shared loader state on before the call and off on most result paths.
 */
class PaymentViewModel : BaseViewModel() {

    var checkRequest: PfoCheckRequest? = null

    private val paymentRepo: PaymentRepo = PaymentRepo()

    val paymentLiveData: SingleLiveData<IdramResult<PaymentResponseModel>> = SingleLiveData()

    val clientDahkInfoLiveData: SingleLiveData<IdramResult<Boolean>> = SingleLiveData()

    val clientInfoLiveData: SingleLiveData<IdramResult<ApplyLoanClientInfo>> = SingleLiveData()

    val commissionResponseLiveData: SingleLiveData<IdramResult<List<PaymentSource>>> = SingleLiveData()

    val checkPaymentCommisionLiveData: SingleLiveData<IdramResult<ServiceCommisionResponce>> = SingleLiveData()

    val commssionInfoLiveData: MutableLiveData<ServiceCommisionResponce> = MutableLiveData()

    /**
     * Readable from outside but assigned only within this class.
     */
    var commissionUpdated: Boolean = false
        private set

    val bonusCardList: MutableLiveData<List<GiftAndBonusCardDataClass>> = MutableLiveData()

    val bonusCardAmount: MutableLiveData<String> = MutableLiveData()

    val closeEditFavorite: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException. Only this
     * class can assign it.
     */
    lateinit var callBackType: ChooserCallBeckType
        private set

    fun creditLineRepayment(
        creditLineRepaymentRequestModel: CreditLineRepaymentRequestModel,
    ) {
        // Loading and the loader flag are posted before the coroutine starts, so observers see
        // progress before the request is sent.
        paymentLiveData.postValue(Loading())
        getLoaderState().postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.creditLineRepayment(creditLineRepaymentRequestModel)) {
                is ApiError -> {
                    // This call labels failures API_ERROR, while the other calls in this class use
                    // BACKEND_ERROR. A null message becomes an empty string.
                    getLoaderState().postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    getLoaderState().postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    getLoaderState().postValue(false)
                    // Unlike depositTransfer, no opCode check is made here, so every ApiSuccess
                    // goes to handlePaymentResponse.
                    handlePaymentResponse(
                        response.data, redirectionUrl = response.data.redirectionUrl
                    )
                }
            }
        }
    }

    fun deleteAttachCard(binding: String) {
        getLoaderState().postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.deleteAttachCard(binding)) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    deleteCardBinding.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    getLoaderState().postValue(false)
                    deleteCardBinding.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {

                    // opCode 0 is the only success. Any other code, even inside ApiSuccess, is
                    // reported as a backend error with opDesc as the message, or an empty string
                    // when opDesc is null.
                    if (response.data.opCode == 0) {
                        deleteCardBinding.postValue(IdramSuccess(true))
                    } else {
                        deleteCardBinding.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }

                }
            }
        }

    }

    fun depositTransfer(
        params: Map<String, Any>?
    ) {
        viewModelScope.launch {
            // Here the loader is switched on inside the coroutine rather than before launch.
            getLoaderState().postValue(true)
            when (val response = paymentRepo.depositTransfer(params)) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    getLoaderState().postValue(false)
                    paymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    getLoaderState().postValue(false)
                    // Only opCode 0 reaches handlePaymentResponse. Other codes become a backend
                    // error carrying opDesc.
                    if (response.data.opCode == 0) {
                        handlePaymentResponse(
                            response.data, redirectionUrl = response.data.redirectionUrl
                        )
                    } else {
                        paymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun disableOrEnable(
        list: List<GiftAndBonusCardDataClass>?,
        fuelCardList: List<GiftAndBonusCardDataClass>?,
        enableOrDisableBonusCard: Boolean?,
        enteredAmount: Double,
        tipAmount: Double,
        unitPrice: Double,
        fuelValue: Double,
        chosedCurrency: String?
    ): BonusCardCalcualteAmount {
        // A null flag leaves every card's active state as it is and posts nothing. The sum below
        // is still recalculated from the current state. fuelCardList is never toggled.
        if (enableOrDisableBonusCard != null) {
            list?.forEach {
                it.active = enableOrDisableBonusCard
            }
            // Posted only for a non-null list, so a flag with a null list changes nothing and
            // notifies no one.
            list?.let { bonusCardList.postValue(it) }
        }
        return calculateBonusSum(
            list, fuelCardList, enteredAmount, tipAmount, unitPrice, fuelValue, chosedCurrency)
    }

    fun getCheckPaymentRequestModel(
        paymentSource: PaymentSource?,
        serviceId: Int,
        params: Map<String, Any>
    ): IdramServiceCheckRequestModel {
        // toMutableMap copies params, so fields set on the request never alter the caller's map.
        val requestModel = IdramServiceCheckRequestModel(params.toMutableMap(), serviceId = serviceId)
        // A null paymentSource or an unknown accountType falls through to else. The request then
        // carries only params and serviceId, the same as the wallet case.
        when (paymentSource?.accountType) {
            PaymentSourceEnum.IDRAM_WALLET.id -> {
                return requestModel
            }

            PaymentSourceEnum.ATTACHED_CARD.id -> {
                requestModel.bindingId = paymentSource.bindingId
                return requestModel
            }

            // Bank account and bank card both send accountNumber as bankAccount. Only an attached
            // card sends bindingId.
            PaymentSourceEnum.ID_BANK_ACCOUNT.id -> {
                requestModel.bankAccount = paymentSource.accountNumber
                return requestModel
            }

            PaymentSourceEnum.ID_BANK_CARD.id -> {
                requestModel.bankAccount = paymentSource.accountNumber
                return requestModel
            }

            else -> {
                return requestModel
            }
        }
    }

    fun getClientDahkInfo() {
        getLoaderState().postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.clientDahkInfo()) {
                is ApiError -> {
                    getLoaderState().postValue(false)
                    clientDahkInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR, response.message ?: ""
                            )
                        )
                    )
                }

                is am.idram.library.network.base.NoNetwork -> {
                    getLoaderState().postValue(false)
                    clientDahkInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is am.idram.library.network.base.ApiSuccess -> {
                    // On opCode 0 the loader is not switched off here, because the flow continues
                    // in checkClientPersonalInfo. Only the failure paths clear it.
                    if (response.data.opCode == 0) {
                        checkClientPersonalInfo()
                    } else {
                        getLoaderState().postValue(false)
                        clientDahkInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR, response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

}
