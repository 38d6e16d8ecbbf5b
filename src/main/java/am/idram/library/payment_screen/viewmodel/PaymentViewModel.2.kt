package am.idram.library.payment_screen.viewmodel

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
import am.idram.library.payment_screen.data.AttachCardModel
import am.idram.library.payment_screen.data.AttachCardResponceModel
import am.idram.library.payment_screen.data.BankingAccountResponseModel
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.getCurrencyByCode
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.formattedDateType
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SingleLiveData

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson

import kotlinx.coroutines.launch

class PaymentViewModel(
    private val paymentRepo: PaymentRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * In this file it carries only Loading and error states; a found income source is delivered
     * through selectedIncomeSourceLiveData instead.
     */
    val responseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()

    private fun getIncomePaymentSource(c: PaymentSourceRequestModel) {
        // postValue is used so these updates are valid from any thread; the loader is switched off
        // in every handled branch below.
        loaderState.postValue(true)
        responseLiveData.postValue(Loading())
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getPaymentSources(c)) {
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    // OpCode 0 is the backend's success code; any other value is reported with its
                    // opDesc as a backend error.
                    if (incomeSourceResult.data.opCode == 0) {
                        // Income sources must differ in currency from the selected payment source
                        val incomeSources = incomeSourceResult.data.result.filter {
                            // When no payment source is selected yet, the right side is null, so
                            // every source with a non-null currency passes the filter.
                            it.currency != selectedPaymentSourceLiveData.value?.currency
                        }
                        // An empty filtered list leaves the current income source untouched rather
                        // than clearing it.
                        if (incomeSources.isNotEmpty()) {
                            selectedIncomeSourceLiveData.postValue(
                                incomeSources[0]
                            )
                        }
                    } else {
                        loaderState.postValue(false)
                        responseLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    error = IdramErrorEnum.BACKEND_ERROR,
                                    message = incomeSourceResult.data.opDesc.toString()
                                )
                            )
                        )
                    }
                }
                is ApiError -> loaderState.postValue(false)
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Falls back to an empty id when no UserAccount instance exists.
     */
    private fun getUserAccountId(): String = UserAccount.instance?.accountId ?: ""

    private fun getUserDefaultAccount(c: String) {
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getAccountInfoMobile(c)) {
                is ApiSuccess ->
                    if (incomeSourceResult.data.has("OpCode") && incomeSourceResult.data["OpCode"].asInt == 0
                    ) {
                        // The JsonObject is turned back into text so Gson can map it onto the
                        // typed response model.
                        val res = Gson().fromJson(
                            incomeSourceResult.data.toString(),
                            BankingAccountResponseModel::class.java
                        )
                        val bankingAccountData = PaymentSource()
                        res?.let {
                            // Only the first banking account in the list is used; a null list or
                            // null first entry leaves bankingAccountData at its defaults, and that
                            // is still posted as a success.
                            it.bankingAccountModelList?.get(0)?.let { ba ->
                                bankingAccountData.balance = ba.balance.orEmpty()
                                bankingAccountData.accountNumber = ba.accountNumber.orEmpty()
                                // The numeric currency code is mapped to a currency through
                                // getCurrencyByCode.
                                bankingAccountData.currency =
                                    ba.codeCurrency.getCurrencyByCode()
                                bankingAccountData.accountType =
                                    PaymentSourceEnum.ID_BANK_ACCOUNT.id
                                // The default account is marked as the selected payment source.
                                bankingAccountData.selected = true
                                bankingAccountData.accountCategoryName =
                                    getLocalizedName(
                                        ba.accountCategoryName?.translation,
                                        preferencesManager.language
                                    )
                            }
                        }
                        loaderState.postValue(false)
                        defaultPaymentSourceLiveData.postValue(
                            IdramSuccess(data = bankingAccountData)
                        )
                    }
                is ApiError -> {
                    loaderState.postValue(false)
                    defaultPaymentSourceLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.BACKEND_ERROR,
                                message = incomeSourceResult.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    defaultPaymentSourceLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * d is the binding id to look for among the attached cards; c is kept only for the fallback
     * lookup.
     */
    private fun getUserDefaultAttachCard(d: String, c: PaymentSourceRequestModel) {
        viewModelScope.launch {
            when (val incomeSourceResult = paymentRepo.getAttachCardBind()) {
                is ApiSuccess -> {
                    if (incomeSourceResult.data.has("OpCode")) {
                        when (incomeSourceResult.data["OpCode"].asInt) {
                            0 -> {
                                val attachedCard: AttachCardResponceModel = Gson().fromJson(
                                    incomeSourceResult.data.toString(),
                                    AttachCardResponceModel::class.java
                                )
                                val selectedAttachedCard = PaymentSource()

                                // The last card whose binding id matches wins
                                var matchedCard: AttachCardModel? = null
                                attachedCard.bankCards?.forEach { card ->
                                    if (card.bindingId == d) {
                                        matchedCard = card
                                    }
                                }

                                // Copying the captured var into a local val lets the compiler
                                // smart-cast it to non-null; a var changed inside the forEach
                                // lambda can't be smart-cast.
                                val card = matchedCard
                                if (card != null) {
                                    with(selectedAttachedCard) {
                                        bindingId = card.bindingId
                                        // A missing card type defaults to 0.
                                        cardType = card.cardType ?: 0
                                        accountCategoryName = card.cardName
                                        cardId = card.cardNumberTail
                                        // Expiry arrives as four-digit year, slash, month and is
                                        // shown as month, slash, two-digit year; a missing expiry
                                        // is formatted from an empty string.
                                        expiryDate = card.expiry.orEmpty().formattedDateType(
                                            "yyyy/MM",
                                            "MM/yy")
                                        accountType = PaymentSourceEnum.ATTACHED_CARD.id
                                        selected = true
                                        currency = card.currency
                                        balance = card.balance
                                        cardVerificationType = card.cardVerificationType
                                        status = card.status
                                        isBalanceAllowed = card.isBalanceAllowed
                                        isSigned = card.isSigned
                                        statusDescription = card.statusDescription
                                        statusName = card.statusName
                                        // The raw status name and description are kept alongside
                                        // their forms localized for the current language.
                                        currentStatusName = getLocalizedName(card.statusName, preferencesManager.language)
                                        currentStatusDescription = getLocalizedName(card.statusDescription, preferencesManager.language)

                                    }
                                    loaderState.postValue(false)
                                    defaultPaymentSourceLiveData.postValue(
                                        IdramSuccess(data = selectedAttachedCard)
                                    )
                                } else {
                                    // No bound card carries the requested binding id, so the
                                    // lookup falls back to getPaymentSource with the original
                                    // request model.
                                    getPaymentSource(c)
                                }
                            }
                            // Only OpCode 0 and 194 are handled; for 194 the backend's OpDesc text
                            // goes straight to errorLiveData.
                            194 -> errorLiveData.postValue(incomeSourceResult.data["OpDesc"].asString)
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    // Transport failures on this path are reported on responseLiveData, not on
                    // defaultPaymentSourceLiveData.
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.BACKEND_ERROR,
                                message = incomeSourceResult.message.orEmpty()
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                error = IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }
            }
        }
    }

}
