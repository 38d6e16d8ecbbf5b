/*
 * Holds card, holder-name, amount, currency, CVV and reference-number fields for one request; each
 * defaults to null, and Gson writes them under capitalized keys.
 */
package am.imwallet.android.visa_direct_transfer_screen.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Generates Parcel writing and reading from the constructor properties.
 */
@Parcelize
data class VisaDirectCheckRequestParam(
    @SerializedName("CardNumber")
    val cardNumber: String? = null,
    @SerializedName("FirstName")
    val firstName: String? = null,
    @SerializedName("LastName")
    val lastName: String? = null,
    @SerializedName("Amount") var amount: String? = null,
    @SerializedName("Currency") var currency: String? = null,
    @SerializedName("CVV") var cvv: String? = null,
    @SerializedName("RefNumber") var refNumber: String? = null
) : Parcelable
