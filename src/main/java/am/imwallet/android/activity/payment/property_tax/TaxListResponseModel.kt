/*
 * Gson maps and parcels the tax list service response. result holds the TaxResult entries that
 * TaxItemLayout renders, next to commission, installment limits, operation code and description,
 * and service id. Every field is nullable, and result alone is mutable.
 */
package am.imwallet.android.activity.payment.property_tax

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.imwallet.android.data.RocketLineData

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxListResponseModel(
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("InstallmentLimits")
    val installmentLimits: RocketLineData?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("Result")
    var result: ArrayList<TaxResult>?,
    @SerializedName("ServiceId")
    val serviceId: Int?
) : Parcelable
