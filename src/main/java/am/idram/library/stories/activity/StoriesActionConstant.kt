/*
 * Declares compile-time string constants that serve as action keys such as "covid_btn". As
 * top-level const val, their values are inlined wherever they are referenced. Most keys end in
 * "_btn", while the ACTION_TYPE_ ones end in "_btn_". The last constant, LANGUAGE_KEY, is the
 * literal token "{{lang}}" rather than an action key.
 */
package am.idram.library.stories.activity

/**
 * Its name lacks the ACTION_ prefix the others share, but its value follows the same "_btn"
 * pattern.
 */
const val OPEN_POWER_ONE_DRAMIK = "power_one_dramik_btn"
const val ACTION_COVID = "covid_btn"
const val ACTION_ORDER_CARD = "order_card_btn"
const val ACTION_OPEN_DEPOSIT = "open_deposit_btn"
const val ACTION_BECOME_CLIENT = "become_client_btn"
const val ACTION_FUND = "fund_btn"
const val ACTION_LOAN_REPAYMENT = "loan_repayment_btn"
const val ACTION_BRANCHES_MAP = "branches_map_btn"
const val ACTION_PERSONAL_PAGE = "personal_btn"
const val ACTION_ORDER_ALL_CARDS = "order_all_cards_btn"
const val ACTION_FACEBOOK_PAGE = "facebook_page_btn"
const val ACTION_INSTAGRAM_PAGE = "instagram_page_btn"
const val ACTION_WEB_PAGE = "web_page_btn"
// Credit line
const val ACTION_CREDIT_LINE = "credit_line_btn"
const val ACTION_DRAW = "draw_btn"
// Parameterized url
const val ACTION_TYPE_PHONE_CALL = "phone_call_btn_"
/**
 * ACTION_TYPE_PHONE_CALL above and these three end with an underscore, so none equals a fixed key.
 * A string starting with "web_url_btn_" does not start with ACTION_TYPE_URL, since a prefix must
 * match from the first character.
 */
const val ACTION_TYPE_WEB_URL = "web_url_btn_"
const val ACTION_TYPE_INSIDE_WEB_URL = "inside_app_with_user_info_btn_"
const val ACTION_TYPE_OUTSIDE_WEB_URL = "outside_app_with_user_info_btn_"
// open in card
const val ACTION_ATTACH_CARD = "attach_card_btn"
// Partners
const val ACTION_TYPE_PARTNER = "partners_btn_"
/**
 * This value is ACTION_TYPE_PARTNER without its last underscore. Any string starting with
 * "partners_btn_" therefore also starts with "partners_btn", so a prefix test for this key would
 * match partner-type keys too.
 */
const val ACTION_PARTNERS = "partners_btn"
const val ACTION_TYPE_URL = "url_btn_"
// IDPAY
const val ACTION_TRANSFER_TO_ID_PAY = "transfer_to_idpay_btn"
const val ACTION_SHARE_ID_PAY = "share_idpay_btn"
const val ACTION_PAY_SOCIAL_MEDIA = "pay_social_media_btn"
const val ACTION_TICKETS = "tickets_btn"
const val ACTION_PAY_MOBILE_CONNECTION = "pay_mobile_connection_btn"
const val ACTION_PAY_ONLINE_GAMES = "pay_online_games_btn"
// E-wallets
const val ACTION_TRANSFER_TO_EWALLETS = "transfer_to_ewallets_btn"
/**
 * The value reads "top_up_by_ewallets_btn" while the name drops "by"; only the value takes part in
 * any comparison.
 */
const val ACTION_TOP_UP_EWALLETS = "top_up_by_ewallets_btn"
// Idram
const val ACTION_TRANSFER_TO_IDRAM_ID = "transfer_to_other_idram_id_btn"
// Others
const val ACTION_UTILITY_GROUP = "utility_groups_btn"
const val ACTION_TRANSFER_BRANCH_FOR_CASH_OUT = "transfer_to_branch_for_cashout_btn"
const val ACTION_TRANSFER_TO_BANK_ACCOUNT = "transfer_to_bank_account_btn"
const val ACTION_TRANSFER_TO_BANK_CARD = "transfer_to_bank_card_btn"
//Promotions
const val ACTION_TYPE_PROMO = "promo_btn_"
/**
 * Here and in ACTION_PARTNERS_WITH_ROCKET_LINE, the value joins "has" to the next word with no
 * underscore.
 */
const val ACTION_PARTNERS_WITH_CASHBACK = "partners_hascashback_btn"
const val ACTION_LOTTERY_COUPONS = "lottery_coupons_btn"
const val ACTION_PARTNERS_WITH_ROCKET_LINE = "partners_hasrocketline_btn"
// Restrictions
const val ACTION_EMONEY_LIMIT_RESTRICTION = "emoney_limits_restrictions_btn"
const val ACTION_LOAN_RESTRICTION = "loan_restriction_btn"
// Quick Loan
const val ACTION_TOP_UP_FROM_CARD = "top_up_from_bank_card_btn"
const val ACTION_FAST_TRANSFER = "fast_transfer_btn"
const val ACTION_APPLY_LOAN = "apply_loan_btn"
const val ACTION_TOP_UP_WITH_LOAN = "top_up_with_loan_btn"
// 1Ras plants and Power One
const val ACTION_SYNC = "sync_btn"
// Push qr and 1Ras plants and Power One
const val ACTION_UPGRADE_PREMIUM = "upgrade_premium_btn"
/**
 * Shares the start "upgrade_premium_" with ACTION_UPGRADE_PREMIUM, yet neither value is a prefix
 * of the other.
 */
const val ACTION_UPGRADE_PREMIUM_PLUS = "upgrade_premium_plus_btn"
const val ACTION_POWER_ONE_AMD = "power_one_amd_btn"
const val ACTION_POWER_ONE_DRAM = "power_one_dram_btn"
//Registration
const val ACTION_APPLE_PAY_CARDS = "apple_pay_cards_btn"
// Change/ Recover/ Password
const val ACTION_PASSWORD_CHANGE = "password_change_btn"
const val ACTION_PASSWORD_RECOVER = "password_recover_btn"
const val ACTION_PIN_CODE_CHANGE = "pin_code_change_btn"
const val ACTION_PIN_CODE_RECOVER = "pin_code_recover_btn"
// chat
const val ACTION_CHAT_PAY = "chat_pay_btn"
const val ACTION_PARKING_DASHBOARD = "parking_dashboard_btn"
const val ACTION_ROAD_POLICE_DASHBOARD = "road_police_dashboard_btn"

// cmtpl
const val ACTION_CMTPL = "cmtpl_btn"
const val ACTION_CAR_TAX = "car_tax_btn"
const val ACTION_PROPERTY_TAX = "property_tax_btn"

//translation key
const val LANGUAGE_KEY = "{{lang}}"
