/*
 * Holds relative paths to JSON resource files plus field key names. The non-const paths embed
 * CommonLibrary.applicationTye.packageName and are computed once, when this file's class is first
 * initialized, so CommonLibrary must be set up beforehand; later changes are not reflected.
 */
package am.idram.library.util

import am.idram.library.base.CommonLibrary

const val CONTACTS = "More/IDBusiness/Contacts.json"
const val LIVE_CHATS = "More/IDBusiness/LiveChats.json"

//common json path
val COMMON_PAY_AND_TRANSFER_PATH = "PayAndTransfer/${CommonLibrary.applicationTye.packageName}/pay_and_transfer_services.json"
const val COMMON_ID_BANK_ACCOUNT_PATH = "Services/Transfers/ToIDBankAccount.json"
const val COMMON_DEPOSIT_PATH = "Transfers/ToDepositAccount/DepositAccountFields.json"
const val COMMON_TUITION_FIELDS_PATH = "Other Payments/TuitionFee/TuitionFeeFields.json"
const val COMMON_TO_BANK_CARD_JSON = "Transfers/ToBankCard.json"
const val COMMON_LOAN_REPAYMENT_PATH = "Other Payments/LoanRepayment/LoanRepayment.json"
const val COMMON_LOAN_REPAYMENT_FIELD_PATH = "Other Payments/LoanRepayment/LoanFields.json"
const val COMMON_CONDOMINIUM_FIELDS_PATH = "Other Payments/CondominiumFees/CondominiumFields.json"
const val COMMON_SWIFT_PATH = "Transfers/Swift/SwiftFields.json"
const val CMTPL_FIELD_JSON = "Services/Car Payments/CMTPL.json"
const val TO_ID_PAY_TRANSFER_PATH = "Services/Transfers/ToIDPayAccount.json"
const val COMMON_BANK_ACCOUNT_PATH = "Services/Transfers/ToBankAccount.json"
const val COMMON_SERVICES_PATH = "Services"
val MORE_PATH = "More/${CommonLibrary.applicationTye.packageName}/MoreContent.json"

//common resource path 
const val COMMON_RESOURCES_PATH = "common-json-resources"
/**
 * Prefixed with COMMON_RESOURCES_PATH, unlike API_PATH and MORE_PATH, which are relative without
 * it.
 */
val BANKING_JSON = "${COMMON_RESOURCES_PATH}/Banking/${CommonLibrary.applicationTye.packageName}/banking.json"
val CONSTANT_URL_JSON = "${COMMON_RESOURCES_PATH}/Common/${CommonLibrary.applicationTye.packageName}/constant_url.json"
/**
 * Carries the "common-json-resources" prefix as literal text rather than through
 * COMMON_RESOURCES_PATH, so both must change together.
 */
const val CMTPL_JSON = "common-json-resources/Services/Car Payments/CmptlService.json"
val API_PATH = "Common/${CommonLibrary.applicationTye.packageName}/api_path.json"
const val TAXI_SERVICES_PATH = "Services/Other Payments/Taxi.json"

//receiver name keys
const val RECEIVER_NAME = "ReceiverName"
const val RECEIVER_NAME_SEPARATOR = "ReceiverNameSeparator"
const val BANK_SELECTION = "BankSelection"
const val BANK_SELECTION_SEPARATOR = "BankSelectionSeparator"
