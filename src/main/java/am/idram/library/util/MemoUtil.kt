/*
 * Derives one identifier string from a memo by lowercasing its service type and returning the
 * first non-null value from that type's ordered list of parameter keys. Types that match no branch
 * fall back to a check on the memo's service id. The rest of the file is string constants:
 * parameter keys, the service type values the branches compare against, and save keys that
 * getSwiftParamKeys pairs with camel-case names. The result is never null; when nothing matches it
 * is an empty string.
 */
package am.idram.library.util

import am.idram.library.bookmark_manager.Memo

/**
 * Extracts the appropriate ID from a Memo based on its service type and provided parameters.
 *
 * Each known `serviceType` reads its own keys from the `memo.parameters` map, in order of
 * priority. Unknown or missing service types are resolved by the memo's service id.
 */
fun getMemoId(memo: Memo): String {

    val params = memo.parameters
    // Lowercasing makes the match case-insensitive, so "Mobile" hits SERVICE_TYPE_MOBILE; a null
    // service type matches no branch and goes on to the service-id checks.
    val serviceType = memo.serviceType?.lowercase()
    // The when is used as a statement with no else, so any type without a branch continues past it
    // instead of returning.
    when (serviceType) {
        SERVICE_TYPE_LOAN -> return params[AGREEMENT_ID_KEY]?.toString().orEmpty()
        // The Elvis chain takes the first key present, e.g. with only PlateNumber set to "12AB345"
        // the result is "12AB345".
        SERVICE_TYPE_TAXES -> return params[CUSTOMER_ID_KEY]?.toString() ?: params[PERSONAL_CODE]?.toString() ?: params[PLATE_NUMBER]?.toString() ?: ""
        SERVICE_TYPE_TRANSFER -> return params[ACCOUNT_ID_KEY]?.toString().orEmpty()
        SERVICE_TYPE_FORA_TRANSFER -> return params[RECEIVER_ACCOUNT]?.toString() ?: params[PHONE_KEY]?.toString() ?: ""
        // When Taxopark is present the result joins it and CustomerId with a space, e.g. Taxopark
        // 7 and CustomerId 1001 give "7 1001"; without Taxopark, CustomerId alone is used.
        SERVICE_TYPE_TAXOPARK -> return params[TAXOPARK_KEY]?.toString()?.let { "$it ${params[CUSTOMER_ID_KEY]?.toString()}" }
            ?: params[CUSTOMER_ID_KEY]?.toString() ?: ""
        SERVICE_TYPE_ULC, SERVICE_TYPE_DEPOSIT_PHONE, SERVICE_TYPE_DEPOSIT -> {
            // This tests key presence, not value, so a ContractNumber key mapped to null returns
            // "" rather than falling back to AgreementCode.
            if (params.containsKey(CONTRACT_NUMBER_KEY)) return params[CONTRACT_NUMBER_KEY]?.toString().orEmpty()
            return params[AGREEMENT_CODE_KEY]?.toString().orEmpty()
        }

        SERVICE_TYPE_WITHDRAW -> {
            // Withdraw memos split by service id: the education and condominium ids use the title,
            // the budget-transfer ids use receiver account then destination product, and any other
            // id uses receiver account, phone, then bank account.
            if ((memo.serviceId in listOf(EDUCATION_SERVICE_ID, CONDOMINIUM_SERVICE_ID, EDUCATION_SERVICE_ID_WITHOUT_COMMISSION))) {
                return params[TITLE_KEY]?.toString().orEmpty()
            } else if (memo.serviceId in listOf(TRANSFER_TO_RA_BUDGET_SERVICE_ID, TRANSFER_TO_RA_BUDGET_OLD_SERVICE_ID)) {
                return params[RECEIVER_ACCOUNT]?.toString() ?: params[DESTINATION_PRODUCT_Id]?.toString() ?: ""
            } else {
                return params[RECEIVER_ACCOUNT]?.toString() ?: params[PHONE_KEY]?.toString() ?: params[BANK_ACCOUNT_KEY]?.toString() ?: ""
            }
        }

        // These seven types share one chain: customer id, then phone, then personal code.
        SERVICE_TYPE_MOBILE, SERVICE_TYPE_PARKING, SERVICE_TYPE_UTILITY, SERVICE_TYPE_TV, SERVICE_TYPE_ETC, SERVICE_TYPE_INET, SERVICE_TYPE_CRM_SUPPORT -> {
            return params[CUSTOMER_ID_KEY]?.toString() ?: params[PHONE_KEY]?.toString() ?: params[PERSONAL_CODE]?.toString() ?: ""
        }
    }
    // Other service types are resolved by service id
    if (memo.serviceId == IDPAY_SERVICE_NEW_ID) {
        // Reached only when the service type matched no branch above, so a known type never gets
        // here even if its keys are all missing.
        return params[PHONE_KEY]?.toString().orEmpty()
    } else if (memo.serviceId == SWIFT_SERVICE_ID) {
        return params[RECEIVER_ACCOUNT]?.toString().orEmpty()
    }

    // Both an unknown type and an unknown service id end here.
    return ""
}

