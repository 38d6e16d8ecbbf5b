/*
 * Models a tax lookup response as Gson reads it from JSON keys such as "Result" and
 * "InstallmentLimits". It is also Parcelable, so it can be passed in a Bundle or Intent.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable, so keys missing from the JSON end up null. The rocketLineData default
 * applies only to Kotlin callers. Result and rocketLineData are var, so they can be replaced after
 * parsing.
 */
@Parcelize
data class TaxResponseModel(
        @SerializedName("Commission")
        val commission: List<CommissionModel>?,
        @SerializedName("OpCode")
        val opCode: Int?,
        @SerializedName("OpDesc")
        val opDesc: String?,
        @SerializedName("Result")
        var result: ArrayList<TaxResult>?,
        @SerializedName("ServiceId")
        val serviceId: Int?,
        @SerializedName(value = "AmountRange")
        val amountRange: AmountRange?,
        @SerializedName(value = "StepRating")
        val stepRating: StepRatingModel?,
        @SerializedName(value = "InstallmentLimits")
        var rocketLineData: RocketLineData? = null,
        @SerializedName(value = "AccountId")
        val accountId: String?
) : Parcelable
