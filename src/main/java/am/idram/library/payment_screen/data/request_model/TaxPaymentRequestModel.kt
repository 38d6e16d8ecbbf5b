/*
 * Carries a tax payment request as a person token, an optional service token and a list of years,
 * for Gson JSON and Android Parcel transfer.
 */
package am.idram.library.payment_screen.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxPaymentRequestModel(
    @SerializedName("PersonToken")
    val personToken: String,
    @SerializedName("ServiceToken")
    val serviceToken: String? = null,
    @SerializedName("Years")
    val years: List<String>
) : Parcelable
