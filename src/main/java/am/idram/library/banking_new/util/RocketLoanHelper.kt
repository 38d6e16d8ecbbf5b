/*
 * Handles the loan screen's user actions by checking input and user-account flags, then calling
 * LoanViewModel methods or showing dialogs and notifications through the owning fragment. Most
 * handlers read loanViewModel.loanProcessInfo for amount limits and flags. Several handlers move
 * to the next step only by posting a request code to requestAuthLiveData, so whatever observes
 * that LiveData drives the following stage. Both amount handlers share one rule: an amount outside
 * the min..max range is replaced by max if above it and by min otherwise, then pushed back through
 * loanAmountLiveData, stored and recalculated.
 */
package am.idram.library.banking_new.util

import am.idram.library.R
import am.idram.library.authorization.data.response_model.UserAccount
import am.idram.library.banking_new.data.RocketLoanCheckboxEnum
import am.idram.library.banking_new.data.WebViewDataClass
import am.idram.library.banking_new.data.WebViewUrlType
import am.idram.library.banking_new.data.request_model.ConsentItemModel
import am.idram.library.banking_new.data.response_model.CESResponseModel
import am.idram.library.banking_new.data.response_model.PersonalDataConsent
import am.idram.library.banking_new.viewmodel.LoanViewModel
import am.idram.library.base.BaseFragment
import am.idram.library.payment_screen.data.ApplyLoanType
import am.idram.library.util.SYNCHRONIZATION_CHOOSER_ACTION
import am.idram.library.util.SpannableText
import am.idram.library.util.SynchronizationOpenSource
import am.idram.library.util.formatToDecimal
import am.idram.library.util.getFormattedMoney
import am.idram.library.util.openPageFromCommonIntent
import am.idram.library.util.showCardDialog
import am.idram.library.util.SIGN_ROCKET_LOAN_REQUEST_CODE

import android.graphics.Typeface

import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.sp

/**
 * Keeps the fragment for strings, resources and dialogs, and the view model for state and
 * requests, for as long as the helper lives. It reaches them only through the RocketLoanCallbacks
 * methods below.
 */
