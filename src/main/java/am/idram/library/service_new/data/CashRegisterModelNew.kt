/*
 * Holds a response record that Gson fills from the JSON keys named in each SerializedName, and
 * that Parcelize makes passable through Android Parcels, keeping customer, debt, operation,
 * service, amount range and commission data together.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, so a key missing from the JSON leaves null; rocketLineData alone is
 * a var and is read from the InstallmentLimits key.
 */
@Parcelize
data class CashRegisterModelNew(
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtAmount")
    val debtAmount: Double?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,



    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,
    @SerializedName("AccountId")
    val accountId: String?
) : Parcelable
