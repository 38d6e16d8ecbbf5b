/*
 * String keys for stored app data. USER_SELECTED_SETTINGS is the key whose JSON the OneSignal
 * observer reads and rewrites. If a value changes, data saved under the old string is no longer
 * found.
 */
package am.idram.library.util

const val USER_DATA_WHOLE = "userDataWhole"

const val USER_DATA = "userData"

const val USER_ID = "userId"

const val USER_TOKEN_DATA = "userTokenData"

const val ALREADY_SYNCED = "alreadySynced"

/**
 * The stored key is "userPin", not a name derived from the constant's name.
 */
const val FINGERPRINT_AUTHENTICATION_VALUE = "userPin"

const val PROFILE_PICTURE = "profilePicture"

const val APP_NOTIFICATION = "appNotification"

const val SELECTED_LANGUAGE = "selectedLanguage"

const val PIN_PAGE_OPEN_TIMER = "pinPageOpenTimer"

const val USER_DEFAULT_PAYMENT_DATA = "userDefaultPayment"

const val APP_EXTERNAL_DATA = "appExternalData"

const val APP_CONFIG_DATA = "appConfigData"

/**
 * This key and the ones just after it use snake_case strings, while most keys above use camelCase.
 */
const val REQUEST_ID_INFO = "request_id_info"

const val VISITOR_ID_INFO = "visitor_id_info"

const val USER_PUSH_NOTIFICATION_SUGGESTION = "userPushNotificationSuggestion"

const val USER_UPDATE_APP_SUGGESTION = "userUpdateAppSuggestion"

const val BANKING_SHOW_BALANCE = "bankingShowBalance"

const val BANKING_SECTION_MODEL = "bankingSectionModel"

const val BANKING_CES_OPEN_TYPE = "bankingCesOpenType"

const val USER_SELECTED_SETTINGS = "userSelectedSettings"

const val NOTIFICATION_SETTINGS_ENABLED = "notification_settings_enabled"

/**
 * The stored string is "isGridLayout", which differs from the constant's name.
 */
const val BANKING_LAYOUT_TYPE = "isGridLayout"
