/*
 * Holds one loan product's availability as Gson reads it from JSON keys ProductId, ProductTitle,
 * State and Accesses, and turns the numeric state into a color resource; being Parcelable, it can
 * be passed inside a Bundle.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.R
import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Loan products accessibility response_model
 */
@Parcelize
data class LoanProductsAccessibilityResponseModel(

        @SerializedName("ProductId")
        val productId: Int? = null,

        @SerializedName("ProductTitle")
        val productTitle: List<TranslationModel>? = null,

        @SerializedName("State")
        val state: Int? = null,

        @SerializedName("Accesses")
        val accesses: List<LoanRestrictionAccesses>? = null
) : Parcelable {

    fun getStatusColor(): Int {

        // A state of 0 maps to success and 1 to error; null or any other value, such as 2, falls
        // through to warning.
        return when (state) {

            0 -> {
                R.color.success
            }

            1 -> {
                R.color.error
            }

            else -> R.color.warning
        }
    }

}
