/*
 * Holds the app's link constants: web, social and bank page addresses, video paths, external app
 * package names, and plain lookup keys. Many are document templates with "{{base_with_api_url}}"
 * and "{{lang}}" placeholders. getFullUrl fills those in with an API base and a language code, and
 * returns any string without placeholders unchanged.
 */
package am.idram.library.util

import android.text.TextUtils
import java.util.Locale

const val VIDEO_PATH_1 = "ZEsrrfSnNdY"
const val VIDEO_PATH_2 = "7C0-c70Hckc"
const val VIDEO_PATH_3 = "SIXgkwjfxk8"
/**
 * The value is a key name, not an address.
 */
const val YOUTUBE_BASE_URL = "youtube_base_url"

const val IDRAM_WEB_URL = "https://web.wallet.example/"
const val IDRAM_WEB_URL_AM = "https://web.wallet.example/new/am"
const val IDPAY_URL = "https://pay.wallet.example/apps"
const val FACEBOOK_URL = "https://www.facebook.com/examplewallet"
const val INSTAGRAM_URL =
    "https://www.instagram.com/examplewallet/?utm_source=ig_profile_share&igshid=example"

/**
 * These are Android package names of the external apps, not web links.
 */
const val FACEBOOK_PACKAGE = "com.facebook.katana"
const val INSTAGRAM_PACKAGE = "com.instagram.android"

const val ID_BANK_URL =
    "https://bank.example"

/**
 * Bond issuer logos, one SVG per ISIN country prefix ("<url>/US.svg").
 */
const val BANKING_ISIN_LOGOS_URL = "$ID_BANK_URL/isin_logos"
/**
 * The base placeholder is replaced together with its trailing slash, so the base given to
 * getFullUrl must end with "/" itself.
 */
const val CARD_SERVICE_RULES =
    "{{base_with_api_url}}/Templates/card_service_rules_{{lang}}.pdf"
const val CARD_SERVICE_FEES =
    "{{base_with_api_url}}/Templates/unified_bulletin_of_bank_cards_{{lang}}.pdf"
const val CARD_NOTIFICATION_TERMS_URL =
    "{{base_with_api_url}}/Templates/Card_notifications_terms_{{lang}}.pdf"
const val BANK_ACCOUNT_NOTIFICATION_URL =
    "{{base_with_api_url}}/Templates/bank_account_notification_{{lang}}.pdf"

const val CREDIT_LINE_AGREEMENT_URL =
    "{{base_with_api_url}}/Templates/Online_credit_line_agreement_{{lang}}.pdf"

const val ROCKET_LINE_TERMS_CONDITIONS_URL =
    "{{base_with_api_url}}/Templates/Rocket_line_credit_terms_and_conditions_{{lang}}.pdf"

const val VISA_DIRECT_GUIDELINE_PDF_URL =
    "{{base_with_api_url}}/Templates/Visa_Direct_Guideline_{{lang}}.pdf"

const val TO_OTHER_IDRAM_DETAILS_PDF_URL =
    "{{base_with_api_url}}/Templates/Idram_service_commissions_{{lang}}.pdf"
const val TO_IDPAY_DETAILS_PDF_URL =
    "{{base_with_api_url}}/Templates/idpay_commission_notice_{{lang}}.pdf"
const val CONSUMER_LOAN_TERMS_AND_CONDITION_URL =
    "{{base_with_api_url}}/Templates/Online_consumer_loans_terms_and_conditions_{{lang}}.pdf"

const val TARGET_ACCOUNT_INFO_URL =
    "{{base_with_api_url}}/Templates/Target_account_information_bulletin_{{lang}}.pdf"
const val TARGET_ACCOUNT_OFFER_URL =
    "{{base_with_api_url}}/Templates/Target_account_offer_{{lang}}.pdf"
const val TARGET_ACCOUNT_ACCEPTANCE_URL =
    "{{base_with_api_url}}/Templates/Target_account_acceptance_{{lang}}.pdf"

/**
 * Only "{{base_with_api_url}}/" is replaced, so a base "X/" produces "X//api/Templates/…".
 * PUBLIC_AGREEMENT_URL expands the same way to "X//docs/cb/…".
 */
