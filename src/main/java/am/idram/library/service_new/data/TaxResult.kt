package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every parameter defaults to null, so Kotlin also generates a no-argument constructor, and any
 * missing JSON key stays null.
 */
@Parcelize
data class TaxResult(
    @SerializedName("OwnershipType")
    val ownershipType: String? = null,
    @SerializedName("OwnershipTypeId")
    val ownershipTypeId: Int? = null,
    @SerializedName("Property")
    val property: Property? = null,
    @SerializedName("TaxPayers")
    var taxPayers: List<TaxPayer>? = null,
    @SerializedName("Taxes")
    var taxes: List<TaxModel>? = null
): Parcelable {
    // The result's heading: the name of its property.
    val title: String?
        get() = property?.name

    // Sum of the totals of the selected taxes, added up as TaxesPaymentViewModel.calculateTaxes does.
    val taxesSum: Double
        get() = taxes?.filter { it.selected }?.sumOf { it.total ?: 0.0 } ?: 0.0
}
