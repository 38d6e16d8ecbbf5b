/*
 * Gson-mapped betting payment result holding a customer name, an operation code and description,
 * and service and account ids, with InstallmentLimits parsed into RocketLineData. Every field is
 * nullable with no default.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class BettingPaymentModel(@SerializedName("CustomerName") val customerName: String?,
                               @SerializedName("OpCode") val opCode: Int?,
                               @SerializedName("OpDesc") val opDesc: String?,
                               @SerializedName("ServiceId") val serviceId: Int?,
                               @SerializedName("InstallmentLimits") val rocketLineData: RocketLineData?,
                               @SerializedName("AccountId") val accountId: String?): Parcelable
