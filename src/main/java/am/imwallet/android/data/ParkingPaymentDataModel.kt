/*
 * Holds a parking payment response that Gson reads and @Parcelize lets travel in a Bundle. Amounts
 * and dates stay as nullable strings, and only updated and tariffs are declared non-null.
 */
package am.imwallet.android.data

import am.idram.library.payment_screen.data.TariffsModel
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parceling code only from constructor properties. Gson can skip the
 * constructor, so tariffs may still be null at runtime if the JSON lacks it.
 */
@Parcelize
data class ParkingPaymentDataModel(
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
    val tariffs: TariffsModel

) : Parcelable
