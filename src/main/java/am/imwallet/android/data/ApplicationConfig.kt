/*
 * Describes the app configuration read from JSON, binding each property to its JSON key through
 * Gson's SerializedName, so renaming a Kotlin property leaves the JSON keys unchanged. It holds
 * feature switches, display values and version limits in one immutable value.
 */
package am.imwallet.android.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Amounts are strings, such as the default "50,000,000 AMD", which keeps its grouping and
 * currency. The version fields, isJuly1Active and displayFamilyMambers have no defaults, so Kotlin
 * callers must pass them.
 */
data class ApplicationConfig(
    @SerializedName("MinAmountLimit") val minAmountLimit: String = "3000",
    @SerializedName("Is1DramOn") val is1DramOn: Boolean = false,
    @SerializedName("IsCreditLineEnabled") val isCreditLineEnabled: Boolean = false,
    @SerializedName("IsRocketLineEnabled") val isRocketLineEnabled: Boolean = false,
    @SerializedName("IsRocketLoanEnabled") val isRocketLoanEnabled: Boolean = false,
    @SerializedName("IsCESCheckEnabled") val isCesCheckedEnabled: Boolean = false,
    @SerializedName("IsCarDrawEnabled") val isCarDrawEnabled: Boolean = false,
    @SerializedName("DisplayedTaxMessage") val displayedTaxMessage: Boolean = false,
    @SerializedName("DisplayRateMessage") val displayRateMessage: Boolean = false,
    @SerializedName("AmountForRateMessage") val amountForRateMessage: String = "50,000,000 AMD",
    @SerializedName("IsIdpayEnabled") val isIdpayEnabled: Boolean = false,

    @SerializedName("UnsupportedVersions") val unsupportedVersions: List<String>,
    @SerializedName("MinSupportedVersion") val minSupportedVersion: String,
    @SerializedName("SuggestVersion") val suggestVersion: String,
    @SerializedName("IsRocketLineOTPEnabled") val isRocketLineOTPEnabled: Boolean = false,

    @SerializedName("IsJuly1Active") val isJuly1Active: Boolean,

    @SerializedName("DisplayFamilyMambers") val displayFamilyMambers: Boolean,
) : Serializable
