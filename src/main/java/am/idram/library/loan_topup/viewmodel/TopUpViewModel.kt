/*
 * Backs the top-up screen by turning PaymentRepo calls into LiveData states that the UI observes.
 * getPaymentSources and getAttachedCard each post Loading and raise loaderState, then launch a
 * coroutine in viewModelScope that posts a single IdramSuccess or IdramError and lowers
 * loaderState again. checkPayment only posts its outcome, once, through a SingleLiveData.
 * getTopUps reads the list of top-up options from a bundled JSON file. fromIdBankAccountItem
 * builds the preset payment form that getPaymentSources emits.
 */
package am.idram.library.loan_topup.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.BasePaymentItem
import am.idram.library.payment_screen.data.PayTransferGroupModel
import am.idram.library.payment_screen.data.PayTransferItemModel
import am.idram.library.payment_screen.data.getAMDCurrencyList
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.data.serviceDataModel.BetweenAccountPaymentItem
import am.idram.library.payment_screen.data.serviceDataModel.FromAttachedCardPaymentItem
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.PreferencesManager
import am.idram.library.util.REFILL_FROM_ATTACH_CARD
import am.idram.library.util.REFILL_FROM_ID_BANK_ACCOUNT_CARD_SERVICE_ID
import am.idram.library.util.SingleLiveData
import am.idram.library.util.getModelFromJsonAsObject

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

