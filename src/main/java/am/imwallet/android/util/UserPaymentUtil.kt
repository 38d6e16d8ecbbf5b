package am.imwallet.android.util

import am.imwallet.android.R
import am.imwallet.android.data.Account
import am.imwallet.android.data.PaymentSourceType
import am.imwallet.android.data.UserDefaultPayment
import android.content.Context
import android.text.TextUtils
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken

/**
 * This extensionFunc help us to retrieve user payment default value from preferences
 * @param [Context]
 * @see [UserDefaultPayment]
 * @return default user payment data
 * */
fun Account.getUserPaymentDefaultValue(context: Context): UserDefaultPayment? {
    // The preference holds one JSON map from accountId to UserDefaultPayment, shared by every
    // account.
    val defaultPayment =
        PreferenceUtil.readString(context, "extraDefaultPaymentSource", "")
    // With nothing stored, a wallet default with empty fields is returned; once any account has
    // saved, an account without an entry gets null.
    return if (TextUtils.isEmpty(defaultPayment)) {
        UserDefaultPayment(
            "",
            PaymentSourceType.TYPE_WALLET,
            "",
            ""
        )
    } else {
        val gson = GsonBuilder().create()
        val type = object : TypeToken<Map<String, UserDefaultPayment>>() {}.type
        val defaultUserValueMap = gson.fromJson<Map<String, UserDefaultPayment>>(defaultPayment, type)
        defaultUserValueMap[this.accountId]
    }


}

/**
 * This extensionFunc help us to retrieve user payment default value
 * from preferences and check it for null data
 * @param [Context]
 * @see [UserDefaultPayment]
 * @return Boolean
 * */

fun Account.isUserHasDefaultPayment(context: Context): Boolean {
    val defaultPayment =
        PreferenceUtil.readString(context, "extraDefaultPaymentSource", "")
    // False when nothing is stored, even though getUserPaymentDefaultValue then returns a wallet
    // default.
    return if (!TextUtils.isEmpty(defaultPayment)) {
        val gson = GsonBuilder().create()
        val type = object : TypeToken<Map<String, UserDefaultPayment>>() {}.type
        val defaultUserValueMap =
            gson.fromJson<Map<String, UserDefaultPayment>>(defaultPayment, type).toMutableMap()
        defaultUserValueMap[accountId] != null

    } else false
}


/**
 * This extensionFunc help us to save the default payment method
 * @param [Context]
 * @see [UserDefaultPayment]
 * */
fun Account.setUserPaymentDefaultValue(
    context: Context,
    userDefaultPayment: UserDefaultPayment
) {
    val defaultPayment =
        PreferenceUtil.readString(context, "extraDefaultPaymentSource", "")
    val gson = GsonBuilder().create()
    val typeUser = object : TypeToken<Map<String, UserDefaultPayment>>() {}.type
    // Other accounts' entries are read back and kept; only this account's entry is replaced.
    val defaultUserValueMap = if (TextUtils.isEmpty(defaultPayment)) {
        mutableMapOf<String, UserDefaultPayment>()
    } else {
        gson.fromJson<Map<String, UserDefaultPayment>>(
            defaultPayment,
            typeUser
        ).toMutableMap()
    }
    defaultUserValueMap[this.accountId] = userDefaultPayment
    PreferenceUtil.writeValue(
        context, "extraDefaultPaymentSource",
        gson.toJson(defaultUserValueMap)
    )
}

/**
 * This extensionFunc help us to find currency string name by its numeric code
 * @param [Context]
 * @return currency string name
 * */

fun String.getCurrency(context: Context): String? {
    // Matches exact three-digit strings, so "51" without the leading zero is not found. Unknown
    // codes give an empty string, never null.
    return when (this) {
        "051" -> context.getString(R.string.amd_key)
        "643" -> context.getString(R.string.rur_key)
        "348" -> "HUF"
        "752" -> "SEK"
        "578" -> "NOK"
        "840" -> context.getString(R.string.usd_key)
        "398" -> "KZT"
        "978" -> context.getString(R.string.eur_key)
        "985" -> "PLN"
        "959" -> "XAU"
        "961" -> "XAG"
        "554" -> "NZD"
        "962" -> "XPT"
        else -> ""
    }
}
