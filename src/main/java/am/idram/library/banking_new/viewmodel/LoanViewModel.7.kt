package am.idram.library.banking_new.viewmodel

import am.idram.library.R
import am.idram.library.authorization.data.IdramErrorEnum
import am.idram.library.authorization.data.IdramErrorModel
import am.idram.library.banking_new.data.BankingLoanEnum
import am.idram.library.banking_new.data.CombineLoanCheckboxEnum
import am.idram.library.banking_new.data.LoanGroupDetailsModel
import am.idram.library.banking_new.data.LoanGroupResponceModel
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.response_model.BankingLoanResponseModel
import am.idram.library.banking_new.data.response_model.CombineLoanModel
import am.idram.library.banking_new.data.response_model.CombineRocketResponseModel
import am.idram.library.banking_new.data.response_model.DisableLoanProductResponse
import am.idram.library.banking_new.data.response_model.LoanProductsAccessibilityResponseModel
import am.idram.library.banking_new.repository.LoanRepo
import am.idram.library.base.BaseViewModel
import am.idram.library.more_screen.compose.composeUtil.getTitle
import am.idram.library.more_screen.compose.composeUtil.getTranslations
import am.idram.library.network.base.ApiError
import am.idram.library.network.base.ApiSuccess
import am.idram.library.network.base.IdramError
import am.idram.library.network.base.IdramResult
import am.idram.library.network.base.NoNetwork
import am.idram.library.payment_screen.data.ChooserDataClass
import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.request_model.DictionRequestModel
import am.idram.library.util.PreferencesManager
import am.idram.library.util.SpannableText

import android.content.Context
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

/**
 * Holds the loan flow's shared state: the selected loan, its details and the slider position, plus
 * LiveData for dictionaries, terms and loader state. Network results are posted from
 * viewModelScope coroutines.
 */
