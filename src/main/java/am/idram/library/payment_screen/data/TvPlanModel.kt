/*
 * Describes a TV plan read from JSON with capitalised Gson keys and passed between components as a
 * Parcelable.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Only period is a var; every other field stays fixed once the object is built.
 */
@Parcelize
data class TvPlanModel(
        @SerializedName("DeviceCount")
        val deviceCount: Int,
        @SerializedName("Period")
        var period: String,
        @SerializedName("PlanId")
        val planId: String,
        @SerializedName("Services")
        val services: String,
        @SerializedName("Total")
        val total: Double,
        @SerializedName("TotalSecondDevice")
        val totalSecondDevice: Double
) : Parcelable
