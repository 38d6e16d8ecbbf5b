/*
 * Holds one property tax payer read by Gson from the annotated JSON keys, with that payer's yearly
 * TaxModel entries; it is Parcelable so it can travel in Intents or Bundles.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxPayer(
        @SerializedName("PropertyTaxCode")
        val propertyTaxCode: String?,
        @SerializedName("TaxPayerId")
        val taxPayerId: String?,
        @SerializedName("TaxPayerName")
        var taxPayerName: String?,
        @SerializedName("TaxPayerType")
        val taxPayerType: String?,
        @SerializedName("Taxes")
        var taxes: ArrayList<TaxModel>?
) : Parcelable
