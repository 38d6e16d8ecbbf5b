/*
 * Describes one TV plan read from JSON; it is Serializable rather than Parcelable, so it travels
 * through Java serialization, and no field is declared nullable.
 */
package am.imwallet.android.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class TvPlan(
    @SerializedName("DeviceCount")
    val deviceCount: Int,
    @SerializedName("Period")
    val period: String,
    @SerializedName("PlanId")
    val planId: String,
    @SerializedName("Services")
    val services: String,
    @SerializedName("Total")
    val total: Double,
    @SerializedName("TotalSecondDevice")
    val totalSecondDevice: Double
): Serializable
