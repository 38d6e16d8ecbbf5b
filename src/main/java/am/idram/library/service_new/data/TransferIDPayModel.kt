/*
 * Carries a transfer's details as read from JSON by Gson, with each property bound to a
 * capitalized key; since every property is nullable, a missing key yields null rather than
 * failing.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes all constructor properties into the Parcel, so CommissionModel and AmountRange
 * must be types it can write.
 */
@Parcelize
data class TransferIDPayModel(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("Phone")
    val phone: String?,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("CommissionPercent")
    val commissionPercent: String?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("ExchangeRate")
    val exchangeRate: String?
) : Parcelable
