/*
 * Describes one commission step parsed from JSON by Gson, with From/To bounds and a Fee, and
 * passable between Android components as a Parcelable.
 */
package am.idram.library.payment_screen.data.responce_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StepRatingConfig(
    @SerializedName("CommissionCurrency") val commissionCurrency: String?,
    @SerializedName("CommissionType") val commissionType: Long = 0,
    @SerializedName("From") val from: Double?,
    @SerializedName("To") val to: Double?,
    @SerializedName("Fee") val fee: Double?
) : Parcelable
