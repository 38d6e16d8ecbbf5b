/*
 * Holds the values Gson reads from a JSON object whose keys are the capitalized names in each
 * @SerializedName, and can be passed between Android components as a Parcelable.
 */
package am.idram.library.service_new.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON stays null rather than failing.
 */
@Parcelize
data class TransferEmoneyModel(
    @SerializedName("Rate")
    val rate: Double?,
    @SerializedName("Currency")
    val currency: String?,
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
