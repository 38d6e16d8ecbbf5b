/*
 * Holds feature flags, amount-limit text and version fields that Gson reads from JSON by the keys
 * named in each SerializedName annotation, and can travel between Android components as a
 * Parcelable.
 */
package am.idram.library.authorization.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parceling code from every primary-constructor property, so a new
 * parameter is written and restored without extra code, as long as its type can be parcelled like
 * the String, Boolean and List<String> ones here. The defaults apply only when the class is built
 * from Kotlin code. isFingerprintProEnabled is the only var, so it alone can change after
 * creation.
 */
@Parcelize
data class ApplicationConfigResponseModel(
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
    @SerializedName("UnsupportedVersions") val unsupportedVersions: List<String>?,
    @SerializedName("MinSupportedVersion") val minSupportedVersion: String?,
    @SerializedName("SuggestVersion") val suggestVersion: String?,
    @SerializedName("IsRocketLineOTPEnabled") val isRocketLineOTPEnabled: Boolean = false,
    @SerializedName("IsJuly1Active") val isJuly1Active: Boolean,
    @SerializedName("DisplayFamilyMambers") val displayFamilyMambers: Boolean,
    @SerializedName("IsGooglePayEnabled") val isGooglePayEnabled: Boolean,
    @SerializedName("IsFingerprintProEnabled") var isFingerprintProEnabled: Boolean = true,

    ) : Parcelable
