/*
 * Holds a tax payer's code, id, name, type and nested per-year TaxModel list, filled by Gson and
 * parceled with each nested entry.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable
import java.util.ArrayList

/**
 * Name and taxes are var so they can be replaced after parsing, and taxes may be null.
 */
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
