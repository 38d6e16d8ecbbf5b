/*
 * Holds a parsed tax result. Gson fills each field from the JSON key named in its SerializedName
 * and leaves it null when the key is absent. taxPayers and taxes can be reassigned after parsing.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class TaxResult(

	@field:SerializedName("OwnershipType")
	val ownershipType: String?,

	@field:SerializedName("OwnershipTypeId")
	val ownershipTypeId: Int?,

	@field:SerializedName("Property")
	val property: Property?,

	@field:SerializedName("TaxPayers")
	var taxPayers: List<TaxPayer>?,

	@field:SerializedName("Taxes")
	var taxes: List<TaxModel>?
) : Parcelable
