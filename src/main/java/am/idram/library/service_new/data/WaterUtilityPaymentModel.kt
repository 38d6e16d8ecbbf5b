/*
 * Holds one water-utility customer's account, debt and payment record as parsed from JSON by Gson
 * through the SerializedName keys, and @Parcelize lets it be written to an Android Parcel, such as
 * in a Bundle or Intent. Amounts and dates stay raw strings, and nothing here parses or checks
 * them.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable because Gson leaves absent keys null regardless of Kotlin types.
 * Kotlin names can be renamed freely, but each annotation string must match its JSON key exactly,
 * as InstallmentLimits fills rocketLineData, whose type Parcelize must also support.
 */
@Parcelize
data class WaterUtilityPaymentModel(

    @SerializedName("ID")
    val id: String?,

    @SerializedName("CustomerId")
    val customerId: String?,

    @SerializedName("Phone")
    val phone: String?,

    @SerializedName("Address")
    val address: String?,

    @SerializedName("CustomerName")
    val customerName: String?,

    @SerializedName("DebtDate")
    val debtDate: String?,

    @SerializedName("DebtAmount")
    val debtAmount: String?,

    @SerializedName("YJDebtAmount")
    val yjDebtAmount: String?,

    @SerializedName("DebtAmountRest")
    val debtAmountRest: String?,

    @SerializedName("IdramPaid")
    val idramPaid: String?,

    @SerializedName("IdramPayDate")
    val idramPayDate: String?,

    @SerializedName("PrevDebtDate")
    val prevDebtDate: String?,

    @SerializedName("PrevPaidDate")
    val prevPaidDate: String?,

    @SerializedName("PrevDebtAmount")
    val prevDebtAmount: String?,

    @SerializedName("PrevPaidAmount")
    val prevPaidAmount: String?,

    @SerializedName("CounterUnit")
    val counterUnit: String?,

    @SerializedName("CostUnit")
    val costUnit: String?,

    @SerializedName("BranchId")
    val branchId: String?,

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
): Parcelable
