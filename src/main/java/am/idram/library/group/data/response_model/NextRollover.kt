/*
 * Models a rollover response whose JSON key newEndDate is read into the date property.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Absent JSON keys leave these fields null.
 */
@Parcelize
data class NextRollover(
    @SerializedName("invoice")
    var invoice: Invoice? = null,

    @SerializedName("feeAmount")
    val feeAmount: FeeAmount? = null,

    @SerializedName("newEndDate")
    var date: String? = null
) : Parcelable
