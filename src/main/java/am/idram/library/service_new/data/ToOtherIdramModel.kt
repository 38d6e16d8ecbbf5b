/*
 * Describes a JSON object read by Gson, whose PascalCase keys such as "CustomerId" and
 * "DebtAmount" map onto Kotlin properties through @SerializedName. @Parcelize generates the
 * Parcelable code, so an instance can be passed between Android components in a Bundle or Intent.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON yields null, and callers must check
 * each field. Debt amount and date stay raw strings and are not parsed here.
 */
@Parcelize
data class ToOtherIdramModel(
    @SerializedName("StepRating")
    val stepRating: StepRatingModel?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("Updated")
    val updated: Boolean?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?
) : Parcelable