const val CLIENT_DATA_PROCESSING =
    "{{base_with_api_url}}//api/Templates/Consent_for_Client_Data_Processing_{{lang}}.pdf"

const val PERSONAL_DATA_PROCESSING_URL =
    "{{base_with_api_url}}/Templates/Personal_data_processing_consent_{{lang}}.pdf"

const val PASSIVE_PRODUCT_OPENING_CONSENT_AM =
    "{{base_with_api_url}}/Templates/Passive_products_opening_consent_{{lang}}.pdf"

const val ROCKET_LINE_INFO_WEB_URL_HY =
    "https://bank.example/credits/loans-without-collateral/rocket-line/"

const val ROCKET_LINE_INFO_WEB_URL_EN =
    "https://bank.example/en/credits/loans-without-collateral/rocket-line/"

const val ROCKET_LINE_INFO_WEB_URL_RU =
    "https://bank.example/ru/credits/without-collateral/rocket-line/"

const val GOOGLE_PAY_INFO_WEB_URL_HY =
    "https://bank.example/landing/google_pay/"

const val GOOGLE_PAY_INFO_WEB_URL_EN =
    "https://bank.example/en/landing/google_pay/"

const val GOOGLE_PAY_INFO_WEB_URL_RU =
    "https://bank.example/ru/landing/google_pay/"

const val CREDIT_LINE_AGREEMENT =
    "{{base_with_api_url}}/Templates/credit_line_agreement_{{lang}}.pdf"

const val GENERAL_BULLETIN =
    "{{base_with_api_url}}/Templates/general_bulletin_{{lang}}.pdf"

const val CREDIT_LINE_TERMS =
    "{{base_with_api_url}}/Templates/credit_line_terms_{{lang}}.pdf"

const val PUBLIC_AGREEMENT_URL =
    "{{base_with_api_url}}//docs/cb/Terms_and_conditions_{{lang}}.pdf"

/**
 * This value and the keys below it contain no placeholders, so getFullUrl returns them unchanged.
 */
const val PUBLIC_AGREEMENT_REPLENISHMENT_URL =
    "public_agreement"

const val CBA_DECISION_URL = "https://www.arlis.am/DocumentView.aspx?docid=161732"

const val IDBANK_BRANCHES_AM = "https://bank.example/information/about/branches-and-atms/"

const val IDBANK_BRANCHES_EN = "https://bank.example/en/information/about/branches-and-atms/"

const val IDBANK_BRANCHES_RU = "https://bank.example/ru/information/about/branches-and-atms/"

/**
 * A relative path with no scheme or host.
 */
const val ID_BANK_BRANCH_URL = "information/about/branches-and-atms/"

const val STEP_RATING_URL = "service_commissions"

const val CHECK_VIEW_AUTHORITY = "service_check"
const val CHECK_VIEW_KEY = "serviceView"

const val TO_ID_PAY_ACCOUNT = "ToIDPayAccount"

const val VISA_DIRECT_KEY = "visa_direct_agreement"

const val TRANSACTION_LIMITS_PATH = "/documents/transactionLimits.htm"

/**
 * Ends in "url=", so the document address appended after it becomes the value of that query
 * parameter.
 */
const val PDF_BASE_URL: String = "https://docs.google.com/viewer?embedded=true&url="

/**
 * An empty actionUrl returns "". Otherwise each placeholder is replaced in turn. For example,
 * CARD_SERVICE_RULES with base "X/" and backendName "en" becomes
 * "X/Templates/card_service_rules_EN.pdf".
 */
fun getFullUrl(baseUrlWithApi: String, actionUrl: String, language: AppLanguage): String {
    if (TextUtils.isEmpty(actionUrl)) return ""
    var url = actionUrl
    // The check looks for the bare name while the replace needs the full "{{…}}/" form. A string
    // that contains the name in any other form passes through untouched.
    if (url.contains("base_with_api_url")) {
        url = url.replace("{{base_with_api_url}}/", baseUrlWithApi)
    }
    if (url.contains("lang")) {
        // Locale.ROOT keeps the upper-casing the same whatever the device language is.
        url = url.replace("{{lang}}", language.backendName.uppercase(Locale.ROOT))
    }
    return url
}