// --- Parameter keys ---
const val ACCOUNT_ID_KEY = "AccountId"
const val ACT_NUMBER = "ActNumber"
const val AGREEMENT_ID_KEY = "AgreementId"
const val AGREEMENT_CODE_KEY = "AgreementCode"
const val BANK_ACCOUNT_KEY = "BankAccount"
const val CONTRACT_NUMBER_KEY = "ContractNumber"
const val CUSTOMER_ID_KEY = "CustomerId"
/**
 * Map lookups are case-sensitive, so this key and CUSTOMER_NAME_KEY_V2 name different entries.
 */
const val CUSTOMER_NAME_KEY = "customerName"
const val CUSTOMER_NAME_KEY_V2 = "CustomerName"
const val DESTINATION_PRODUCT_Id = "DestinationProductId"
const val FIRST_NAME_V2 = "FirstName"
const val LAST_NAME_V2 = "LastName"
const val FATHER_NAME = "fatherName"
const val TITLE_KEY = "title"
const val FIRST_NAME = "firstName"
const val LAST_NAME = "lastName"
const val NAME_KEY = "Name"
const val PHONE_KEY = "Phone"
const val PHONE_NUMBER_KEY = "PhoneNumber"
const val PERSONAL_CODE = "PersonalCode"
const val PLATE_NUMBER = "PlateNumber"
const val PUPIL_NAME_KEY = "PupilName"
const val REPAY_TYPE = "RepayType"
const val SERIAL_NUMBER_KEY = "SerialNumber"
const val TAXOPARK_KEY = "Taxopark"
const val TECH_ID_KEY = "TechId"
const val PLAN_ID = "PlanId"
const val RECEIVER_ACCOUNT = "ReceiverAccount"
const val RECEIVER_NAME_KEY = "ReceiverName"
const val RECIPIENT_VISUAL = "recipient_visual"
const val PERIOD = "Period"
const val ANNUAL = "annual"
const val ROUTING = "Routing"
const val DEVICE_COUNT = "DeviceCount"
const val SON_IS_ID = "sonIsId"
const val PIN_CODE = "PinCode"
const val UMS_INVOICE = "umsInvoice"

