/*
 * Pairs an Amount with the StepRatingConfig list found under JSON key Config; either may be null.
 */
package am.idram.library.payment_screen.data.responce_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class StepRatingModel(
    @SerializedName("Amount") val amount: Double?,
    @SerializedName("Config") val stepRatingConfig: List<StepRatingConfig>?
) : Parcelable
