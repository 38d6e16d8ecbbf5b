/*
 * Holds compile-time keys and fixed values used elsewhere in the app. Because each one is a const
 * val, its value is inlined where it is used, so any module that reads these constants must be
 * recompiled after a value changes.
 */
package am.idram.library.util

/**Main tags*/
const val ACTION_NOTIFICATION_RECEIVED = "notification_received"
/**
 * This extra key is paired with ACTION_NOTIFICATION_RECEIVED above.
 */
const val EXTRA_NOTIFICATION_DATA = "notification_data"

/** Branch */
const val BRANCH_KEY = "branch"

/** Starting with */
const val STARTING_WITH_KEY = "starting_with"

const val WEB_VIEW_TYPE = "type"

const val IS_FRONT_IMAGE_KEY = "isFrontImage"
const val PASSPORT_KEY = "Passport"
const val CONFIRMED_KEY = "Confirmed"

/**
 * These are JSON file names, not keys, so each must match an actual file name exactly.
 */
const val CONDOMINIUM_SERVICE_JSON_NAME = "condominium_fields.json"
const val EDUCATION_SERVICE_JSON_NAME = "tuition_fields.json"
const val EDUCATION_SERVICE_KEY = "education_service_key"
const val SERVICE_JSON_INFO = "service_json_info"
/**
 * Numeric type ids; unlike most entries here, these are Int rather than String.
 */
const val EDU_TYPE_ID_43 = 43
const val EDU_TYPE_ID_44 = 44

/** Other Codes */
const val OTHER_SERVICE_BRANCH_KEY = "other_service_branch_key"

/** Loan Purpose */
const val PURPOSE_KEY = "purpose"

/**Extra for service*/
const val EXTRA_CODE = "code_extra"
const val EXTRA_SERVICE_ID = "serviceId"
const val EXTRA_URL = "url"
const val EXTRA_NOTES = "notesExtra"
const val NOTES_KEY = "notes"
const val EXTRA_LOAN_ID = "loan_id_extra"
const val EXTRA_TYPE = "extraServiceType"
const val EXTRA_PASSPORT = "passport_extra"
const val EXTRA_NAME = "name"
const val EXTRA_EMAIL = "email"
const val EXTRA_AGREEMENT_CODE = "AgreementCode"
const val EXTRA_IS_FROM_MY_LOANS = "isFromMyLoans"
const val EXTRA_LOAN_COMPANIES = "loanCompanies"
const val EXTRA_LOAN_PARTNER = "loanPartner"
const val EXTRA_LOAN_AMOUNT = "loanAmount"

/**
 * The value starts with a dot, so it reads as a suffix to append to another string rather than a
 * complete value.
 */
const val PROVIDER_PATH = ".provider"
const val IS_CREDIT_LINE = "iscreditline"
const val SEND_EMAIL = "sendemail"
const val SMS_AMOUNT_LIMIT = "smsamountlimit"
const val SMS_KIND = "SmsKind"
const val CURRENCY = "currency"
const val CORPORATION = "corporation"
const val CARD_COLOR = "crdcolor"
const val CJS_INFO = "CJSInfo"

const val PASSWORD = "password"
const val PROFILE = "profile"
const val PHONE = "phone"

const val SOURCE_PRODUCT_ID = "sourceProductId"

/**
 * IS_TIMED_1, INCREM_1 and COMPOUND_1 all equal "1", so comparing a value against one of them also
 * matches the others.
 */
const val IS_TIMED_1 = "1"
const val INCREM_3 = "3"
const val INCREM_2 = "2"
const val INCREM_1 = "1"

/** For delivery*/
const val DELIVERY_DATE = "deliveryDate"
/**
 * This is a fixed display string rather than a key, unlike the other delivery entries.
 */
const val DELIVERY_TIME = "09:30 - 22:00"
const val DELIVERY_ADDRESS = "deliveryAddress"
const val DELIVERY_BRANCH = "deliveryBranch"
const val DELIVERY_BRANCH_ID = "deliveryBranchId"
const val DELIVERY = "delivery"

/** Doc Types*/
const val DOC_TYPE_PASSPORT = "passport"
const val DOC_TYPE_ID_CARD = "id_card"

/** Days left*/
const val DAY_LEFT_3 = "3"
/**
 * Day counts are kept as strings, including the negative "-1", so they are compared as text, not
 * as numbers.
 */
const val DAY_LEFT_NEGATIVE_ONE = "-1"

const val COMPOUND_0 = "0"
const val COMPOUND_1 = "1"
