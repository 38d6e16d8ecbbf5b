package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.PersonalData
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTranslation
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.IdramSuccess
import am.idram.library.network.base.NoNetwork
import am.idram.library.util.PreferencesManager
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoanViewModel(
    internal val loanRepo: LoanRepo,
    internal val preferencesManager: PreferencesManager
) : BaseViewModel() {

    /**
     * Holds the id used by finalizeLoan. It stays null until assigned.
     */
    private var currentLoanProcessId: String? = null

    /**
     * Carries PDF links to be shown in a web view. Only the open* helpers below post to it.
     */
    private var openWebPageLiveData = MutableLiveData<WebViewDataClass>()

    val combineRocketResponseLiveData = MutableLiveData<IdramResult<CombineRocketResponseModel>>()
    val combineLoansStateList = MutableLiveData<SnapshotStateList<CombineLoanModel>>()

    private fun finalizeLoan() {
        viewModelScope.launch {
            // When no process id has been stored, an empty string is sent as the id instead of
            // skipping the call.
            when (val result = loanRepo.finalizeLoanProcess(currentLoanProcessId ?: "")) {
                is ApiSuccess -> {
                    // Only 0 and 155 are final answers. Every other opCode means the process is
                    // still running and is polled again.
                    when (result.data.opCode) {
                        // The success value is an empty string. Observers should react to the
                        // IdramSuccess type, not its content.
                        0 -> signLoanResponseLiveData.postValue(IdramSuccess(""))
                        155 -> {
                            loaderState.postValue(false)
                            rocketLoanErrorLiveData.postValue(
                                IdramErrorModel(
                                    IdramErrorEnum.CLOSE_ROCKET_LOAN,
                                    result.data.opDesc ?: "",
                                    result.data.opCode
                                )
                            )
                        }
                        else -> {
                            // Process not finished yet: poll again after 5 seconds
                            delay(5000)
                            // Each retry launches a fresh coroutine after the 5-second wait.
                            // Polling stops only on opCode 0 or 155, an ApiError or NoNetwork, or
                            // when viewModelScope is cancelled.
                            finalizeLoan()
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(errorMessage = result.message ?: ""))
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    rocketLoanErrorLiveData.postValue(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key))
                }
            }
        }
    }
    private fun getCombineRocketLoans() {
        viewModelScope.launch {
            loaderState.postValue(true)
            when (val result = loanRepo.getCombineRocketLoans()) {
                is ApiSuccess -> {
                    // The loader is hidden before the opCode check, so every success branch ends
                    // with it off.
                    loaderState.postValue(false)

                    when (result.data.opCode) {
                        // All three observers receive the same result. The state list is a Compose
                        // copy of loans, and it is posted as null when loans is null.
                        0 -> {
                            combineLoansLiveDate.postValue(result.data.result)
                            combineLoansStateList.postValue(result.data.result.loans?.toMutableStateList())
                            combineRocketResponseLiveData.postValue(IdramSuccess(result.data.result))
                        }
                        311 -> {
                            // For opCode 311, only the first loan's agreementId becomes the
                            // extension target. If loans is null, the id stays null.
                            currentLoanForExtension = BankingLoanResponseModel().apply { id = result.data.result.loans?.get(0)?.agreementId }
                            combineRocketResponseLiveData.postValue(
                                IdramError(IdramErrorModel(
                                        IdramErrorEnum.COMBINE_INFO_ERROR,
                                        result.data.opDesc ?: ""
                                    ))
                            )
                        }
                        else -> {
                            // Unknown opCodes carry the backend description and code, with no
                            // error enum.
                            combineRocketResponseLiveData.postValue(
                                IdramError(
                                    IdramErrorModel(
                                        errorMessage = result.data.opDesc ?: "",
                                        errorCode = result.data.opCode
                                    )
                                )
                            )
                        }
                    }
                }
                is ApiError -> {
                    loaderState.postValue(false)
                    combineRocketResponseLiveData.postValue(
                        IdramError(
                            IdramErrorModel(
                                IdramErrorEnum.BACKEND_ERROR,
                                result.message ?: ""
                            )
                        )
                    )
                }
                is NoNetwork -> {
                    loaderState.postValue(false)
                    combineRocketResponseLiveData.postValue(IdramError(IdramErrorModel(IdramErrorEnum.LOCAL_ERROR, R.string.no_internet_error_key)))
                }
            }
        }
    }
    /**
     * Fills the final* fields in place and returns the same instance. Missing translations become
     * empty strings. Parts that are null (name, socNumber, phone, email, consents) are skipped.
     */
    private fun getFormattedLoanPersonalData(personalData: PersonalData): PersonalData {
        val selectedLanguage = preferencesManager.language

        personalData.finalTitle = getTranslation(personalData.title, selectedLanguage) ?: ""
        personalData.finalDescription = getTranslation(personalData.description, selectedLanguage) ?: ""

        personalData.name?.finalInfo = getTranslation(personalData.name?.infoText, selectedLanguage) ?: ""
        personalData.name?.finalValue = getTranslation(personalData.name?.infoValue, selectedLanguage) ?: ""

        personalData.socNumber?.finalInfo = getTranslation(personalData.socNumber?.infoText, selectedLanguage) ?: ""
        personalData.socNumber?.finalValue = getTranslation(personalData.socNumber?.infoValue, selectedLanguage) ?: ""

        personalData.phone?.finalInfo = getTranslation(personalData.phone?.infoText, selectedLanguage) ?: ""
        personalData.phone?.finalValue = getTranslation(personalData.phone?.infoValue, selectedLanguage) ?: ""

        personalData.email?.finalInfo = getTranslation(personalData.email?.infoText, selectedLanguage) ?: ""
        personalData.email?.finalValue = getTranslation(personalData.email?.infoValue, selectedLanguage) ?: ""

        personalData.consents?.forEach { consent ->
            consent.finalCheckboxText = getTranslation(consent.checkboxText, selectedLanguage) ?: ""
            consent.finalError = getTranslation(consent.errorMessage, selectedLanguage) ?: ""
        }

        return personalData
    }
    /**
     * Posts to the given model's LiveData, not necessarily this instance's. The template still
     * holds the {{base_with_api_url}} and {{lang}} placeholders when passed to getUrl.
     */
    private fun openTargetAccountInformationBulletin(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_information_bulletin_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }
    private fun openTargetAccountOffer(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_offer_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }
    private fun openTargetAccountAcceptance(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Target_account_acceptance_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }
    /**
     * Unlike the Target_account templates, this file name starts in lower case, so the casing must
     * be kept as written.
     */
    private fun openBankAccountNotification(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/bank_account_notification_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }
    private fun openRocketLineTermsAndConditions(model: LoanViewModel){
        model.openWebPageLiveData.postValue(
            WebViewDataClass(
                model.getUrl("{{base_with_api_url}}/Templates/Rocket_line_credit_terms_and_conditions_{{lang}}.pdf"),
                WebViewUrlType.PDF
            )
        )
    }
}
