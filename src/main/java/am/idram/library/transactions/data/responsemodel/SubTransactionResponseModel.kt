/*
 * Carries one named amount with its currency. Parcelize generates the Parcelable code, so
 * instances can be passed in a Bundle or Intent.
 */
package am.idram.library.transactions.data.responsemodel

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class SubTransactionResponseModel(
        @SerializedName("Name")
        val name: String?,
        @SerializedName("Value")
        val amount: String?,
        @SerializedName("Currency")
        val currency: String?
) : Parcelable
