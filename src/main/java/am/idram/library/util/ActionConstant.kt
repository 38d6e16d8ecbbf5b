/*
 * Collects the intent keys, tab indexes and action strings shared across the library's screens,
 * and two helpers that turn an action string into an intent. The non-const action values are built
 * by appending CommonLibrary.applicationId to a fixed prefix, so each host app gets its own
 * actions. These values are computed once, when any non-const value or function here is first
 * used. CommonLibrary.applicationId must therefore be set before that point, and a later change to
 * it is not seen. Callers pass one of these actions to openPageFromCommon, or build the intent
 * with openPageFromCommonIntent to add extras first.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity

//CommonMain
const val TAG_SELECTED_TAB = "selectedTabIndex"
/**
 * Tab positions stored under TAG_SELECTED_TAB; they run from 0 to 3, so a tab adapter must list
 * the tabs in this same order.
 */
const val INDEX_HOME = 0
const val INDEX_BANKING = 1
const val INDEX_HISTORY = 2
const val INDEX_MORE = 3

const val EXTRA_FROM_SYNC_FLOW = "extraFromSyncFlow"
const val EXTRA_SERVICE = "service"
const val EXTRA_SYNC_OPEN_SOURCE = "syncOpenSource"

//Web view constant
const val WEBVIEW_EXTRA_URL = "url"
const val WEBVIEW_EXTRA_TYPE = "type"
/**
 * A document address is appended directly after the trailing url= parameter to show a PDF inside
 * the web view.
 */
const val WEBVIEW_EXTRA_PDF_BASE_URL = "https://docs.google.com/viewer?embedded=true&url="

/**
 * Ends in the host application id, so two apps built on this library declare different actions and
 * never answer each other's intents.
 */
val ACTION_MAIN = "android.intent.action.common.main." + CommonLibrary.applicationId
val WEVIEW_ACTION = "android.intent.action.common.webView." + CommonLibrary.applicationId
val ATTACH_CARD_ACTION = "android.intent.action.common.attachCard." + CommonLibrary.applicationId

val PROVIDE_ROCKET_LINE_ACTION =
    "android.intent.action.common.provideRocketLine." + CommonLibrary.applicationId
val ASSIGN_OR_CHANGE_ALIAS_ACTION =
    "android.intent.action.common.assignOrChangeAlias." + CommonLibrary.applicationId

val ONLINE_LOAN_REPAYMENT_DETAILS_ACTION =
    "android.intent.action.common.onlineLoanRepaymentDetails." + CommonLibrary.applicationId

//sync
val SYNCHRONIZATION_CHOOSER_ACTION =
    "android.intent.action.common.synchronizationChooser." + CommonLibrary.applicationId
val USER_DETAIL_ACTION =
    "android.intent.action.common.user_detail." + CommonLibrary.applicationId

val OPEN_BANK_ACCOUNT_ACTION =
    "android.intent.action.common.openBankAccount." + CommonLibrary.applicationId
val CREDIT_LINE_INFO_ACTION =
    "android.intent.action.common.creditLineInfo." + CommonLibrary.applicationId
val BANK_DEPOSIT_ACTION =
    "android.intent.action.common.bankDeposit." + CommonLibrary.applicationId

//Loan entrance
val APPLY_LOAN_INFO_ACTION =
    "android.intent.action.common.applyLoanInfo." + CommonLibrary.applicationId
val ORDER_BANK_CHOOSER_ACTION =
    "android.intent.action.common.orderBankCardChooser." + CommonLibrary.applicationId
val BECOME_PREMIUM_OR_PLUS_ACTION =
    "android.intent.action.common.becomePremiumOrPlus." + CommonLibrary.applicationId
val LOAN_INFO_ACTION =
    "android.intent.action.common.loanInfo." + CommonLibrary.applicationId

val APPLY_LOAN_PERSONAL_INFO_ACTION =
    "android.intent.action.common.applyLoanPersonalInfo." + CommonLibrary.applicationId
val APPLY_LOAN_ACTION =
    "android.intent.action.common.applyLoan." + CommonLibrary.applicationId

/**
 * Unlike most actions here, this value does not use the common.<screen> prefix, so a receiving
 * activity's intent filter must match this exact text.
 */
val TRANSFER_SEARCH_ACTION =
    "android.intent.action.other_idram_action." + CommonLibrary.applicationId

/**
 * Also outside the common.<screen> pattern; the receiving filter must use this exact string.
 */
val VERIFICATION_OPTION_ACTION =
    "android.intent.action.other_verification_action." + CommonLibrary.applicationId

val CARD_NOTIFICATION_ACTION =
    "android.intent.action.common.cardNotification." + CommonLibrary.applicationId

