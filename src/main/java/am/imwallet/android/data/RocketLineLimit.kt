/*
 * Carries a credit-line limit response: approved, available, used and minimum amounts, process and
 * option ids, and a server message. Every property is read-only, and Gson matches each field only
 * by its annotated key.
 */
package am.imwallet.android.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only usedLimit is a non-null Double, while currentLimit, variationLimit and effRate stay
 * strings, so callers must parse them before doing arithmetic.
 */
@Parcelize
data class RocketLineLimit(
    @SerializedName("ApprovedLimit") val approvedLimit: Double?,
    @SerializedName("AvailableLimit") val availableLimit: Double?,
    @SerializedName("UsedLimit") val usedLimit: Double,
    @SerializedName("CurrentLimit") val currentLimit: String?,
    @SerializedName("MinAmountLimit") val minAmountLimit: Double?,
    @SerializedName("OptionId") val optionId: String?,
    @SerializedName("ProcessId") val processId: String?,
    @SerializedName("VariationLimit") val variationLimit: String?,
    @SerializedName("EffRate") val effRate: String?,
    @SerializedName("Message") val message: String?
) : Parcelable
