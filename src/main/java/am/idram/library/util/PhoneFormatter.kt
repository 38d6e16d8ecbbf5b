/*
 * Phone number helpers built on libphonenumber: they validate numbers, strip the country code to
 * give a local form, format numbers in international style and remove separators.
 */
package am.idram.library.util

import com.google.i18n.phonenumbers.PhoneNumberUtil

fun getLocalNumber(phoneNumber: String, regionCode: String): String {
    var trimCode = phoneNumber
    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        val number = phoneUtil.parse(phoneNumber, regionCode)
        // An invalid number is returned unchanged, exactly as the caller passed it.
        if (!phoneUtil.isValidNumber(number)) return trimCode

        val intlNationalFormat = phoneUtil.formatOutOfCountryCallingNumber(number, "")
        // Everything up to the first space is treated as the country-code prefix; for example, "+1
        // 650-253-0000" becomes "6502530000" after the trim and the separator removal below.
        val indexOfCountryCode = intlNationalFormat.indexOf(' ')
        trimCode = intlNationalFormat.substring(indexOfCountryCode, intlNationalFormat.length)
        trimCode = trimCode.trim().replace("-", " ").replace(" ", "")

        return trimCode
    } catch (ex: Exception) {
        // Parse failures land here, as does the case where no space was found (`substring(-1)`
        // throws). A leading "0" is then dropped: "077 123" gives "77123".
        if (trimCode.startsWith("0")) {
            trimCode = trimCode.substring(1, trimCode.length).replace(" ", "")
        }
        return trimCode
    }
}

fun getFormattedNumber(phoneNumber: String): String {
    val phoneUtil = PhoneNumberUtil.getInstance()
    // This call has no try block, so a parse exception goes straight to the caller.
    val number = phoneUtil.parse(phoneNumber, "")
    return phoneUtil.format(number, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
        .replace("-", " ")
}

var isValidMobileNumber = false

fun isValidNumber(phoneNumber: String, regionCode: String): Boolean {
    val phoneUtil = PhoneNumberUtil.getInstance()
    try {
        val number = phoneUtil.parse(
            phoneNumber,
            phoneUtil.getRegionCodeForCountryCode(Integer.parseInt(regionCode))
        )
        return phoneUtil.isValidNumber(number)
    } catch (ex: Exception) {
        return false
    }
}

/**
 * Removes spaces, hyphens and plus signs; a null receiver gives null.
 */
fun String?.removeSpaces(): String? =
    this?.replace(" ", "")?.replace("-", "")?.replace("+", "")
