package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 *
 * Item of the accesses in LoanProductsAccessibilityResponseModel
 *
 * */
@Parcelize
data class LoanRestrictionAccesses(

        @SerializedName("ProductKey")
        val productKey: String? = null,

        @SerializedName("Title")
        val title: List<TranslationModel>? = null,

        @SerializedName("Description")
        val description: List<TranslationModel>? = null,

        @SerializedName("Restricted")
        val restricted: Boolean = false,

        @SerializedName("DateFrom")
        val dateFrom: String? = null
) : Parcelable
