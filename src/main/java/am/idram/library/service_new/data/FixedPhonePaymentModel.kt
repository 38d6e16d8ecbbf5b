package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/***
 * Class for handling response from server
 */
@Parcelize
data class FixedPhonePaymentModel(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("DebtAmountRest")
    val debtAmountRest: String?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("PaidByIdram")
    val paidByIdram: String?,
    @SerializedName("IdramPayDate")
    val idramPayDate: String?,
    @SerializedName("Deposit")
    val deposit: String?,
    @SerializedName("Updated")
    val updated: Boolean?,
    @SerializedName("OpCode")
    val opCode: Int?,
    @SerializedName("OpDesc")
    val opDesc: String?,
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("InstallmentLimits")
    val rocketLineData: RocketLineData?,
    @SerializedName("AccountId")
    val accountId: String?
) : Parcelable
