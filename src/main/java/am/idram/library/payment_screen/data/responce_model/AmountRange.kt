/*
 * Optional amount bounds, parsed by Gson from MIN_AMOUNT and MAX_AMOUNT and Parcelable for passing
 * between Android components.
 */
package am.idram.library.payment_screen.data.responce_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class AmountRange(
    @SerializedName("MIN_AMOUNT")
    val minAmount: Double?,
    @SerializedName("MAX_AMOUNT")
    val maxAmount: Double?
) : Parcelable
