/*
 * Carries a default payment account parsed from JSON by Gson; being Parcelable lets it pass in
 * Intents or Bundles.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only the two account-number fields default to null; the others must be passed explicitly.
 */
@Parcelize
data class UserDefaultAccount(
    @SerializedName("accountNumber") val accountNumber: String? = null,
    @SerializedName("accountType") val accountType: Int?,
    @SerializedName("payment_source_currency") val paymentSourceCurrency: String?,
    @SerializedName("payment_image_url") val cardImageUrl: String?,
    @SerializedName("accountNumberForCard") val accountNumberForCard: String? = null
) : Parcelable
