package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingExpandStateEnum
import am.idram.library.banking_new.data.BankingInnerSliderData
import am.idram.library.banking_new.data.BankingMainModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CreditLineInfoResponseModel
import am.idram.library.banking_new.data.response_model.GooglePayInfoModel
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

class BankingViewModel(
    private val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    private val deleteBankCardLiveData = MutableLiveData<IdramResult<Any?>>()

    private val selectedSliderData = MutableLiveData<List<BankingInnerSliderData>>()

    /**
     * Exposed only as SharedFlow, so this reference cannot emit without a cast. With the default
     * replay of 0, a collector that subscribes late receives no earlier emissions.
     */
    private val clickFlow: SharedFlow<Unit> = MutableSharedFlow()

    /**
     * Reads the preference on every access. It is true when the key has never been written.
     */
    val cesViewOpenType: Boolean
        get() {
            return preferencesManager.getSharedPreferences()
                .getBoolean("bankingCesOpenType", true)
        }

    fun getClickFlow(): SharedFlow<Unit> {
        return clickFlow
    }

    fun getClientCardNotification(realNumber : String?){

        val params = hashMapOf<String,Any?>(
            "IsBankAccount" to false
        )
        // CardNumber is left out of the params entirely when null, instead of being sent with a
        // null value.
        realNumber?.let {
            params.put("CardNumber", realNumber)
        }
       val request = hashMapOf<String, Any?>(
       "Params" to params,
           "ServiceId" to 197
       )



        // The loader is shown before launching, and every branch below hides it before posting its
        // result. postValue coalesces, so a quick true/false pair may reach observers only as
        // false.
        loaderState.postValue(true)
        viewModelScope.launch{
            // ApiError, NoNetwork and ApiSuccess each post exactly one result to the notification
            // LiveData.
            when (val result = bankingRepo.getGetClientCardNotification(request)) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getCardNotificationLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = result.message ?: "",
                                errorType = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getCardNotificationLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = R.string.no_internet_error_key,
                                errorType = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    // opCode 0 is the only success. Any other code becomes a backend error whose
                    // message is opDesc, or an empty string when that is absent.
                    when (resultData.opCode) {
                        0 -> {
                            getCardNotificationLiveData().postValue(
                                IdramSuccess(
                                    resultData.result
                                )
                            )
                        }
                        else -> {
                            getCardNotificationLiveData().postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorType = IdramErrorEnum.BACKEND_ERROR,
                                        errorMessage = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    private val creditLineInfoLiveData = MutableLiveData<IdramResult<CreditLineInfoResponseModel>>()

    fun getCreditLinesInfo(creditLineId : String?){
        loaderState.postValue(true)
        viewModelScope.launch{
            // A null id is sent as an empty string rather than skipping the call.
            when (val result = bankingRepo.getCreditLineInfo(creditLineId?:"")) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getCreditLineInfoLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = result.message ?: "",
                                errorType = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getCreditLineInfoLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = R.string.no_internet_error_key,
                                errorType = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    when (resultData.opCode) {
                        0 -> {
                            // The result is cast to a list of CreditLineInfoResponseModel. Only
                            // the first element is published.
                            val response = resultData.result as MutableList<CreditLineInfoResponseModel>

                            // An empty list posts nothing, so observers get no success or error
                            // even though the loader is already hidden.
                            response.firstOrNull()?.let {
                                getCreditLineInfoLiveData().postValue(
                                    IdramSuccess(
                                        it
                                    )
                                )
                            }
                        }
                        else -> {
                            getCreditLineInfoLiveData().postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorMessage = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    fun getCreditLineInfoLiveData(): MutableLiveData<IdramResult<CreditLineInfoResponseModel>> {
        return creditLineInfoLiveData
    }

    fun getDeleteBankCardLiveData(): MutableLiveData<IdramResult<Any?>> {
        return deleteBankCardLiveData
    }

    private val getDataForGooglePayLiveData = MutableLiveData<IdramResult<GooglePayInfoModel>>()

    fun getGetDataForGooglePayLiveData(): MutableLiveData<IdramResult<GooglePayInfoModel>> {
        return getDataForGooglePayLiveData
    }

    private val getStatement = MutableLiveData<IdramResult<ResponseBody>>()

    fun getGetStatement() = getStatement


    fun getGooglePayInfoWebsiteUrl(): String {
        // The when is exhaustive over AppLanguage, so adding a language will not compile until a
        // URL is added here.
        return when (preferencesManager.language) {
            AppLanguage.ARMENIAN -> {
                "https://bank.example/landing/google_pay/"
            }
            AppLanguage.ENGLISH -> {
                "https://bank.example/en/landing/google_pay/"
            }
            AppLanguage.RUSSIAN -> {
                "https://bank.example/ru/landing/google_pay/"
            }
        }
    }

    /**
     * The context is used only to build the refreshed slider entry after a successful load.
     */
    fun getLoanDetails(loanId : String?, context: Context){
        loaderState.postValue(true)
        viewModelScope.launch{
            when (val result = bankingRepo.getLoanDetails(loanId?:"")) {
                is ApiError -> {
                    loaderState.postValue(false)
                    getSelectedLoanLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = result.message ?: "",
                                errorType = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    getSelectedLoanLiveData().postValue(
                        IdramError(
                            IdramErrorModel(
                                errorMessage = R.string.no_internet_error_key,
                                errorType = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    )
                }
                is ApiSuccess -> {
                    loaderState.postValue(false)
                    val resultData = result.data
                    when (resultData.opCode) {
                        0 -> {
                            // The same object goes to the loan LiveData and into the slider
                            // conversion, so both observers see one response.
                            val loan = resultData.result
                            getSelectedLoanLiveData().postValue(
                                IdramSuccess(
                                    resultData.result
                                )
                            )
                            // Replace the matching slider entry with the refreshed loan data
                            val sliderData = parseLoanToBankingSliderData(loan, context)
                            // Reads the current list and posts a copy with the entry whose id
                            // matches replaced. A list with no match is reposted unchanged. If the
                            // slider LiveData has no value yet, this posts null.
                            getSelectedSliderData().postValue(
                                getSelectedSliderData().value?.map {
                                    if (it.id == sliderData.id) sliderData else it
                                }?.toMutableList()
                            )
                        }
                        else -> {
                            getSelectedLoanLiveData().postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorMessage = resultData.opDesc ?: ""
                                    )
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Matches on the language's backendName and returns an empty string when the list is null or
     * empty, or when no entry matches. When several entries share a language, the first one wins.
     */
    fun getLocalizedName(list: List<TranslationModel>?): String {
        return list?.toMutableList()?.firstOrNull {
            it.lang == preferencesManager.language.backendName
        }?.value ?: ""
    }

    private val navigateToBankingInnerViewLiveData = MutableLiveData<Boolean>()

    fun getNavigateToBankingInnerViewLiveData() = navigateToBankingInnerViewLiveData

    /**
     * Cycles CLOSED to OPEN to STACKED to CLOSED, but OPEN falls back to CLOSED when there is no
     * stacked content. In the condition above, && binds tighter than ||: no result, or no
     * firstItem, or (section cannot be added to and itemsList is null or empty).
     */
    fun getNextExpandState(currentState: Int?, bankingMainModel: BankingMainModel): BankingExpandStateEnum {

        // Sections without extra items go straight from open to closed, skipping the stacked state
        val isNeedToAddStackedState = bankingMainModel.successResult == null ||
                bankingMainModel.successResult?.firstItem == null ||
                !bankingMainModel.sectionData.canAddToSection &&
                bankingMainModel.successResult?.itemsList.isNullOrEmpty()

        return when (BankingExpandStateEnum.getFromType(currentState)) {
            BankingExpandStateEnum.CLOSED -> BankingExpandStateEnum.OPEN
            BankingExpandStateEnum.OPEN -> {
                if (isNeedToAddStackedState) {
                    BankingExpandStateEnum.CLOSED
                } else {
                    BankingExpandStateEnum.STACKED
                }
            }
            BankingExpandStateEnum.STACKED -> BankingExpandStateEnum.CLOSED
        }
    }

    private val orderCardsInfoResponseModel = MutableLiveData<IdramResult<JsonObject>>()

    fun getOrderCardsInfoResponseModel(): MutableLiveData<IdramResult<JsonObject>> {
        return orderCardsInfoResponseModel
    }

    private var overdueLoansLiveData = MutableLiveData<IdramResult<List<BankingLoanResponseModel>>>()

    fun getOverdueLoansLiveData(): MutableLiveData<IdramResult<List<BankingLoanResponseModel>>> {
        return overdueLoansLiveData
    }

    private var innerViewBalanceState: Boolean = false
    fun getInnerViewBalanceState() = innerViewBalanceState


    var loanSliderValue : Int?= null


}
