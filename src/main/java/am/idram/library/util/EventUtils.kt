/*
 * Holds the analytics event names and parameter keys used across the app, plus one helper that
 * logs a card-scan event to Firebase Analytics. The helper fills a Bundle with the screen name and
 * account id, adds one letter derived from the first digit of the scanned card number, and logs it
 * under EVENT_CARD_SCAN.
 */
package am.idram.library.util

import android.content.Context
import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import io.card.payment.CreditCard

const val INTERACTION_TYPE = "interaction_type"
const val INTERACTION_TYPE_OPEN = "Open"
const val INTERACTION_TYPE_CLICK = "Click"
const val INTERACTION_TYPE_COMPLETE = "Complete"
const val INTERACTION_TYPE_EXIT = "Exit"
const val INTERACTION_TYPE_BUTTON_CLICK = "Button Click"
const val EVENT_SESSION_ID = "session_id"

const val EVENT_JAIL_BROKEN_DEVICE = "jailbroken_device_android"

const val ERROR_KEY = "error"
const val FINGERPRINT_ERROR = "fingerprint_sdk_error"

const val EVENT_EMULATOR_DETECTION = "emulator_detected"

const val DEVICE_ID_KEY = "device_id"

const val EVENT_STORY_VIEW = "story_views"
const val EVENT_STORY_VIEW_OPEN = "open"

const val BANKING = "Banking"
const val BANKING_VIEW_ALL = "_ViewAll"
const val BANKING_INNER = "_Inner"
const val WALLET = "Wallet"

const val SLIDER_ID = "slider_id"
const val SLIDER_NAME = "slider_name"

const val BALANCE_CLOSE = "Close"
const val BALANCE_OPEN = "Open"

const val SCREEN_NAME = "screen_name"
const val ACCOUNT_ID = "account_id"
const val PRODUCT_NAME = "product_name"
/**
 * Key for the card-scan parameter whose value is a single mapped letter, never the card number
 * itself.
 */
const val CARD_NUMBER = "nb"

const val EVENT_CARD_SCAN = "sc_android"

const val REFILL_SCREEN_NAME = "refill_from_bank_card_view"

const val EVENT_BANKING_LAYOUT_TYPE = "banking_layout"
const val EVENT_BANKING_BALANCE_VISIBILITY = "banking_eye_icon"
const val EVENT_BANKING_ORDER = "banking_categories_order"

const val EVENT_FORCE_LOGOUT = "force_logout_android"
const val BUTTON_AVAILABLE = "button_available"

const val BANKING_SETTINGS_PRIVACY = "BankingSettings_Privacy"

const val LAYOUT_TYPE = "layout_type"
const val LIST_LAYOUT = "list_view"
const val GRID_LAYOUT = "grid_view"

const val DRAG_DROP = "Drag&Drop"

const val CHILD_NAME = "child_name"

const val CHILD_ID = "child_id"

const val VIEW_DURATION = "view_duration"

const val CATEGORY_NAME = "category_name"
const val CATEGORY_ID = "category_id"

const val ATTACH_CARDS = "AttachedCards"

const val CATEGORY_ORDER = "categories_order"

const val ID_BANK_ACCOUNTS = "IDBankAccounts"
const val ID_BANK_CARDS = "IDBankCards"
const val ID_BANK_LOANS = "IDBankLoans"
const val ID_BANK_DEPOSITS = "IDBankDeposits"
const val ID_BANK_BONDS = "IDBankBonds"
const val ID_BANK_CREDIT_LINES = "IDBankCreditLines"
const val ID_BANK_ROCKET_LINES = "IDBankRocketLines"

fun sendFirebaseEventForCreditCard(
    context: Context?,
    creditCard: CreditCard?,
    accountID: String,
    screenName: String?
) {
    // sc_android
    val bundle = Bundle().apply {
        putString(SCREEN_NAME, screenName)
        putString(ACCOUNT_ID, accountID)
    }
    // Only the first character of the number is used; a null card or null number leaves the digit
    // null, which falls to the else branch.
    val digit = creditCard?.cardNumber?.substring(0, 1)
    // Fixed digit-to-letter table, e.g. a number starting with "4" sends "r"; anything other than
    // a digit 0 to 9 sends an empty string.
    val numberInChar: String = when (digit) {
        "0" -> "p"
        "1" -> "q"
        "2" -> "w"
        "3" -> "e"
        "4" -> "r"
        "5" -> "t"
        "6" -> "y"
        "7" -> "u"
        "8" -> "i"
        "9" -> "o"
        else -> ""
    }
    bundle.putString(CARD_NUMBER, numberInChar)

    // Screen, account and mapped letter arrive in analytics together under EVENT_CARD_SCAN.
    FirebaseAnalytics.getInstance(context!!).logEvent(EVENT_CARD_SCAN, bundle)
}
