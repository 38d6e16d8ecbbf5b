/*
 * Declares top-level compile-time string keys, a few fixed values and integer codes under one
 * package. Because `const val` values are inlined where they are used, changing one here only
 * changes code that is recompiled against the new value.
 */
package am.idram.library.util

/**
 * Standard HTTP header name. Its value is CONTENT_TYPE_VALUE below, which declares a JSON body.
 */
const val CONTENT_TYPE = "Content-Type"

const val CONTENT_TYPE_VALUE = "application/json"

const val USER_AGENT = "User-Agent"

/**
 * This is the value for the DEVICE_SYSTEM_NAME key declared below, not a key itself.
 */
const val DEVICE_SYSTEM_NAME_VALUE = "Android"

/**
 * The device keys use snake_case, while most later keys use camelCase or PascalCase, so keep each
 * key's exact form.
 */
const val DEVICE_SYSTEM_VERSION = "device_system_version"

const val DEVICE_MODEL = "device_model"

const val DEVICE_SYSTEM_NAME = "device_system_name"

const val DEVICE_ID = "device_id"

const val DEVICE_NAME = "device_name"

const val APP_VERSION = "app_version"

/**
 * The value has a different form from the name, so search by the string itself when tracing where
 * it is sent.
 */
const val VISITOR_ID = "x-fpvi"

/**
 * param keys
 */

const val ACCOUNT_NUMBER = "AccountNumber"

const val CLIENT_DEVICE_ID = "clientDeviceId"

const val SOURCE_PRODUCT_TYPE = "sourceProductType"

const val ACTION = "Action"

//card

const val CARD_ID = "cardId"

const val CARD_NUMBER_KEY = "cardNumber"

/**
 * This differs from CARD_NUMBER_KEY only by its first letter. String keys are case-sensitive, so
 * swapping the two produces a different key.
 */
const val CARD_NUMBER_KEY_V2 = "CardNumber"

const val CVC_KEY = "CVC"

/**
 * CVC and CVV are separate keys with different values. They do not alias each other.
 */
const val CVV_KEY = "CVV"

const val MASKED_NUMBER = "MaskedNumber"

const val CARD_BIND_ID = "bindingId"

const val CARD_REF_ID = "cardRef"

const val ID_KEY = "id"

const val REASON = "reason"

const val FROM_CARD_NUM = "FromCardNum"

const val CARD_TYPE_KEY = "cardType"

const val ORDER_CARD_PASS = "XYZ987ABC"

const val CARD_NUM_KEY = "CardNum"

const val INTERNAL_TRANSFER = "internalTransfer"

const val SWIFT_SOURCE_PRODUCT_ID = "sourceProductId"

const val SWIFT_PURPOSE_PAYMENT_CODE = "paymentPurposeCode"

//loans

const val LOAN_TYPE = "loanType"

const val TYPE_ID = "typeId"

const val LOAN = "loan"

const val LOAN_INFO = "Loan"

const val CREDIT_LINE_KEY = "creditLine"

const val PRODUCT_KEY = "productKey"

/**
 * This and the next entries, such as ROCKET_LOAN and EDUCATION, are uppercase values rather than
 * parameter names.
 */
const val ROCKET_LINE_TYPE = "ROCKET_LINE"

const val ROCKET_LOAN = "ROCKET_LOAN"

const val CONSUMER_LOAN = "CONSUMER_LOAN"

const val EDUCATION_CODE = "EducationCode"

const val EDUCATION = "EDUCATION"
/**
 * This pairs with COMMISSION_ACCOUNT and differs from it only in the case of its first letter.
 */
const val COMMISSION_ACCOUNT_V2 = "CommissionAccount"
const val COMMISSION_ACCOUNT = "commissionAccount"


const val MARITAL = "MARITAL"

const val MARITAL_STATUS_CODE = "MaritalStatusCode"

const val CUSTOMER = "CUSTOMER"

const val COMMON = "COMMON"
//server keys
const val RESULT_KEY = "Result"

//email

const val EMAIL_KEY = "Email"

//cities

