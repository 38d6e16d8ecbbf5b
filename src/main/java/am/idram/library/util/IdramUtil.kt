/*
 * Formats money amounts for display, resolves string resources and resets stored session data on
 * logout. Amounts go from text or numbers through formatMoney, which fixes two decimals, into
 * getFormattedValue, which groups the integer digits with commas and pads or cuts the fraction to
 * two digits. Receiver-style wrappers exist for each step. userLogOut keeps a few preferences
 * across clearing the store, then reloads Koin modules.
 */
package am.idram.library.util

import am.idram.library.R
import am.idram.library.authorization.data.UserSettings
import am.idram.library.authorization.data.response_model.ApplicationConfigResponseModel
import am.idram.library.di.apiModule
import am.idram.library.di.mainModule
import am.idram.library.di.retrofitModule
import am.idram.library.more_screen.compose.composeUtil.stringIdByName
import am.idram.library.stories.data.Translation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.google.gson.Gson

import org.koin.core.context.GlobalContext

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

fun formatMoney(amount: Double?): String {
    // DecimalFormat follows the default locale, so the decimal separator may come out as a comma.
    // The pattern has no grouping, so replacing commas only normalises that separator, for example
    // 1234.5 gives "1234.50". Null gives "0.00".
    val f = DecimalFormat("0.00")
    return f.format(amount ?: 0.0).replace(",", ".")
}

fun formatMoneyOneDigitAfterDot(amount: Double): String {
    val f = DecimalFormat("0.0")
    return f.format(amount).replace(",", ".")
}

fun formatToBigDecimal(amount: String?): BigDecimal = try {
        // Grouping commas are removed and the result is rounded half-up to one decimal, so
        // "1,234.56" becomes 1234.6. Null or unparsable text gives 0.0.
        BigDecimal(amount?.replace(",", "") ?: "").setScale(
            1,
            RoundingMode.HALF_UP
        )
    } catch (e: NumberFormatException) {
        BigDecimal(0.0.toString())
    }

fun formatToDecimal(amount: String?): Double = try {
            // For example "1,234.56" gives 1234.56. Null or unparsable text gives 0.0.
            amount?.replace(",", "")?.toDouble() ?: 0.0
        } catch (e: NumberFormatException) {
            0.0
        }

/**
 * The same as formatToDecimal(amount), called on the amount text.
 */
@JvmName("formatToDecimalOf")
fun String?.formatToDecimal(): Double = formatToDecimal(this)

/**
 * The same as formatToBigDecimal(amount), called on the amount text.
 */
@JvmName("formatToBigDecimalOf")
fun String?.formatToBigDecimal(): BigDecimal = formatToBigDecimal(this)

fun formatMoney(amount: BigDecimal?): String {
    val f = DecimalFormat("0.00")
    return f.format(amount ?: BigDecimal.ZERO).replace(",", ".")
}

/**
 * Null gives an empty string. For example 1234567.891 becomes "1234567.89" and then "1,234,567.89"
 * through the String overload.
 */
fun getFormattedMoney(amount: Double?) =
    amount?.let { getFormattedValue(formatMoney(it)) } ?: ""

/**
 * Text is parsed first, so "1,234.5" gives "1,234.50" and unparsable text gives "0.00".
 */
fun getFormattedMoney(amount: String?) =
    amount?.let { getFormattedValue(formatMoney(formatToDecimal(it))) } ?: ""

fun getFormattedValue(value: Double): String {
    val plain = BigDecimal.valueOf(value)
    // Raising the scale to at least 1 guarantees a dot in the plain string, which the grouping
    // loop counts back from.
    val strBld = StringBuilder(plain.setScale(maxOf(plain.scale(), 1)).toPlainString())
    var i = strBld.indexOf(".") - 3
    // Commas go every three digits left of the dot. The minus check stops "-123.5" from becoming
    // "-,123.5", while "-1234.5" becomes "-1,234.5".
    while (i > 0 && strBld[i - 1] != '-') {
        strBld.insert(i, ",")
        i -= 3
    }
    val dotIndex = strBld.indexOf(".")
    if (dotIndex > 0) {
        val fractionDigits = strBld.length - dotIndex - 1
        if (fractionDigits == 1) {
            strBld.append("0")
        } else if (fractionDigits > 2) {
            // Extra fraction digits are cut, not rounded: 1.239 gives "1.23".
            strBld.delete(dotIndex + 3, strBld.length)
        }
    } else {
        strBld.append(".00")
    }
    return strBld.toString()
}

fun getFormattedValue(value: BigDecimal): String {
    // Works on value.toString(). For example 1234567.5 is grouped to "1,234,567.5" and padded to
    // "1,234,567.50".
    val strBld = StringBuilder(value.toString())
    var i = strBld.indexOf(".") - 3
    while (i > 0 && strBld[i - 1] != '-') {
        strBld.insert(i, ",")
        i -= 3
    }
    val dotIndex = strBld.indexOf(".")
    if (dotIndex > 0) {
        val fractionDigits = strBld.length - dotIndex - 1
        if (fractionDigits == 1) {
            strBld.append("0")
        } else if (fractionDigits > 2) {
            strBld.delete(dotIndex + 3, strBld.length)
        }
    } else {
        strBld.append(".00")
    }
    return strBld.toString()
}

