/*
 * Loads loan partner companies and submits a chosen loan amount through LoanPartnerRepo, and maps
 * the results into LiveData and chooser-list items for the UI. getLoanCompanies fills the partner
 * list and picks a default amount in selectedAmount. The UI then sets selectedLoanPartner and may
 * change selectedAmount. setLoanAmount reads both to build its request, so they should be set
 * before it is called. Both network calls also drive the shared loaderState from BaseViewModel.
 */
package am.idram.library.loan_topup.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.authorization.data.response_model.UserBalanceInfo
import am.idram.library.base.BaseViewModel
import am.idram.library.loan_topup.data.request_model.ChooseLoanAmountRequestModel
import am.idram.library.loan_topup.data.response_model.AmountModel
import am.idram.library.loan_topup.data.response_model.LoanAmountResponseModel
import am.idram.library.loan_topup.data.response_model.LoanPartnerResponseModel
import am.idram.library.loan_topup.repository.LoanPartnerRepo
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.Loading
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.PaymentSourceEnum
import am.idram.library.payment_screen.data.responce_model.PaymentSource
import am.idram.library.util.AppLanguage
import am.idram.library.util.PreferencesManager
import am.idram.library.util.getFormattedMoney

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope


import kotlinx.coroutines.launch

/**
 * Repository results come in as ApiError, NoNetwork or ApiSuccess and are re-posted as IdramError
 * or IdramSuccess for observers.
 */
