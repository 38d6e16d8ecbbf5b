/*
 * Holds an internal transfer service response parsed by Gson from the capitalized JSON keys.
 * @Parcelize makes it Parcelable, so it can be passed between Android components.
 */
package am.imwallet.android.data

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * Every property is nullable, so a key missing from the JSON leaves it null instead of failing.
 * Callers must null-check fields such as amountRange, commissions, opCode and stepRating. The
 * commission list is read from the singular key "Commission".
 */
@Parcelize
data class InternalTransferServiceModel(
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("Updated")
    val updated: Boolean?,
    @SerializedName("StepRating")
    val stepRating: StepRatingModel?,
) : Parcelable
