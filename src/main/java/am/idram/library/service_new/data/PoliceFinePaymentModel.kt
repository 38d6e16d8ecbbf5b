/*
 * Holds one police fine payment record as Gson reads it from the JSON keys given in each
 * @SerializedName. @Parcelize generates the Parcelable code, so the record can be passed between
 * Android components. Every field is nullable, so a missing key leaves null instead of failing the
 * parse.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The property rocketLineData is read from the "InstallmentLimits" key, so it is the annotation
 * that has to match the JSON. The amount and debt fields are Strings, so callers must parse them
 * before doing arithmetic.
 */
@Parcelize
data class PoliceFinePaymentModel(
        @SerializedName("CustomerName")
        val customerName: String?,
        @SerializedName("ActNum")
        val actNum: String?,
        @SerializedName("Number")
        val number: String?,
        @SerializedName("Amount")
        val amount: String?,
        @SerializedName("DebtAmount")
        val debtAmount: String?,
        @SerializedName("DebtAmountRest")
        val debtAmountRest: String?,
        @SerializedName("DebtDate")
        val debtDate: String?,
        @SerializedName("CustomerId")
        val customerId: String?,
        @SerializedName("Commission")
        val commission: List<CommissionModel>?,
        @SerializedName("AmountRange")
        val amountRange: AmountRange?,
        @SerializedName("Updated")
        val updated: Boolean?,
        @SerializedName("PinCode")
        val pinCode: String?,
        @SerializedName("OpCode")
        val opCode: Int?,
        @SerializedName("OpDesc")
        val opDesc: String?,
        @SerializedName("ServiceId")
        val serviceId: Int?,
        @SerializedName("InstallmentLimits")
        val rocketLineData: RocketLineData?,
        @SerializedName("AccountId")
        val accountId: String?,
        @SerializedName("VehicleNumber")
        val vehicleNumber: String?
) : Parcelable
