package am.idram.library.payment_screen.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.base.BaseViewModel
import am.idram.library.base.CommonLibrary
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.getAMDCurrencyList
import am.idram.library.payment_screen.data.getRUBCurrencyList
import am.idram.library.payment_screen.data.request_model.IdramServiceCheckRequestModel
import am.idram.library.payment_screen.data.request_model.OtherIdramIdParam
import am.idram.library.payment_screen.data.request_model.OtherIdramIdRequestModel
import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import am.idram.library.payment_screen.data.responce_model.ServiceCommisionResponce
import am.idram.library.payment_screen.repositories.PaymentRepo
import am.idram.library.util.ApplicationTye
import am.idram.library.util.SingleLiveData
import am.idram.library.util.formatMoney
import am.idram.library.util.getFormattedValue

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject

import kotlinx.coroutines.launch

internal class PaymentViewModel(private val paymentRepo: PaymentRepo) : BaseViewModel() {
    val responseLiveData = SingleLiveData<IdramResult<List<PaymentSource>>>()
    val parkingPaymentLiveData = MutableLiveData<JsonObject>()
    val commissionChangedLiveData = SingleLiveData<Boolean>()
    val upadtePaymentLoading = SingleLiveData<Boolean>()
    val checkRatesLiveData = SingleLiveData<Pair<String, String>>()
    val errorLiveData = MutableLiveData<String>()
    val clientInfoLiveData = SingleLiveData<IdramResult<ApplyLoanClientInfo>>()
    val checkPaymentCommisionLiveData = SingleLiveData<IdramResult<ServiceCommisionResponce>>()
    val rateItemInfoLiveData = MutableLiveData<Pair<String, String>>()
    val updatePaymentLiveData = MutableLiveData<PaymentSourceRequestModel>()
    var pendingCommission: Double = 0.0
    private var currentCommission: Double = 0.0

    var commissionUpdated = false
    var lastClickedItemPosition = 0
    val idPayErrorLiveData = MutableLiveData<String>()


    fun justUpdatePayment(bankCommision: BankCommision?) {
        // The regular commission drives both of the first two flags. A null bankCommision sets
        // every flag to false, and the currency list is always empty.
        val model = PaymentSourceRequestModel(
            listOf(),
            bankCommision?.regular != null,
            bankCommision?.regular != null,
            bankCommision?.bonusBank != null,
            bankCommision?.bonusPay != null,
            bankCommision?.card != null
        )
        updatePaymentLiveData.postValue(model)
    }

    fun calculateRate(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ) {
        rateItemInfoLiveData.postValue(
            calculateRateInfo(
                amount,
                incomeCurrency,
                outgoingCurrency,
                chosedCurrency
            )
        )
    }