// --- Service type discriminators ---
const val SERVICE_TYPE_MOBILE = "mobile"
const val SERVICE_TYPE_PARKING = "parking"
const val SERVICE_TYPE_UTILITY = "utility"
const val SERVICE_TYPE_TV = "tv"
const val SERVICE_TYPE_ETC = "etc"
const val SERVICE_TYPE_INET = "inet"
const val SERVICE_TYPE_CRM_SUPPORT = "crm-support"
const val SERVICE_TYPE_TAXES = "taxes"
const val SERVICE_TYPE_LOAN = "loan"
const val SERVICE_TYPE_ULC = "ulc"
const val SERVICE_TYPE_UCOM = "ucom"
const val SERVICE_TYPE_DEPOSIT_PHONE = "depositphone"
const val SERVICE_TYPE_DEPOSIT = "deposit"
const val SERVICE_TYPE_TRANSFER = "internaltransfer"
const val SERVICE_TYPE_TAXOPARK = "taxopark"
const val SERVICE_TYPE_WITHDRAW = "withdraw"
/**
 * "transfer" selects the receiver-account-or-phone branch, while "internaltransfer" is the
 * account-id branch.
 */
const val SERVICE_TYPE_FORA_TRANSFER = "transfer"

// --- Save/Load keys for Swift transactions ---
const val SWIFT_RECEIVER_NAME_SAVE_KEY = "ReceiverName"
const val SWIFT_PURPOSE_PAYMENT_CODE_SAVE_KEY = "paymentPurposeCode"

/**
 * Returns a map of keys for saving Swift transaction parameters.
 * Key = saved parameter name, Value = corresponding camel-case name
 */
fun getSwiftParamKeys(): Map<String, String> {
    // Each call builds a new read-only map; BENEFICIARY_TYPE_SAVE_KEY and TRF_SPHERE_SAVE_KEY map
    // to their own values.
    return mapOf(
        "ReceiverAccount" to RECEIVER_ACCOUNT,
        "CurrencyCode" to "currencyCode",
        SWIFT_RECEIVER_NAME_SAVE_KEY to "receiverName",
        REASON_SAVE_KEY to "reason",
        BENEFICIARY_TYPE_SAVE_KEY to BENEFICIARY_TYPE_SAVE_KEY,
        TRF_SPHERE_SAVE_KEY to TRF_SPHERE_SAVE_KEY,
        SWIFT_PURPOSE_PAYMENT_CODE_SAVE_KEY to "paymentPurposeCode",
        RUB_VO_SAVE_KEY to "rubvo",
        MEDIATOR_BANK_SWIFT_SAVE_KEY to "mediatorBankSwift",
        RECEIVER_BANK_SWIFT_SAVE_KEY to "receiverBankSwift",
        CORRESPONDING_ACCOUNT_SAVE_KEY to "mediatorAcc",
        PURPOSE_SAVE_KEY to "purpose",
        RECEIVER_BANK_NAME_SAVE_KEY to "receiverBankName"
    )
}

// --- Save/Load keys for transfer parameters ---
const val RECEIVER_ACCOUNT_SAVE_KEY = "ReceiverAccount"
/**
 * Same value as the "CurrencyCode" literal used as a key in getSwiftParamKeys.
 */
const val CURRENCY_CODE_SAVE_KEY = "CurrencyCode"
const val RECEIVER_NAME_INN = "ReceiverNameInn"
const val RECEIVER_NAME_LEGAL = "ReceiverNameLegal"
const val RECEIVER_NAME_KPP = "ReceiverNameKpp"
const val RECEIVER_ADDRESS_LEGAL = "ReceiverAddressLegal"
const val REASON_SAVE_KEY = "Reason"
/**
 * Unlike its neighbours this value does not start with a capital letter.
 */
const val BENEFICIARY_TYPE_SAVE_KEY = "f59Pkind"
const val TRF_SPHERE_SAVE_KEY = "trfSphere"
const val RUB_VO_SAVE_KEY = "Rubvo"
const val MEDIATOR_BANK_SWIFT_SAVE_KEY = "MediatorBankSwift"
const val RECEIVER_BANK_SWIFT_SAVE_KEY = "ReceiverBankSwift"
const val CORRESPONDING_ACCOUNT_SAVE_KEY = "MediatorAcc"
const val PURPOSE_SAVE_KEY = "Purpose"
const val RECEIVER_BANK_NAME_SAVE_KEY = "ReceiverBankName"
