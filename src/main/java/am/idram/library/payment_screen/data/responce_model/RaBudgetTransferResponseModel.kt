/*
 * Holds a budget-transfer response that Gson fills from the capitalized JSON keys named in each
 * annotation.
 */
package am.idram.library.payment_screen.data.responce_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties; customerName is the
 * only mutable one.
 */
@Parcelize
data class RaBudgetTransferResponseModel(
    @SerializedName("CustomerName")
    var customerName: String?,
    @SerializedName("Commission")
    val commission: List<CommissionModel>?,
    @SerializedName("AmountRange")
    val amountRange: AmountRange?
) : Parcelable
