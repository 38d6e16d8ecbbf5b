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
): Parcelable