class TopUpViewModel(
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var selectedPayTransferItem: PayTransferItemModel? = null

    private fun getUserAccountId() =
        UserAccount.instance?.accountId ?: ""

    /**
     * Fed only by getPaymentSources: Loading first, then exactly one IdramSuccess carrying the
     * account form or one IdramError.
     */
    val fromIdBankAccountLiveData = MutableLiveData<IdramResult<BasePaymentItem>>()

    /**
     * Fed only by getAttachedCard, which follows the same Loading-then-result order as
     * fromIdBankAccountLiveData.
     */
    val attachedCardLiveData = MutableLiveData<IdramResult<BasePaymentItem>>()

    /**
     * Unlike the other two streams, this one never receives Loading, and checkPayment does not
     * touch loaderState, so any progress indicator for a check is up to the caller.
     */
    val checkPaymentLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()

    fun checkPayment(checkPayment: IdramServiceCheckRequestModel) {
        viewModelScope.launch {
            val result = paymentRepo.checkPayment(checkPayment)
            when (result) {
                is ApiError -> {
                    // ApiError passes on the repo's message, which becomes an empty string when
                    // null, tagged as BACKEND_ERROR.
                    checkPaymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.BACKEND_ERROR,
                                message = result.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    // Here the message is a string resource id rather than backend text, and the
                    // UI has to resolve it.
                    checkPaymentLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    val opCode = result.data.opCode
                    // A null opCode counts as failure. For example, opCode 0 gives success, while
                    // null or 3 both give BACKEND_ERROR with an empty message, because the
                    // response's description is not forwarded on this path.
                    if (opCode != null && opCode == 0) {
                        checkPaymentLiveData.postValue(IdramSuccess(result.data))
                    } else {
                        checkPaymentLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    action = IdramErrorEnum.BACKEND_ERROR,
                                    message = ""
                                )
                            )
                        )
                    }
                }
            }
        }

    }

    fun getAttachedCard(
        paymentSourceRequestModel: PaymentSourceRequestModel,
        paymentSource: PaymentSource?
    ) {
        // Loading and the loader flag are posted before the coroutine starts, so the observer sees
        // the pending state at once, and every branch below has to post loaderState false to clear
        // it.
        attachedCardLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            // Uses the same repo call as getPaymentSources. Only emptiness of the returned list
            // matters here, because the form is built from the caller's paymentSource rather than
            // from the list.
            val result = paymentRepo.getPaymentSources(paymentSourceRequestModel)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    attachedCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.API_ERROR,
                                message = result.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    attachedCardLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val data = result.data
                    // A non-zero opCode falls to the else branch, which reports opDesc with no
                    // action enum.
                    if (data.opCode == 0) {
                        // An empty list is a valid answer that means the user has no bound card,
                        // so it gets its own NO_CARDS_FOUND action and an explanatory message,
                        // which sets it apart from backend failures.
                        if (data.result.isNotEmpty()) {
                            attachedCardLiveData.postValue(
                                IdramSuccess(
                                    FromAttachedCardPaymentItem(null).apply {
                                        // The title is a key string, not an R.string id, unlike
                                        // buttonText and successMessage below.
                                        title = "from_attach_bank_card_key"
                                        isShowServiceCommissionTitle = false
                                        favoriteButtonEnabled = false
                                        canChangeIncomePaymentSource = false
                                        serviceId = REFILL_FROM_ATTACH_CARD
                                        showTotalRow = false
                                        showCommissionDetails = true
                                        buttonText = R.string.topup_now_key
                                        changeButtonText = false
                                        payWithKey = R.string.transfer_with_key
                                        successfullyRedirection = true
                                        // Comes straight from the argument and may be null, since
                                        // the parameter is nullable.
                                        incomePaymentSource = paymentSource
                                        successMessage = R.string.topup_has_been_done_successfully_key
                                        incomePaymentSourceRequestModel = PaymentSourceRequestModel(
                                            walletEnabled = true
                                        )
                                        // The this qualifier is required, because inside apply the
                                        // bare name resolves to the function parameter of the same
                                        // name, and assigning to a parameter does not compile.
                                        this.paymentSourceRequestModel = PaymentSourceRequestModel(
                                            bindingEnabled = true,
                                            currency = getAMDCurrencyList()
                                        )
                                    }
                                )
                            )
                        } else {
                            attachedCardLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        action = IdramErrorEnum.NO_CARDS_FOUND,
                                        message = R.string.must_have_attached_bank_card_info_key
                                    )
                                )
                            )
                        }
                    } else {
                        loaderState.postValue(false)
                        attachedCardLiveData.postValue(
                            IdramError(
                                IdramErrorModel(message = data.opDesc.orEmpty())
                            )
                        )
                    }
                }
            }
        }
    }

    fun getPaymentSources(paymentSourceRequestModel: PaymentSourceRequestModel) {
        // Same ordering rule as getAttachedCard: Loading and loaderState true are posted here, and
        // each result branch resets the loader.
        fromIdBankAccountLiveData.postValue(Loading())
        loaderState.postValue(true)
        viewModelScope.launch {
            val result = paymentRepo.getPaymentSources(paymentSourceRequestModel)
            when (result) {
                is ApiError -> {
                    loaderState.postValue(false)
                    fromIdBankAccountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.API_ERROR,
                                message = result.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    fromIdBankAccountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                action = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val data = result.data
                    // Both conditions must hold. A zero opCode with an empty list still lands in
                    // the error branch.
                    if (data.opCode == 0 && data.result.isNotEmpty()) {
                        fromIdBankAccountLiveData.postValue(
                            IdramSuccess(
                                // The first returned source is shown under the user's own account id
                                fromIdBankAccountItem(
                                    data.result[0].apply {
                                        // apply changes the returned PaymentSource object itself
                                        // and then returns it, so the form's incomePaymentSource
                                        // is that same instance with accountNumber overwritten.
                                        // With no loaded account, the number becomes an empty
                                        // string.
                                        accountNumber = getUserAccountId()
                                    }
                                )
                            )
                        )
                    } else {
                        // A non-zero opCode or an empty source list is reported with the
                        // backend's opDesc and no errorEnum.
                        fromIdBankAccountLiveData.postValue(
                            IdramError(
                                IdramErrorModel(message = data.opDesc.orEmpty())
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously on the calling thread. A null model from the JSON helper, or a model
     * whose items are null, yields an empty list instead of failing.
     */
    fun getTopUps(context: Context): List<PayTransferItemModel> {
        return context.getModelFromJsonAsObject(
            PayTransferGroupModel::class.java,
            "topups.json"
        )?.items
            ?: listOf()
    }
}

/**
 * The refill of the wallet (the income source, which the user can't change) from the user's AMD accounts and cards at
 * the partner bank (service 181): the top-up page's "from the partner bank" form, and Home's "between my accounts".
 */
internal fun fromIdBankAccountItem(wallet: PaymentSource) = BetweenAccountPaymentItem(null).apply {
    // Ties the form to the partner-bank refill service, as opposed to REFILL_FROM_ATTACH_CARD used
    // by getAttachedCard.
    serviceId = REFILL_FROM_ID_BANK_ACCOUNT_CARD_SERVICE_ID
    // The six arguments are positional, so each flag's meaning follows the parameter order of
    // PaymentSourceRequestModel, and reordering that constructor would silently change this
    // request. Only the first argument, the AMD currency list, is identifiable here.
    this.paymentSourceRequestModel = PaymentSourceRequestModel(
        getAMDCurrencyList(),
        false,
        true,
        true,
        false,
        false
    )
    // Limits the receiving side to wallets, which matches the wallet passed in and locked by
    // canChangeIncomePaymentSource below.
    incomePaymentSourceRequestModel =
        PaymentSourceRequestModel(
            walletEnabled = true
        )
    // Like the attached-card form, the title is a key string, but the button uses top_up_key
    // rather than topup_now_key, and no commission or total-row flags are set here.
    title = "from_idbank_accounts_and_card_key"
    incomePaymentSource = wallet
    favoriteButtonEnabled = false
    canChangeIncomePaymentSource = false
    successMessage = R.string.topup_has_been_done_successfully_key
    buttonText = R.string.top_up_key
    changeButtonText = false
}
