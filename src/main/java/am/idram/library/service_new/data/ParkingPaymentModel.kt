/*
 * Holds one parking payment's details as read from JSON, with each property bound to a capitalized
 * key through its @SerializedName. Because the class is Parcelable, it can be carried across
 * Android components. Its two var properties, rocketLineData and activePackages, can be replaced
 * after creation, while the others stay fixed.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.ActiveParkingPackagesDataModel
import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ParkingPaymentModel(
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("Amount")
    val amount: String?,
    @SerializedName("CustomerId")
    val customerId: String?,
    @SerializedName("CustomerName")
    val customerName: String?,
    @SerializedName("DebtAmount")
    val debtAmount: String?,
    @SerializedName("DebtDate")
    val debtDate: String?,
    @SerializedName("Updated")
    val updated: Boolean,
    @SerializedName("Commission")
    val commissions: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?,
    @SerializedName("Tariffs")
    val tariffs: TariffsModel,
    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,
    @SerializedName("AccountId")
    val accountId: String?,
    @SerializedName("ActivePackages")
    var activePackages: List<ActiveParkingPackagesDataModel>?,
) : Parcelable