class LoanPartnerViewModel(
    private val loanPartnerRepo: LoanPartnerRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {
    private val _loanCompaniesLiveData = MutableLiveData<IdramResult<List<LoanPartnerResponseModel>>>()
    /**
     * Points to the same object as the private backing field, so observers see every value posted
     * by getLoanCompanies.
     */
    val loanCompaniesLiveData: MutableLiveData<IdramResult<List<LoanPartnerResponseModel>>> = _loanCompaniesLiveData
    val paymentSource = MutableLiveData<PaymentSource>()
    var userEmail: String? = null
    var newEmail: String? = null
    var isEmailChange = false
    var chooserList: List<ChooserDataClass>? = null
    var selectedItem: ChooserDataClass? = null
    /**
     * Receives the partner list only when the response has opCode 0, unlike loanCompaniesLiveData,
     * which also gets Loading and errors.
     */
    val loanCompanyData = MutableLiveData<List<LoanPartnerResponseModel>>()
    var selectedAmount: String? = null
    val loanAmountLiveData = MutableLiveData<IdramResult<LoanAmountResponseModel>>()
    /**
     * Caches the last successful setLoanAmount response alongside the LiveData post.
     */
    var loanAmountData: LoanAmountResponseModel? = null
    var selectedAmountLiveData: MutableLiveData<String> = MutableLiveData()
    var selectedLoanPartner: MutableLiveData<LoanPartnerResponseModel> = MutableLiveData()

    /**
     * Posts Loading and shows the loader before the coroutine starts, so observers see the pending
     * state at once.
     */
    fun getLoanCompanies() {
        _loanCompaniesLiveData.postValue(Loading())
        loaderState.postValue(true)

        viewModelScope.launch {
            val response = loanPartnerRepo.getLoanCompanies()
            when (response) {
                is ApiError -> {
                    loaderState.postValue(false)
                    _loanCompaniesLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    _loanCompaniesLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // The loader is hidden here, before the opCode check, so both the success and
                    // the opCode error paths end with it off.
                    loaderState.postValue(false)
                    if (response.data.opCode == 0) {
                        val loanPartners = response.data.result
                        // Names are resolved in place on the response objects, so the chooser
                        // titles and every observer get the current language's name.
                        loanPartners.forEach {
                            it.partnerName = getPartnerName(it)
                        }
                        // Defaults to the last scale entry of the first partner; a first scale of
                        // amounts 10000, 50000, 100000 yields "100000", and an empty list or scale
                        // yields null.
                        selectedAmount = loanPartners.firstOrNull()?.scale?.lastOrNull()?.amount
                        selectedAmountLiveData.postValue(selectedAmount)
                        loanCompanyData.postValue(loanPartners)
                        _loanCompaniesLiveData.postValue(IdramSuccess(loanPartners))
                    } else {
                        // A nonzero opCode becomes an error without an IdramErrorEnum argument and
                        // carries opDesc, or an empty string when opDesc is null.
                        _loanCompaniesLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = response.data.opDesc ?: ""
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps the raw amount as the id and shows it formatted with the localized AMD label appended
     * as the title.
     */
    fun parseAmountToChooserList(list: List<AmountModel>, context: Context): List<ChooserDataClass> {
        return list.map {
            ChooserDataClass(
                id = it.amount,
                title = it.amount.getFormattedMoney() + " ${context.getString(R.string.amd_key)}"
            )
        }
    }

    /**
     * A partner whose name was null for the current language gets an empty title but keeps its id
     * and logo.
     */
    fun parseLoanPartnerToChooser(list: List<LoanPartnerResponseModel>): List<ChooserDataClass> {
        return list.map {
            ChooserDataClass(
                id = it.partnerId,
                title = it.partnerName ?: "",
                logo = it.mainLogo
            )
        }
    }

    /**
     * Returns the name field matching the stored app language, and it may be null if the response
     * lacks that language's name.
     */
    private fun getPartnerName(loanPartnerResponseModel: LoanPartnerResponseModel): String? {
        val partnerName: String?
        when (preferencesManager.getLanguage()) {
            AppLanguage.ARMENIAN -> {
                partnerName = loanPartnerResponseModel.partnerNameAm
            }

            AppLanguage.ENGLISH -> {
                partnerName = loanPartnerResponseModel.partnerNameEn
            }

            AppLanguage.RUSSIAN -> {
                partnerName = loanPartnerResponseModel.partnerNameRu
            }
        }
        return partnerName
    }

    /**
     * Builds per-request headers from the network manager and stored language, so each call
     * reflects the current session and language.
     */
    fun getHeaders(): HashMap<String, String> {
        val headerMap = HashMap<String, String>()
        headerMap.put("User-Agent", loanPartnerRepo.networkSystemManager.getUserAgent())
        // The selected language is stored as JSON under "selectedLanguage"
        val language = preferencesManager.getLanguage()
        headerMap.put("Lang", language.backendName)
        headerMap["_SessionId_"] = loanPartnerRepo.networkSystemManager.getSessionId()
        return headerMap
    }

    /**
     * Wraps the wallet balance as an AMD Idram wallet source, and the account number falls back to
     * an empty string when UserAccount.instance is null.
     */
    fun parseUserBalanceToPaymentSource(userBalanceInfo: UserBalanceInfo): PaymentSource {
        val paymentSource = PaymentSource(
            accountNumber = UserAccount.instance?.accountId ?: "",
            balance = userBalanceInfo.strBalance,
            currency = "AMD",
            accountType = PaymentSourceEnum.IDRAM_WALLET.id
        )
        // Set after construction, apparently because the enum is not a constructor parameter,
        // while accountType already carries its id.
        paymentSource.paymentSourceEnum = PaymentSourceEnum.IDRAM_WALLET
        return paymentSource
    }

    /**
     * The PIN is passed straight into the request model together with the current partner id and
     * selectedAmount, and either of those may be null.
     */
    fun setLoanAmount(pin: String) {
        loaderState.postValue(true)

        viewModelScope.launch {
            val requestModel =
                ChooseLoanAmountRequestModel(
                    pin,
                    selectedLoanPartner.value?.partnerId,
                    selectedAmount
                )
            val response = loanPartnerRepo.setLoanAmount(requestModel)
            when (response) {
                is ApiError -> {
                    loaderState.postValue(false)
                    loanAmountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.API_ERROR,
                                response.message ?: ""
                            )
                        )
                    )
                }

                is NoNetwork -> {
                    loaderState.postValue(false)
                    loanAmountLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.LOCAL_ERROR,
                                message = R.string.no_internet_error_key
                            )
                        )
                    )
                }

                is ApiSuccess -> {
                    // Only an explicit opCode of 0 counts as success; for example opCode 3 gives
                    // an error with code 3, and a null opCode gives code -1.
                    if (response.data.opCode != null && response.data.opCode == 0) {
                        loanAmountData = response.data
                        loanAmountLiveData.postValue(IdramSuccess(response.data))
                    } else {
                        loaderState.postValue(false)
                        loanAmountLiveData.postValue(
                            IdramError(
                                IdramErrorModel(
                                    message = response.data.opDesc ?: "",
                                    opCode = response.data.opCode ?: -1
                                )
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Defaults to a no-op, and the screen assigns the handler that runs when a chooser item is
     * picked.
     */
    var onChooserClick: (ChooserDataClass) -> Unit = {}
}
