/*
 * A parcelable, Gson-mapped suggested amount kept as a string, with a mutable isSelected that
 * defaults to true when constructed in Kotlin.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SuggestionAmountModel(
    @SerializedName("amount")
    val amount: String,

    @SerializedName("isSelected")
    var isSelected: Boolean = true
) : Parcelable
