/*
 * A Parcelable commission rule parsed by Gson: value and type, the range it covers, amount bounds
 * and currency, with getCommissionValue turning an amount into a fee.
 */
package am.idram.library.payment_screen.data.responce_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommissionModel(
    @SerializedName("CommissionValue")
    val commissionValue: Double,
    @SerializedName("CommissionType")
    val commissionType: Long,
    @SerializedName("RangeFrom")
    val rangeFrom: Double,
    @SerializedName("RangeTo")
    val rangeTo: Double,
    @SerializedName("MIN_AMOUNT")
    val minAmount: Double,
    @SerializedName("MAX_AMOUNT")
    val maxAmount: Double,
    @SerializedName("CommissionCurrency")
    val commissionCurrency: String?
) : Parcelable {
    /**
     * commissionType 0 is a percentage of the amount; any other type is a flat fee.
     */
    fun getCommissionValue(amount: Double): Double {
        // With commissionValue 1.5 and amount 2000, type 0 yields 2000 / 100 * 1.5 = 30.0; any
        // other type yields 1.5 whatever the amount.
        return if (commissionType == 0L) amount / 100.0 * commissionValue else commissionValue
    }
}