class RocketLoanHelper(
    val fragment: BaseFragment,
    val loanViewModel: LoanViewModel
) : RocketLoanCallbacks {

    /**
     * When checked is false, only the select-checkbox alert is shown. If UserAccount.instance is
     * null, both `== true` tests fail, so the flow ends at the expired-document notification.
     */
    override fun onGetNewLoanClick(checked: Boolean) {
        if (checked) {
            if (UserAccount.instance?.isUserExpiredDocument == true) {
                // Bank clients go straight to checkClientPersonalInfo. Other users get a dialog
                // whose positive button opens the synchronization chooser, with OPEN_LOAN passed
                // under the "syncOpenSource" extra.
                if (UserAccount.instance?.isBankClient == true) {
                    loanViewModel.checkClientPersonalInfo()
                } else {
                    fragment.showInfoDialog(fragment.getString(R.string.verify_identity_info_key),
                        fragment.getString(R.string.ok_key),
                        fragment.getString(R.string.cancel_key),
                        onPositiveButtonClick = {
                            val intent = openPageFromCommonIntent(fragment.requireActivity(),
                                SYNCHRONIZATION_CHOOSER_ACTION)
                            intent.putExtra(
                                "syncOpenSource",
                                SynchronizationOpenSource.OPEN_LOAN
                            )
                            fragment.startActivity(intent)
                        })
                }
            } else {
                fragment.showNotification(fragment.getString(R.string.expired_document_info_key))
            }
        } else {
            fragment.showNotification(fragment.requireContext().getString(R.string.select_checkbox_alert_key))
        }
    }

    /**
     * isBlank rejects both empty and whitespace-only codes, so " " shows the alert and no loan
     * process is created.
     */
    override fun confirmVerificationCode(code: String) {
        if (code.isBlank()) {
            fragment.showNotification(fragment.getString(R.string.verification_code_alert_info_key))
        } else {
            loanViewModel.createLoanProcess(ApplyLoanType.LOAN, code)
        }
    }

    /**
     * Does nothing while userCesInfoLiveData holds no value. A missing cesInfo value falls back to
     * "" for the text and spans.
     */
    override fun onCesLearnMoreClick() {
        loanViewModel.userCesInfoLiveData.value?.let { cesData ->
            val cesValue = cesData.cesInfo?.value ?: ""
            val formattedCedk = formatToDecimal(cesData.valueCEDK ?: "").getFormattedMoney()
            // Each prefixText span is built from the same "amount currency" string that the
            // dahk_message_key template receives, so the bold styling can land on the matching
            // parts of the description.
            fragment.parentFragmentManager.showCardDialog(
                title = fragment.getString(R.string.ces_restraint_key),
                description = fragment.getString(
                    R.string.dahk_message_key,
                    cesValue,
                    cesData.cesInfo?.currency,
                    formattedCedk,
                    cesData.cesInfo?.currency
                ),
                prefixText = arrayOf(
                    SpannableText(
                        cesValue + " " + cesData.cesInfo?.currency,
                        "$cesValue ${cesData.cesInfo?.currency}",
                        fragment.resources.getColor(R.color.neutral_2),
                        typeFace = Typeface.DEFAULT_BOLD
                    ),
                    SpannableText(
                        formattedCedk + " " + cesData.cesInfo?.currency,
                        "$formattedCedk ${cesData.cesInfo?.currency}",
                        fragment.resources.getColor(R.color.neutral_2),
                        typeFace = Typeface.DEFAULT_BOLD
                    )
                ),
                actionButton = fragment.getString(R.string.ok_got_it_key),
                onActionButton = {},
                subtext = fragment.getString(R.string.dahk_second_info_key)
            )
        }
    }

    /**
     * Signing proceeds only when the amount is in range. An out-of-range amount is corrected
     * instead, and the user must tap again to sign.
     */
    override fun onRocketLoanSignClick(
        rocketLoanCheckboxList: List<Pair<RocketLoanCheckboxEnum, Boolean>>,
        accountCheckboxList: List<PersonalDataConsent>,
        amount: String
    ) {
        // A non-numeric amount such as "" or "abc" becomes 0.0, which then fails the range check
        // unless min is 0.
        val value = amount.toDoubleOrNull() ?: 0.0
        // Commas are stripped before parsing, so "1,000,000" becomes 1000000.0. A missing or
        // unparseable bound becomes 0.0. If both are missing, the range is 0.0..0.0.
        val min = loanViewModel.loanProcessInfo?.minAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val max = loanViewModel.loanProcessInfo?.maxAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0

        // The range is inclusive at both ends, so an amount exactly equal to min or max passes.
        if (value in min..max) {
            // When an account must be opened, every consent whose isMandatory is true has to be
            // checked; a null isMandatory counts as optional. After that, all consents, optional
            // ones included, are saved with their checked state, and a null name is saved as "".
            if (loanViewModel.loanProcessInfo?.needOpenAccount == true
            ) {
                if (accountCheckboxList.filter {
                        it.isMandatory == true
                    }.any { !it.isChecked }) {
                    fragment.showNotification(fragment.getString(R.string.please_check_all_checkboxes_alert_key))
                    // Returning here also skips the rocket-loan checkbox check and the sign
                    // request.
                    return
                } else {
                    loanViewModel.consentList =
                        accountCheckboxList.map { ConsentItemModel(it.name ?: "", it.isChecked) }
                }
            }
            // A rocket loan needs every checkbox pair's Boolean to be true, then an effective-rate
            // confirmation before signing. Any other loan type posts the sign request code at
            // once.
            if (loanViewModel.isRocketLoan()) {
                if (rocketLoanCheckboxList.any { !it.second }) {
                    fragment.showNotification(fragment.getString(R.string.please_check_all_checkboxes_alert_key))
                } else {
                    // Only the positive button posts SIGN_ROCKET_LOAN_REQUEST_CODE. The negative
                    // button does nothing, which leaves the user on the form.
                    fragment.showInfoDialogWithSpannable(
                        description = fragment.getString(R.string.actual_interest_rate_message_key),
                        spannable = arrayOf(
                            SpannableText(
                                spannableText = fragment.getString(R.string.confirm_key),
                                spannableKey = fragment.resources.getResourceEntryName(R.string.confirm_key),
                                spanColor = fragment.resources.getColor(R.color.neutral_3),
                                typeFace = Typeface.DEFAULT_BOLD,
                                spanStyle = SpanStyle(
                                    fontSize = 14.sp
                                )
                            ),
                            SpannableText(
                                spannableText = fragment.getString(R.string.actual_interest_rate_confirmation_key),
                                spannableKey = "actual_interest_rate_confirmation_key",
                                spanColor = fragment.resources.getColor(R.color.neutral_3),
                                typeFace = Typeface.DEFAULT_BOLD,
                                spanStyle = SpanStyle(
                                    fontSize = 14.sp
                                )
                            ),
                            SpannableText(
                                loanViewModel.loanProcessInfo?.effRate ?: "",
                                spannableKey = "actual_interest_rate_key",
                                spanColor = fragment.resources.getColor(R.color.primary_accent_1),
                                typeFace = Typeface.DEFAULT_BOLD,
                                spanStyle = SpanStyle(fontSize = 28.sp)
                            )
                        ),
                        positiveBtnText = fragment.getString(R.string.confirm_key),
                        negativeBtnText = fragment.getString(R.string.cancel_key),
                        onPositiveButtonClick = {
                            loanViewModel.requestAuthLiveData.postValue(SIGN_ROCKET_LOAN_REQUEST_CODE)
                        },
                        onNegativeButtonClick = {},
                        title = fragment.getString(R.string.attention_key)
                    )
                }
            } else loanViewModel.requestAuthLiveData.postValue(SIGN_ROCKET_LOAN_REQUEST_CODE)
        } else {
            // Clamp the amount to the allowed range and tell the user about the limits
            val finalAmount = if (value > max) max.toInt() else min.toInt()
            // Example: with min 50000 and max 500000, entering 600000 gives 500000, and entering
            // 10 gives 50000. toInt drops any fractional part of the chosen bound.
            loanViewModel.loanAmountLiveData.postValue(finalAmount.toString())
            loanViewModel.rocketLineDocumentRequestModel.amount = "$finalAmount"
            // The recalculation runs without the loader, and the notification below lists both
            // bounds in the loan currency.
            loanViewModel.calculateLoanPaymentInfo(finalAmount.toString(), showLoader = false)
            fragment.showNotification(
                fragment.getString(
                    R.string.loan_amount_range_limit_message_key,
                    min.getFormattedMoney(),
                    loanViewModel.loanProcessInfo?.currencyCode,
                    max.getFormattedMoney(),
                    loanViewModel.loanProcessInfo?.currencyCode
                )
            )
        }
    }

    /**
     * Runs on each amount edit. In-range values trigger a payment recalculation, and out-of-range
     * values are replaced the same way as when signing.
     */
    override fun onRocketLoanAmountChange(amount: String) {
        val value = amount.toDoubleOrNull() ?: 0.0
        val min =
            loanViewModel.loanProcessInfo?.minAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        val max =
            loanViewModel.loanProcessInfo?.maxAmount?.replace(",", "")?.toDoubleOrNull() ?: 0.0
        if (value in min..max) {
            // Skips recalculation when the stored loanDataRequestModel amount equals the whole
            // part of the new value and the two request models' durations match. For example,
            // "2500.7" is compared as 2500. A null or non-integer stored amount never matches, so
            // it always recalculates.
            if (!(loanViewModel.loanDataRequestModel.amount?.toIntOrNull() == value.toInt() && loanViewModel.loanDataRequestModel.duration == loanViewModel.loanPaymentInfoRequestModel.duration)) {
                // The raw input string is stored here, not the parsed number, so "2500.70" is kept
                // exactly as typed.
                loanViewModel.rocketLineDocumentRequestModel.amount = amount
                loanViewModel.calculateLoanPaymentInfo(amount)
            }
        } else {
            // Clamp the amount to the allowed range and tell the user about the limits
            val finalAmount = if (value > max) max.toInt() else min.toInt()
            loanViewModel.loanAmountLiveData.postValue(finalAmount.toString())
            loanViewModel.rocketLineDocumentRequestModel.amount = "$finalAmount"
            loanViewModel.calculateLoanPaymentInfo(finalAmount.toString(), showLoader = false)
            fragment.showNotification(
                fragment.getString(
                    R.string.loan_amount_range_limit_message_key,
                    min.getFormattedMoney(),
                    loanViewModel.loanProcessInfo?.currencyCode,
                    max.getFormattedMoney(),
                    loanViewModel.loanProcessInfo?.currencyCode
                )
            )
        }
    }

    /**
     * Posts the URL resolved by getUrl, tagged as PDF, so an observer of openWebPageLiveData opens
     * it.
     */
    override fun openPDFView(url: String) {
        loanViewModel.openWebPageLiveData.postValue(
            WebViewDataClass(
                loanViewModel.getUrl(url),
                WebViewUrlType.PDF
            )
        )
    }

    /**
     * The second figure shown is value minus valueCEDK. For example, 100000 and 30000 give 70000.
     * onCesLearnMoreClick shows valueCEDK itself instead.
     */
    override fun showCesDialog(data: CESResponseModel?, pin: String) {
        val value = formatToDecimal(data?.cesInfo?.value ?: "")
        val cedk = formatToDecimal(data?.valueCEDK ?: "")
        val min = value - cedk

        // Continue passes the pin to updateClientInfo. No negative handler is given, so cancelling
        // only closes the dialog.
        fragment.showInfoDialogWithSpannable(
            description = fragment.getString(
                R.string.dahk_message_key,
                data?.cesInfo?.value,
                data?.cesInfo?.currency,
                min.getFormattedMoney(),
                data?.cesInfo?.currency
            ),
            positiveBtnText = fragment.getString(R.string.continue_key),
            negativeBtnText = fragment.getString(R.string.cancel_key),
            spannable = arrayOf(
                SpannableText(
                    spannableText = "${data?.cesInfo?.value} ${data?.cesInfo?.currency}",
                    spannableKey = "${data?.cesInfo?.value} ${data?.cesInfo?.currency}",
                    spanColor = fragment.resources.getColor(R.color.neutral_2),
                    typeFace = Typeface.DEFAULT_BOLD
                ),
                SpannableText(
                    spannableText = "${min.getFormattedMoney()} ${data?.cesInfo?.currency}",
                    spannableKey = "${min.getFormattedMoney()} ${data?.cesInfo?.currency}",
                    spanColor = fragment.resources.getColor(R.color.neutral_2),
                    typeFace = Typeface.DEFAULT_BOLD
                )
            ),
            onPositiveButtonClick = {
                loanViewModel.updateClientInfo(pin)
            },
            title = fragment.getString(R.string.info_key)
        )
    }

    /**
     * The message differs depending on isCosmoSocketConnected. The "yes" label is the third
     * argument, the slot that holds the cancel label in the call above. So the negative callback,
     * which posts 106, belongs to the "yes" button.
     */
    override fun onLoanProcessCancel() {
        fragment.showInfoDialog(
            if (loanViewModel.isCosmoSocketConnected) {
                fragment.getString(R.string.loan_rejection_confirm_message_webview_key)
            } else {
                fragment.getString(R.string.loan_application_rejection_key)
            },
            fragment.getString(R.string.no_key),
            fragment.getString(R.string.yes_key),
            onNegativeButtonClick = {
                loanViewModel.requestAuthLiveData.postValue(106)
            }
        )
    }

    override fun startLoanProcess(params: HashMap<String, Any>) {
        // postValue only schedules delivery on the main thread. When this runs on the main thread,
        // an observer of code 108 therefore sees loanParams already set, even though the
        // assignment comes after the post.
        loanViewModel.requestAuthLiveData.postValue(108)
        loanViewModel.loanParams = params
    }

}