val REFILL_BANK_ACTION =
    "android.intent.action.common.refill." + CommonLibrary.applicationId

val OPEN_NOTIFICATIONS_SETTING_ACTION =
    "android.intent.action.common.notificationSettings." + CommonLibrary.applicationId

val ROCKET_LINE_ACTION =
    "android.intent.action.common.rocketLineActivity." + CommonLibrary.applicationId

val UPDATE_MANAGEMENT_ACTION =
    "android.intent.action.common.upgradeManagementAction." + CommonLibrary.applicationId

val CHANGE_EMAIL_ACTION =
    "android.intent.action.common.changeEmail." + CommonLibrary.applicationId

val ASKBOT_ACTION =
    "android.intent.action.common.askBot." + CommonLibrary.applicationId

val MAIN_INPUT_DIALOG_ACTION =
    "android.intent.action.common.mainInputDialog." + CommonLibrary.applicationId

// Extra
const val EXTRA_AFTER_SYNC = "extraAfterSync"

/**
 * The extras below are only key names; sender and receiver must both use the same constant and
 * agree on the value type.
 */
const val EXTRA_CLOSE_TO_DASHBOARD = "close_to_dashboard_extra"

const val EXTRA_OPEN_FROM = "open_from_extra"

const val EXTRA_SELECTED_CARD = "extraSelectedCard"

const val EXTRA_FROM_CARD_PAGE = "extraFromCardPage"
const val EXTRA_INTEREST_RATE = "extraInterestRate"

const val EXTRA_CARD = "cardExtra"

const val EXTRA_LOAN_DETAILS = "loan_details"

const val EXTRA_LOAN_INFO = "loaInfoExtra"

const val EXTRA_LOAN_PROCESS_ID = "loanProcessIdExtra"

const val EXTRA_IS_FROM_BANKING_PAGE = "fromBankingPage"

const val EXTRA_IS_FROM_TOP_UP_FLOW = "isFromTopUpFlow"

const val EXTRA_IS_FROM_SUGGEST_PAGE = "isFromSuggestPageExtra"

const val EXTRA_GET_NEW_LIMIT = "getNewLimitExtra"

const val EXTRA_ONLY_PREMIUM_PLUS = "only_premium_plus_extra"

const val EXTRA_IS_FROM_PAYMENT_PAGE = "isFromPaymentPage"

const val EXTRA_PAY_AMOUNT = "extraPayAmount"

const val EXTRA_VERIFIED_PHONE = "extraVerifiedPhone"

const val EXTRA_ROCKET_LINE_TYPE = "extraRocketLineType"

const val EXTRA_IS_CHANGE_MOBILE_NUMBER = "extraIsChangeMobileNumber"

/**
 * The stored key text differs from the constant's name, so always refer to it through this
 * constant rather than retyping the string.
 */
const val EXTRA_LOAN_TYPE = "extraIsRocketLine"

const val EXTRA_VERIFICATION_MODEL_TYPE = "extraVerificationModelType"

const val EXTRA_ACCOUNT_ID = "extraAccountId"

const val EXTRA_SERVICE_NAME = "serviceName"

const val USER_SSN = "userSsn"

const val EXTRA_IS_FROM_SYNC = "isFromSync"

/**
 * Starts the activity whose intent filter declares actionValue; a missing activity makes
 * startActivity throw ActivityNotFoundException.
 */
fun openPageFromCommon(context: FragmentActivity, actionValue: String) {
    // SDK_INT greater than TIRAMISU means API 34 and above; API 33 takes the else branch.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        val intent = Intent(actionValue)
        // Ties the intent to this app's package, because on these releases an implicit intent with
        // no package reaches only exported components.
        intent.setPackage(context.packageName)
        context.startActivity(intent)
    } else {
        // On older releases the action alone picks the target; because each action ends in the
        // application id, it still resolves to this app's screen.
        val intent = Intent()
        intent.setAction(actionValue)
        context.startActivity(intent)
    }

}

/**
 * Applies the same version rule as openPageFromCommon but returns the intent unstarted, so the
 * caller can add extras or launch it for a result.
 */
fun openPageFromCommonIntent(context: FragmentActivity, actionValue: String): Intent {
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        val intent = Intent(actionValue)
        intent.setPackage(context.packageName)
        intent
    } else {
        val intent = Intent()
        intent.setAction(actionValue)
        intent
    }
}

/**
 * The same as openPageFromCommonIntent(activity, actionValue), called on the activity.
 */
@JvmName("openPageFromCommonIntentOf")
fun FragmentActivity.openPageFromCommonIntent(actionValue: String): Intent = openPageFromCommonIntent(this, actionValue)
