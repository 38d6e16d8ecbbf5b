/*
 * Groups a property with its tax payments, payers and ownership type id, as a Gson-parsed
 * Parcelable.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Persons is the only mutable field, so it can be replaced after parsing.
 */
@Parcelize
data class ScavengingItem(
    @SerializedName("Property")
    val property: ScavengingProperty? = null,
    @SerializedName("Payments")
    val payments: List<TaxModel>? = null,
    @SerializedName("Persons")
    var persons: List<ScavengingPayer>? = null,
    @SerializedName("OwnershipTypeId")
    val ownershipTypeId: Int? = null
) : Parcelable
