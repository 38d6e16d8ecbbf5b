package am.imwallet.android.partners.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One partner of the merchant list: the list and map screens show it, and its id opens the
 * details screen. Parcelable so whole lists travel as fragment arguments.
 */
@Parcelize
data class PartnerModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String?,
    @SerializedName("address")
    val address: String?,
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lng")
    val lng: Double,
    @SerializedName("category")
    val category: Category?,
    @SerializedName("branches")
    val branches: List<BranchesModel>?,
    @SerializedName("logoUrl")
    val logoUrl: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?,
    @SerializedName("partnerType")
    val partnerType: String?,
    @SerializedName("cashback")
    val cashback: String?,
    @SerializedName("distance")
    val distance: String?,
    @SerializedName("qrPayment")
    val qrPayment: Boolean,
    @SerializedName("nfcPayement")
    val nfcPayement: Boolean,
    @SerializedName("hasRocketLine")
    val hasRocketLine: Boolean
) : Parcelable