fun getFormattedValue(value: String): String {
    var value = value
    // Commas are read as decimal separators, so input must be an ungrouped number. "-1234567"
    // becomes "1234567.0", then "1,234,567.00", then gets its minus sign back.
    value = value.replace(",", ".")
    if (TextUtils.isEmpty(value)) return "0.00"
    val isNegative = value.startsWith("-")
    if (isNegative) value = value.substring(1) // remove the minus sign
    if (!value.contains(".")) { // if does't have fraction part
        value += ".0"
    }
    val strBld = StringBuilder(value)
    var i = strBld.indexOf(".") - 3
    while (i > 0) {
        strBld.insert(i, ",")
        i -= 3
    }
    val dotIndex = strBld.indexOf(".")
    if (dotIndex > 0) {
        val fractionDigits = strBld.length - dotIndex - 1
        if (fractionDigits == 1) {
            strBld.append("0")
        } else if (fractionDigits > 2) {
            strBld.delete(dotIndex + 3, strBld.length)
        }
    } else {
        strBld.append(".00")
    }
    return if (isNegative) "-$strBld" else strBld.toString()
}

// Receiver forms of the functions above, as most callers write them: amount.formatMoney().
@JvmName("formatMoneyOf")
fun Double?.formatMoney(): String = formatMoney(this)

/**
 * Each receiver form needs a JvmName because its JVM signature would otherwise equal that of the
 * top-level function it wraps. The two formattedMoneyOf overloads still differ by parameter type.
 */
@JvmName("formattedMoneyOf")
fun Double?.getFormattedMoney(): String = getFormattedMoney(this)

@JvmName("formattedMoneyOf")
fun String?.getFormattedMoney(): String = getFormattedMoney(this)

@JvmName("formattedValueOf")
fun Double.getFormattedValue(): String = getFormattedValue(this)

@JvmName("formattedValueOf")
fun String.getFormattedValue(): String = getFormattedValue(this)

val String.formattedValue: String
    /**
     * Without this name the getter would compile to getFormattedValue(String) and clash with the
     * top-level function.
     */
    @JvmName("formattedValueOfString") get() = getFormattedValue(this)

fun Context.getIdramString(resName: Any?): String {
    return try {
        // An Int is treated as a resource id. Text containing "_key" is looked up by resource
        // name, and any other text is returned as it is, so "Hello" comes back unchanged.
        when (resName) {
            is Int -> {
                getString(resName)
            }
            else -> {
                when {
                    resName.toString().contains("_key") -> {
                        getString(stringIdByName(resName.toString()))
                    }
                    else -> resName.toString()
                }
            }
        }
    } catch (e: Exception) {
        // Any failure, such as an id that getString cannot find, yields the error_key text
        // instead.
        getString(R.string.error_key)
    }
}

/**
 * The same as context.getIdramString(resName).
 */
@JvmName("idramStringOf")
fun getIdramString(context: Context, resName: Any?): String = context.getIdramString(resName)

/**
 * Kept in the same grouped, two-decimal form that getFormattedValue produces.
 */
const val ROCKET_MAX_AMOUNT = "10,000,000.00"


fun AppLanguage.getTranslationByLanguage(translations: List<Translation>): Translation? {
    // Returns the first translation whose languageCode equals this language's backendName, or null
    // when none matches or the list is empty.
    translations.forEach {
        if (backendName == it.languageCode) return it
    }
    return null
}

@JvmName("translationByLanguageOf")
fun getTranslationByLanguage(language: AppLanguage, translations: List<Translation>): Translation? =
    language.getTranslationByLanguage(translations)

fun Context.openWebPage(url: String) {
    val webPage: Uri = Uri.parse(url)
    val intent = Intent(Intent.ACTION_VIEW, webPage)
    // There is no handler check, so startActivity throws ActivityNotFoundException when no app can
    // view the URL.
    startActivity(intent)
}

fun updateKoinModules() {
    val modules = listOf(mainModule, retrofitModule, apiModule)
    // Unloading first drops these three modules' definitions and instances, so later injections
    // build fresh objects.
    GlobalContext.unloadKoinModules(modules)
    GlobalContext.loadKoinModules(modules)
}

fun userLogOut(preferencesManager: PreferencesManager) {
    var selectLanguage: AppLanguage? = null
    var userSettings: UserSettings? = null
    var newSavingTabId: Long? = null
    var appConfigData: ApplicationConfigResponseModel? = null

    // Gson returns null for an empty or null string, which a missing key yields here, hence the
    // English fallback.
    selectLanguage = Gson().fromJson(
        preferencesManager.sharedPreferences.getString("selectedLanguage", ""),
        AppLanguage::class.java
    )
    if (selectLanguage == null) {
        selectLanguage = AppLanguage.ENGLISH
    }

    userSettings = Gson().fromJson(
        preferencesManager.sharedPreferences.getString("userSelectedSettings", ""),
        UserSettings::class.java
    )
    if (userSettings == null) {
        userSettings =
            UserSettings()
    }

    // Reads -1 when nothing was stored, and that value is written back after clearing.
    newSavingTabId = preferencesManager.sharedPreferences.getLong("userUpdateAppSuggestion", -1L)

    appConfigData = Gson().fromJson(
        preferencesManager.sharedPreferences.getString("appConfigData", ""),
        ApplicationConfigResponseModel::class.java
    )
    // Everything is read before this call because clear wipes the whole store. Only the four keys
    // written below survive logout, and appConfigData may be written as null.
    preferencesManager.clear()

    preferencesManager.insert("selectedLanguage", selectLanguage)
    preferencesManager.insert("userUpdateAppSuggestion", newSavingTabId)
    preferencesManager.insert("appConfigData", appConfigData)

    // Only appModeId, balanceSettingsMap and userOneSignalId carry over; other UserSettings fields
    // return to their constructor defaults.
    preferencesManager.insert(
        "userSelectedSettings",
        UserSettings(
            appModeId = userSettings.appModeId,
            balanceSettingsMap = userSettings.balanceSettingsMap,
            userOneSignalId = userSettings.userOneSignalId))

    // Runs last, so rebuilt objects see only the trimmed preferences.
    updateKoinModules()
}