const val PARENT_ID = "parentId"

const val PARENT_NAME = "parentName"

const val CITY = "city"

const val REGION = "region"

const val REGION_CHAR_ID = "regionCharId"

//universities

const val IS_TREE = "IsTree"

const val UNIVERSITY = "University"

//op codes

const val OP_CODE_KEY = "OpCode"

const val OP_DESC_KEY = "OpDesc"

//loan grouping api

const val LOAN_GROUPING_KEY = "IgnoreSpecial"

//remote payment

const val PERIOD_KEY = "Period"

const val TERM_KEY = "Term"

//statistics

const val YEAR = "Year"

const val MONTH = "Month"

//currency exchange

const val CURRENCY_V2_KEY = "Currency"

const val CURRENCY_KEY = "CurrencyKey"

const val AMOUNT = "Amount"

const val REQUEST_TYPE = "RequestType"

const val DATE_FROM = "DateFrom"

const val DATE_TO = "DateTo"

const val CURRENCY_CODE = "currencyCode"

//account

const val HOLDER_NAME = "HolderName"

const val IS_BALANCE_ALLOWED = "IsBalanceAllowed"

//rub-vo

const val RUB_VO = "rubvo"

//receiver

const val RECEIVER_ACCOUNT_KEY = "receiverAccount"

const val TRANSFER_TO_BANK_ACCOUNT = "TransferToBankAccount"

/**
 * The name and the value differ. The value "mediatorAcc" is the string actually used.
 */
const val CORRESPONDING_ACCOUNT = "mediatorAcc"

const val MEDIATOR_BANK_SWIFT = "mediatorBankSwift"

const val RECEIVER_BANK_SWIFT = "receiverBankSwift"

const val RECEIVER_NAME_KEY_V2 = "receiverName"

const val RECEIVER_BANK_NAME = "receiverBankName"

const val BENEFICIARY_TYPE = "f59Pkind"

//header params

const val SESSION_ID: String = "_SessionId_"

const val CLIENT_WALLET_ACCOUNT_ID: String = "clientWalletAccountId"

//sms settings

const val IS_PUSH_ENABLED = "isPushEnabled"

const val IS_SMS_ENABLED = "isSmsEnabled"

const val PUSH_LIMIT_KEY = "pushLimit"

const val SMS_LIMIT_KEY = "smsLimit"

//other

const val MEMO_ID = "MemoId"

const val TRANSACTION_ID_KEY = "TransactionId"

const val SERVICE_ACCOUNT_ID = "ServiceAccountId"

const val PRODUCT_ID = "ProductId"

const val PIN_V2 = "Pin"

/**
 * OTHER_ERROR and NETWORK_SUCCESS are plain Ints. No two code constants in this file share a
 * value, so a comparison against one cannot match another.
 */
const val OTHER_ERROR = -1

const val NETWORK_SUCCESS: Int = 0

const val CURRNECY_ISSUE_CODE = 194

/**
 * This is a count of 100, not a code.
 */
const val ITEMS_PER_REQUEST = 100

const val CITY_ITEM = "cityItem"

const val SMS_CODE = "smsCode"

const val BANKING_ACCOUNT_ID = "accountId"

const val BANKING_SLIDER_ID = "sliderId"

const val SLIDER_TYPE_ID = "sliderTypeId"

const val PARTNER_ID = "PartnerId"

const val PAYMENT_CODE_KEY = "PaymentCode"

const val THIRD_PERSON = "ThirdPerson"

const val THIRD_PERSON_ADDRESS = "ThirdPersonAddress"

const val TAX_COD = "TaxCod"

const val TAX_NAME = "TaxName"

const val IS_NATURAL_THIRD_PERSON = "IsNaturalThirdPerson"

const val IS_FOR_THIRD_PERSON = "IsForThirdPerson"

const val THIRD_PERSON_NUM = "ThirdPersonNum"

const val THIRD_TAX_PAYER = "ThirdTaxPayer"

const val PRODUCT_TYPE = "ProductType"

const val PROCESS_ID = "ProcessId"