class LoanViewModel(
    private val loanRepo: LoanRepo,
    private val preferencesManager: PreferencesManager
) : BaseViewModel() {

    var currentLoan: LoanGroupResponceModel? = null

    var currentLoanDetails: LoanGroupDetailsModel? = null

    var currentLoanForExtension: BankingLoanResponseModel? = null

    var currentLoanRefNumber: String? = null

    private val martialList = MutableLiveData<List<ChooserDataClass>>()
    val educationList = MutableLiveData<List<ChooserDataClass>>()

    val combineRocketResponseLiveData = MutableLiveData<IdramResult<CombineRocketResponseModel>>()

    val combineLoansStateList = MutableLiveData<SnapshotStateList<CombineLoanModel>>()

    val combineLoansLiveDate = MutableLiveData<CombineRocketResponseModel>()

    val durationLiveData = MutableLiveData<String>()

    var getLoanProductsAccessibilityLiveData =
        MutableLiveData<IdramResult<List<LoanProductsAccessibilityResponseModel>>>()

    val disableLoanProductLiveData = MutableLiveData<IdramResult<DisableLoanProductResponse>>()

    val documentLoaderState = MutableLiveData<Boolean>()

    /**
     * Set only by getGroupingTerms, from the first payment line's dates.
     */
    private var loanSliderValue: Int? = null

    /**
     * Read-only from outside; only this class can replace it.
     */
    var consentList: List<ConsentItemModel> = emptyList()
        private set

    var documentLoaderResource: Int = 0
        private set

    fun getCombineLoanTermCheckboxText(
        context: Context,
        checkboxType: CombineLoanCheckboxEnum
    ): Pair<List<SpannableText>, String> {
        // Link order follows insertion order; each key is a resource entry name (the identifier,
        // not the translated text) and is paired with its click action.
        val spannableTextArray = mutableListOf<SpannableText>()

        val spannableTextStyle = SpanStyle(
            color = Color(
                context.resources.getColor(R.color.link)
            ),
            textDecoration = TextDecoration.Underline,
            fontWeight = FontWeight.Normal
        )

        // Shared template for every link: each copy changes only key and action, so style and
        // clickability stay identical across links.
        val spannableText = SpannableText(
            isClickable = true,
            style = spannableTextStyle
        )

        // Each checkbox type yields its own link set plus the full sentence that contains those
        // link keys. FIRST has four links, SECOND has two and THIRD has one.
        val text = when (checkboxType) {
            CombineLoanCheckboxEnum.FIRST -> {
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.banking_target_account_information_bulletin_key),
                        action = { openBulletin() }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.banking_account_offer_key),
                        action = { bankingAccountOfferKeyClick() }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.banking_account_acceptance_key),
                        action = { bankingAccountAcceptanceKeyClick() }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.banking_account_notification_key),
                        action = { bankingAccountNotificationKeyClick() }
                    )
                )
                context.getString(R.string.banking_target_account_conditions_info_key)
            }
            CombineLoanCheckboxEnum.SECOND -> {
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.bulletin_of_the_loan_key),
                        action = { consumerLoanRulePdfFile() }
                    )
                )
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.essential_conditions_key),
                        action = { essentialConditionsClick() }
                    )
                )
                context.getString(R.string.consumer_loan_conditions_agreement_text_key)
            }
            CombineLoanCheckboxEnum.THIRD -> {
                spannableTextArray.add(
                    spannableText.copy(
                        key = context.resources.getResourceEntryName(R.string.loan_provision_offer_key),
                        action = { loanProvisionOfferClick() }
                    )
                )
                context.getString(R.string.loan_provision_offer_info_key)
            }
        }

        // The list goes out as a read-only view of the same mutable list, built fresh on every
        // call.
        return Pair<List<SpannableText>, String>(spannableTextArray, text)
    }

    fun getDictionList(
        requestModel: DictionRequestModel
    ) {
        // Only the EDUCATION and MARITAL columns have a target. Any other column still triggers
        // the request, but a successful result is dropped, while failures are still posted to
        // rocketLoanErrorLiveData.
        val liveData = when(requestModel.column) {
            "EDUCATION" -> {
                educationList
            }
            "MARITAL" -> {
                martialList
            }
            else -> {
                null
            }
        }

        viewModelScope.launch {
            loanRepo.getDirection(requestModel).run {
                when (this) {
                    is ApiSuccess -> {
                        val marital = ArrayList<ChooserDataClass>()

                        data.forEach {
                            // The id uses charId; numId is the fallback only when charId is
                            // present but empty. A null charId gives a null id, and numId is then
                            // never consulted.
                            marital.add(
                                ChooserDataClass(
                                    id = it.charId?.ifEmpty { it.numId ?: "" },
                                    text = getTitle(
                                        nameArm = it.nameA,
                                        nameEng = it.nameE,
                                        nameRu = it.nameR,
                                        preference = preferencesManager.getLanguage()
                                    ),

                                    )
                            )
                        }
                        liveData?.postValue(marital)
                    }

                    is ApiError -> {
                        // A backend rejection of the dictionary request is reported as
                        // BACKEND_ERROR, unlike the term requests below, which report ApiError as
                        // API_ERROR.
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorDescription = message ?: "",
                                errorType = IdramErrorEnum.BACKEND_ERROR
                            )
                        )
                    }

                    is NoNetwork -> {
                        rocketLoanErrorLiveData.postValue(
                            IdramErrorModel(
                                errorDescription = R.string.no_internet_error_key,
                                errorType = IdramErrorEnum.LOCAL_ERROR
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * The translation is picked using the language currently saved in preferences.
     */
    fun getFinalString(stringList: List<TranslationModel>?): String? {
        return stringList.getTranslations(
            preferencesManager.getLanguage()
        )
    }

    fun getGroupingTerms(refNumber: String) {
                        // COMBINE loans read grouping terms and every other loan type reads
                        // extension terms. Both responses share the handling below, so they must
                        // have the same shape.
                        viewModelScope.launch {
                            (if (selectedLoanEnum == BankingLoanEnum.COMBINE) {
                                loanRepo.getGroupingTerms(refNumber)
                            } else
                                loanRepo.getExtensionTerms(refNumber))
                                .run {
                                    when (this) {
                                        is ApiSuccess -> {
                                            // An opCode of 0 is the only success case. Any other
                                            // value is shown with opDesc, or an empty description
                                            // if opDesc is null.
                                            if (data.opCode == 0) {
                                                // The loop below finds the longest term among
                                                // entries with payment type 2, with null months
                                                // counted as 0. For example, months 3, 12 and 6 give
                                                // maxMonth 12. If no such entry exists, maxMonth
                                                // stays 0.
                                                var maxMonth = 0

                                                var paymentType: Int? = null
                                                // Longest month term among the entries with payment type 2
                                                data.result.rocketLineDates?.forEach {
                                                    if (it.paymentType == 2) {
                                                        it.datesList?.forEach { date ->
                                                            if (maxMonth < (date.month?.toInt() ?: 0)) {
                                                                maxMonth = date.month?.toInt() ?: 0
                                                            }
                                                        }
                                                        // This is set for every entry with payment type 2,
                                                        // even one with no dates, so paymentType is either 2
                                                        // or null.
                                                        paymentType = it.paymentType
                                                    }
                                                }
                                                // Assign currentLoan before computing the slider
                                                // value, because the next statement reads it.
                                                currentLoan = data.result
                                                // The default slider position is the last index of
                                                // the first line's dates, whatever its payment type.
                                                // An empty list gives -1, and a missing first line
                                                // or missing dates leave it null.
                                                loanSliderValue =
                                                    currentLoan?.rocketLineDates?.getOrNull(0)?.datesList?.lastIndex
                                                // On success the loader is not cleared here; only
                                                // the failure branches turn it off.
                                                getGroupingTermsDetails(
                                                    detail = refNumber,
                                                    maxMonth,
                                                    paymentType
                                                )
                                            } else {
                                                // Failures of either term request go to
                                                // termRocketLineCombine, not
                                                // rocketLoanErrorLiveData.
                                                loaderState.postValue(false)
                                                termRocketLineCombine.postValue(
                                                    IdramError(
                                                        IdramErrorModel(
                                                            errorDescription = data.opDesc
                                                                ?: "",
                                                            errorType = IdramErrorEnum.BACKEND_ERROR
                                                        )
                                                    )
                                                )
                                            }
                                        }

                                        is ApiError -> {
                                            loaderState.postValue(false)
                                            termRocketLineCombine.postValue(
                                                IdramError(
                                                    IdramErrorModel(
                                                        errorDescription = message ?: "",
                                                        errorType = IdramErrorEnum.API_ERROR
                                                    )
                                                )
                                            )
                                        }

                                        is NoNetwork -> {
                                            loaderState.postValue(false)
                                            termRocketLineCombine.postValue(
                                                IdramError(
                                                    IdramErrorModel(
                                                        errorDescription = R.string.no_internet_error_key,
                                                        errorType = IdramErrorEnum.LOCAL_ERROR
                                                    )
                                                )
                                            )
                                        }
                                    }
                                }
                        }
                    }
}
