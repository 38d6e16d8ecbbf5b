/*
 * Models a product line item that Gson reads from JSON and Parcelize lets Android pass inside
 * Bundles.
 */
package am.idram.library.qr_payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property defaults to null, so a Product can be built with any of them left out.
 */
@Parcelize
data class Product(
    @SerializedName("quantity") val quantity: Double? = null,
    @SerializedName("uom") val uom: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("unitPrice") val unitPrice: Double? = null
) : Parcelable