const val HAS_OP_CODE = "hasOpCode"

/**
 * PURPOSE_RA and PURPOSE differ only by case ("Purpose" and "purpose").
 */
const val PURPOSE_RA = "Purpose"

const val PURPOSE = "purpose"

const val GROUP_ID = "GroupId"

const val BINDING_ID = "BindingId"

const val SERVICE_ID = "ServiceId"

const val EVENT_ID = "eventID"

const val FAMILY_ACCOUNT_ID = "familyAccountId"

const val FAMILY_MEMBERS = "FamilyMembers"

const val LANGUAGE = "Lang"

const val LOCAL_SERVICE_ID = "service_local_id"

const val NICK_NAME = "NickName"

const val PARAMS = "Params"

const val REASON_ID = "reasonid"

const val TERMINAL_TOKEN = "TerminalToken"

const val TRF_SPHERE = "trfSphere"

const val VALUE = "value"

//network codes

const val ROCKET_LINE_CARD_ERROR = 20

const val WRONG_OTP_CODE = 47

const val UNRECOGNIZED_DEVICE_WRONG_CODE = 52

const val LOGIN_WRONG_PASSWORD = 3

const val ID_PAY_NOT_FOUND_ERROR = 213

const val CURRENT_PIN_ERROR = 1

const val NEW_PIN_ERROR = 106

const val CURRENT_PASSWORD_ERROR = 55

const val NEW_PASSWORD_ERROR = 105

const val USER_LOGOUT = 33

const val NON_PREMIUM_USER = 57

/**
 * Unlike the numeric codes around it, this is a String.
 */
const val SUCCESS = "success"

const val NON_SYNCED_USER = 292

const val NO_VISA_CARD = 293

const val ARMENIAN_BANK_CARD = 294

const val SOCKET_CONNECT = 272

//error types

const val ERROR_TYPE_12 = 12

const val ERROR_TYPE_155 = 155

const val ERROR_TYPE_174 = 174

const val ERROR_TYPE_175 = 175

const val ERROR_TYPE_240 = 240

const val ERROR_TYPE_331 = 331

const val ERROR_TYPE_338 = 338

const val ERROR_TYPE_336 = 336

const val ERROR_TYPE_335 = 335

const val ERROR_TYPE_311 = 311

const val ERROR_TYPE_314 = 314

const val ERROR_TYPE_318 = 318

const val ERROR_TYPE_43 = 43

const val ERROR_TYPE_67 = 67

const val ERROR_TYPE_241 = 241

const val ERROR_TYPE_221 = 221

const val ERROR_TYPE_374 = 374

const val ERROR_TYPE_243 = 243

const val ERROR_TYPE_244 = 244

const val ERROR_TYPE_245 = 245

const val UNSUCCESSFUL_OPERATION = 9

const val LOGIN_EMPTY_ACCOUNT = 18

const val LOGIN_UNVERIFIED_DEVICE = 255

/**
 * The explicit String type has no effect, because the literal already fixes the type.
 */
const val ADDITIONAL_INFO: String = "AdditionalInfo"

const val COMMENTS_KEY: String = "Comments"

const val BOX_TYPE: String = "BoxType"

/**
 * PIN and PIN_V2 differ only by case ("pin" and "Pin").
 */
const val PIN = "pin"

const val REF_NUMBER_KEY = "RefNumber"

/**
 * This carries the query delimiters, so it must start the query string. For example, path +
 * TRANSACTION_ID + "5" + TRANSACTION_ACCOUNT_ID + "7" gives
 * "path?TransactionId=5&JuniorAccountId=7". Unlike TRANSACTION_ID_KEY, it is not a bare key.
 */
const val TRANSACTION_ID = "?TransactionId="

/**
 * The leading "&" means this one must follow a part that already opened the query with "?".
 */
const val TRANSACTION_ACCOUNT_ID = "&JuniorAccountId="

/**
 * BankId and BankName use PascalCase, matching most of the other keys in this file.
 */
const val BANK_ID_KEY = "BankId"

const val BANK_NAME_KEY = "BankName"
