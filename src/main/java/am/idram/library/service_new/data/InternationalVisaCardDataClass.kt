/*
 * Carries one operation result with amount range, commission entries, operation code and
 * description, currency, reference and service id, mapped from JSON keys by Gson and made
 * Parcelable by the Parcelize plugin.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class InternationalVisaCardDataClass(
    @SerializedName("AmountRange")
    val amountRange: CommissionModel,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String,
    @SerializedName("RangeCurrency")
    val rangeCurrency: String,
    @SerializedName("RefNumber")
    val refNumber: @RawValue Any? = null,
    @SerializedName("ServiceId")
    val serviceId: Int
) : Parcelable
