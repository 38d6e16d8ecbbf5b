/*
 * Models a commission result read by Gson: a reference number, an optional commission list and
 * step rating, and amount bounds.
 */
package am.imwallet.android.visa_direct_transfer_screen.data

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.imwallet.android.data.StepRatingModel

import com.google.gson.annotations.SerializedName

/**
 * minAmount and commission are var, so they can be reassigned after parsing; refNumber has no
 * default and must be supplied.
 */
data class VisaDirectCommisionModel(
    @SerializedName("RefNumber") val refNumber: String,
    @SerializedName("Commission") var commission: List<CommissionModel>? = null,
    @SerializedName("MIN_AMOUNT") var minAmount: Double = 0.0,
    @SerializedName("MAX_AMOUNT") val maxAmount: Double = 0.0,
    @SerializedName("StepRating") val stepRatingModel: StepRatingModel? = null
)
