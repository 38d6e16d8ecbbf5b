/*
 * Holds one delivery date and whether it is a working day, read by Gson from the Date and
 * IsWorkingDay keys and passable as a Parcelable.
 */
package am.idram.library.banking_new.data.orerNewCard

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeliveryDateItemModel(
    @SerializedName("Date")
    val date: String?,
    @SerializedName("IsWorkingDay")
    val isWorkingDay: Boolean? = false
):Parcelable
