/*
 * Holds a receiver's bank account details with commission, amount range and step rating data, read
 * by Gson from the JSON keys named in each @SerializedName and passed between Android components
 * as a Parcelable.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TransferIDBankAccountModel(
    @SerializedName("BankName")
    val bankName: String?,
    @SerializedName("ReceiverName")
    val receiverName: String?,
    @SerializedName("ReceiverAccountNumber")
    val receiverAccountNumber: String?,
    @SerializedName("ReceiverAccountCurrency")
    val receiverAccountCurrency: String?,
    @SerializedName("StepRating")
    val stepRating: StepRatingModel?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("HasBankCommission")
    val hasBankCommission: Boolean?,
    @SerializedName("ServiceId")
    val serviceId: Int?
) : Parcelable
