package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankLoanType
import am.idram.library.banking_new.data.BankingSectionType
import am.idram.library.banking_new.data.RocketLineWIthUiSettingsData
import am.idram.library.banking_new.data.request_model.RequisitesRequestModel
import am.idram.library.banking_new.data.request_model.RocketLineOffertaRequestModel
import am.idram.library.banking_new.data.response_model.RequisitesResponseModel
import am.idram.library.banking_new.data.response_model.RocketLineTermsInfo
import am.idram.library.banking_new.repository.BankingRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.chooser.data.ChooserListDataModel
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class BankingViewModel(
    internal val bankingRepo: BankingRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var rocketLineTermsInfo: RocketLineTermsInfo? = null
        private set

    val requisitesLivedata = MutableLiveData<IdramResult<RequisitesResponseModel>>()
    val requisitePDFLiveData = MutableLiveData<IdramResult<ResponseBody>>()
    val paymentLimitUpdateLiveData = MutableLiveData<Boolean>()
    val reasonChooserListLiveData = MutableLiveData<List<ChooserListDataModel>>()
    val paymentSourceByBindingIdLiveData = MutableLiveData<IdramResult<PaymentSource>>()
    val removeAliasLiveData = MutableLiveData<IdramResult<Boolean>>()
    val popBackStackLiveData = MutableLiveData<Boolean>()
    /**
     * Reading this before it has been assigned throws UninitializedPropertyAccessException.
     */
    lateinit var rocketLineDocumentRequestModel: RocketLineOffertaRequestModel
        private set

    fun getPaymentSourceByBindingId(bindingId: String) {
        // Loading is posted before the coroutine starts so observers can show progress at once.
        // Because postValue keeps only the latest pending value, a fast reply may replace Loading
        // before it is ever delivered.
        paymentSourceByBindingIdLiveData.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.getPaymentSourceByBindingId(bindingId).run {
                when (this) {
                    is ApiError -> paymentSourceByBindingIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> paymentSourceByBindingIdLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> {
                        this.data.run {
                            // An ApiSuccess only means the call completed. An opCode of 0 marks
                            // success, and any other code becomes an error carrying opDesc, or an
                            // empty message when opDesc is null.
                            if (opCode == 0) {
                                paymentSourceByBindingIdLiveData.postValue(
                                    IdramSuccess(
                                        result
                                    )
                                )
                            } else {
                                paymentSourceByBindingIdLiveData.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            message = opDesc ?: ""
                                        )
                                    )
                                )

                            }

                        }

                    }
                }

            }

        }
    }


    fun getRequisitePDF(accountNumber: String) {
        requisitePDFLiveData.postValue(Loading())
        viewModelScope.launch {
            // The PDF body is posted as received, with no opCode check, because a ResponseBody
            // carries no such field.
            bankingRepo.getBankAccountRequisitePDF(accountNumber).run {
                when (this) {
                    is ApiError -> requisitePDFLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> requisitePDFLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> requisitePDFLiveData.postValue(IdramSuccess(this.data))
                }
            }
        }
    }


    fun getRequisites(requisitesRequestModel: RequisitesRequestModel) {
        requisitesLivedata.postValue(Loading())
        viewModelScope.launch {
            bankingRepo.getBankAccountRequisites(requisitesRequestModel).run {
                when (this) {
                    is ApiError -> requisitesLivedata.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                this.message ?: ""
                            )
                        )
                    )
                    is NoNetwork -> requisitesLivedata.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                R.string.no_internet_error_key
                            )
                        )
                    )
                    is ApiSuccess -> {
                        this.data.run {
                            if (opCode == 0) {
                                // requisiteList is filled in on the result before it is posted, so
                                // observers never receive a result whose list has not been built
                                // yet.
                                result.apply {
                                    this.requisiteList =
                                        parseRequisiteList(this.accountRequisitesList)
                                }
                                requisitesLivedata.postValue(IdramSuccess(result))
                            } else {
                                requisitesLivedata.postValue(
                                    IdramError(
                                        IdramErrorModel(
                                            message = opDesc ?: ""
                                        )
                                    )
                                )
                            }

                        }
                    }
                }
            }
        }
    }

    // Picks the rocket line title from the buttons shown and the available limit, and colours the limit.
    fun getRocketLineData(result: RocketLineWIthUiSettingsData): RocketLineWIthUiSettingsData {
        result.rocketLineUiSettings?.let { rocketLineUiSettings ->
            val availableLimit = result.rocketLineLimit?.availableLimit ?: 0.0
            // The verify title needs both the verify button and a positive limit. A missing limit
            // counts as 0.0. For example, verify shown with limit 500.0 gives the activate title,
            // but with limit 0.0 the choice falls through to the apply-button check.
            rocketLineUiSettings.titleRes = if (rocketLineUiSettings.displayVerifyButton == true &&
                availableLimit > 0.0
            ) {
                R.string.activate_your_key
            } else {
                if (rocketLineUiSettings.displayApplyButton == true) {
                    R.string.get_up_to_key
                } else {
                    // With neither button shown, any non-zero limit gives the available title, so
                    // a negative limit shows it too, although the verify branch above would have
                    // rejected it. Both buttons hidden with a 0.0 limit gives the "get up to"
                    // title.
                    if (availableLimit != 0.0) R.string.available_rocket_line_key else R.string.get_up_to_key
                }
            }
        }

        result.rocketLineLimit?.let {
            // The colour is set only when a limit exists. It uses the progress percentage and the
            // eligibility reason, and a missing eligibility passes null.
            it.limitColor = getRocketLineLimitColor(it.progressPercent, result.eligibility?.reason)
        }
        // The same instance is changed in place and returned, so callers holding the argument see
        // the new title and colour too.
        return result
    }

    fun getRocketLoans() {
        viewModelScope.launch {
            // Connectivity is checked before posting Loading, so an offline user never sees the
            // rocket line section stuck loading. The no-network message goes to
            // showNoNetworkLiveData rather than to the section's data.
            if (bankingRepo.isConnectedToNetwork()) {
                postBankingData(BankingSectionType.ROCKET_LINES, Loading())
                getLoans(BankLoanType.ROCKET_LINE)
            } else {
                showNoNetworkLiveData.postValue(R.string.no_internet_error_key)
            }
        }
    }

    /**
     * This when is an expression with no else branch, so adding a language value will not compile
     * until a link is added for it.
     */
    fun getRocketlineInfoWebsiteUrl(): String {
        return when (preferencesManager.getLanguage()) {
            AppLanguage.RUSSIAN -> "https://bank.example/ru/credits/without-collateral/rocket-line/"
            AppLanguage.ENGLISH -> "https://bank.example/en/credits/loans-without-collateral/rocket-line/"
            AppLanguage.ARMENIAN -> "https://bank.example/credits/loans-without-collateral/rocket-line/"
        }
    }
}