    private fun calculateRateInfo(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ): Pair<String, String> {
        // toMutableList works on a copy, so the USD to AMD entry with rate "1" is added for this
        // lookup only and savedRateFile keeps its contents. With no saved rates the list is empty
        // and the result is "0.0" to "".
        val rates = savedRateFile?.toMutableList()?.apply {
            if (find { it.currencyFrom == "USD" && it.currencyTo == "AMD" } == null) {
                add(RateInfo(currencyFrom = "USD", currencyTo = "AMD", rate = "1"))
            }

        } ?: mutableListOf()
        // A rate matches when currencyFrom is the outgoing currency and currencyTo is the income
        // currency, both upper-cased. Only the entry's side of the comparison is upper-cased.
        val result = rates.find {
            it.currencyTo == incomeCurrency.toUpperCase()
                    && it.currencyFrom == outgoingCurrency.toUpperCase()
        }
        return if (result != null) {
            // This comparison is case-sensitive. When the income currency is the chosen one the
            // amount is multiplied by the rate, otherwise divided: amount 10 at rate 400 gives
            // 4000 or 0.025 before formatting.
            if (incomeCurrency == chosedCurrency) {

                // A null rate counts as 0.0.
                formatMoney(amount * (result.rate?.toDouble() ?: 0.0)) to "${formatMoney(amount)} $outgoingCurrency = ${
                    getFormattedValue(
                        formatMoney(amount * (result.rate?.toDouble() ?: 0.0))
                    )
                } $incomeCurrency"
            } else {
                formatMoney(amount / (result.rate?.toDouble() ?: 0.0)) to "${formatMoney(amount)} $outgoingCurrency = ${
                    getFormattedValue(
                        formatMoney(amount / (result.rate?.toDouble() ?: 0.0))
                    )
                } $incomeCurrency"
            }
        } else {
            "0.0" to ""
        }
    }

    fun calculateRateWithoutString(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ): Double {
        return if (amount != 0.0) {

            // Zero skips the lookup and is returned unchanged. When the split gives one part, the
            // amount is also returned unconverted.
            val values = calculateRateInfo(
                amount,
                incomeCurrency,
                outgoingCurrency,
                chosedCurrency
            ).first.split(" = ")
            if (values.size > 1) {
                values[1]
                    .split(" ")[1].replace(",", "")
                    .toDoubleOrNull() ?: 0.0
            } else amount
        } else {
            amount
        }
    }

    fun justCalculateRate(
        amount: Double,
        incomeCurrency: String,
        outgoingCurrency: String,
        chosedCurrency: String
    ) {
        val data = calculateRateInfo(
            amount,
            incomeCurrency,
            outgoingCurrency,
            chosedCurrency
        ).first


    }

    fun calculateSimpleRate(
        rate: Double?,
        amount: Double?,
        fromCurrency: String,
        toCurrency: String
    ): String {
        // A null or zero rate or amount gives an empty string. Otherwise amount 10 at rate 400
        // gives "10 USD = 4000 AMD", with formatting applied.
        return if (rate != null && amount != null && rate != 0.0 && amount != 0.0) {
            "${getFormattedValue(formatMoney(amount))} $fromCurrency = ${
                getFormattedValue(formatMoney(amount * rate))
            } $toCurrency"
        } else {
            ""
        }
    }


    fun calculateTotalAmount(
        isRegularTotalAmount: Boolean,
        commissionAmount: Double,
        tipAmount: Double,
        enteredConsumption: Double,
        chosedCurrency: String?,
        rate: Double?,
        calculateWithoutAnything: Boolean,
        enteredAmount: Double
    ): String {
        if (isRegularTotalAmount) {
            // With a rate, (commission + consumption) is multiplied by it and the tip is left out.
            // Example: 100 + 900 at rate 0.5 gives 500. Without a rate, commission, tip and
            // consumption are added unconverted.
            return rate?.let {
                // calculateWithoutAnything shows only the entered amount, with no commission or
                // conversion.
                if (calculateWithoutAnything) {
                    "${getFormattedValue(formatMoney(enteredAmount))}${" $chosedCurrency".ifBlank { "" }}"
                } else "${getFormattedValue(formatMoney((commissionAmount + enteredConsumption) * it))}${" $chosedCurrency".ifBlank { "" }}"
            }
                ?: "${getFormattedValue(formatMoney((commissionAmount + tipAmount + enteredConsumption)))}${" $chosedCurrency".ifBlank { "" }}"

        } else {

            // The non-regular total divides by the rate. A null rate counts as 0.0.
            return "${getFormattedValue(formatMoney((commissionAmount + enteredConsumption) / (rate ?: 0.0)))}${" $chosedCurrency".ifBlank { "" }}"
        }
    }


    fun checkClientPersonalInfo() {
        viewModelScope.launch {
            when (val response = paymentRepo.clientInfo()) {
                is ApiError -> {
                    // The loader is cleared in every branch, whatever the outcome.
                    loaderState.postValue(false)
                    clientInfoLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    clientInfoLiveData.postValue(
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
                    // opCode 0 is the only success value. Any other code is passed on as a backend
                    // error.
                    if (response.data.opCode == 0) {
                        clientInfoLiveData.postValue(IdramSuccess(response.data.result))
                    } else {
                        clientInfoLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opCode
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun checkOtherIdramAccount(accountId: String) {
        // Loading is posted on checkPaymentCommisionLiveData, but ApiError and NoNetwork are
        // posted on responseLiveData. Only opCode results reach checkPaymentCommisionLiveData.
        checkPaymentCommisionLiveData.postValue(Loading())
        viewModelScope.launch {
            val request = OtherIdramIdRequestModel(OtherIdramIdParam(accountId))
            when (val response = paymentRepo.checkPayment(request)) {
                is ApiError -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    if (response.data.opCode == 0) {
                        // Stored only on opCode 0, so a failed check leaves the previous value in
                        // place.
                        lastCheckCommission = response.data
                        checkPaymentCommisionLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        checkPaymentCommisionLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    IdramErrorEnum.BACKEND_ERROR,
                                    response.data.opCode ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    fun checkParkingPayment(
        checkPayment: IdramServiceCheckRequestModel
    ) {
        // The loader is switched on before the launch and switched off in every response branch.
        loaderState.postValue(true)
        viewModelScope.launch {
            when (val response = paymentRepo.checkParkingPayment(checkPayment)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    responseLiveData.postValue(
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
                    // A body without "OpCode" only stops the loader; no result LiveData is posted.
                    if ((response.data as JsonObject).has("OpCode")) {
                        when (response.data.get("OpCode").asInt) {
                            0 -> {
                                // The null is posted before the parking data, so observers drop
                                // any earlier payment-source restriction before the success result
                                // arrives.
                                updatePaymentLiveData.postValue(null)
                                parkingPaymentLiveData.postValue(response.data as JsonObject)
                                commissionUpdated = true

                            }

                            // The allowed sources for this code depend on the application type.
                            // Each non-zero code also posts the server's "OpDesc" text.
                            194 -> {
                                if (CommonLibrary.getApplicationTye() == ApplicationTye.IDRAM) {
                                    updatePaymentLiveData.postValue(
                                        PaymentSourceRequestModel(
                                            getAMDCurrencyList(),
                                            false,
                                            false,
                                            false,
                                            false,
                                            true
                                        )
                                    )
                                } else {
                                    updatePaymentLiveData.postValue(
                                        PaymentSourceRequestModel(
                                            arrayListOf(
                                                "AMD",
                                                "USD",
                                                "EUR"
                                            ),
                                            true,
                                            true,
                                            true,
                                            true,
                                            false
                                        )
                                    )
                                }
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                            }

                            // Only the bonusPay and card flags are set, with an empty currency
                            // list.
                            336 -> {
                                updatePaymentLiveData.postValue(
                                    PaymentSourceRequestModel(
                                        arrayListOf(),
                                        false,
                                        false,
                                        false,
                                        true,
                                        true
                                    )
                                )
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                                // commissionUpdated becomes true only for codes 0, 336 and 338,
                                // never for 194 or other codes.
                                commissionUpdated = true

                            }

                            338 -> {
                                updatePaymentLiveData.postValue(
                                    PaymentSourceRequestModel(
                                        getRUBCurrencyList(),
                                        true,
                                        true,
                                        true,
                                        false,
                                        false
                                    )
                                )
                                errorLiveData.postValue(response.data.get("OpDesc").asString)
                                commissionUpdated = true
                            }
                            else -> {
                                // For service 233 the message goes to idPayErrorLiveData instead
                                // of errorLiveData.
                                when (checkPayment.serviceId) {
                                    233 -> {
                                        (idPayErrorLiveData).postValue(
                                            response.data.get("OpDesc").asString
                                        )
                                    }
                                    else -> {
                                        errorLiveData.postValue(response.data.get("OpDesc").asString)
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }
}
