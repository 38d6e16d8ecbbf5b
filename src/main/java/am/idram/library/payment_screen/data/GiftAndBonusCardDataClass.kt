/*
 * Gift or bonus card that Gson maps from PascalCase JSON keys and that passes between Android
 * components as a Parcelable. isActive has no SerializedName key and is the only mutable field, so
 * callers can flag a card in place.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

@Parcelize
data class GiftAndBonusCardDataClass(
    @SerializedName("Balance")
    val balance: String,
    @SerializedName("CardImageUrl")
    val cardImageUrl: String,
    @SerializedName("ExpirationDate")
    val expirationDate: String,
    @SerializedName("Id")
    val id: Int,
    @SerializedName("MerchantLogoUrl")
    val merchantLogoUrl: @RawValue Any? = null,
    @SerializedName("MerchantName")
    val merchantName: String,
    @SerializedName("SourceType")
    val sourceType: Int,
    @SerializedName("SourceTypeName")
    val sourceTypeName: String? = null,
    @SerializedName("ProductName")
    val productName: String? = null,
    @SerializedName("Currency")
    val currency: String,
    var isActive: Boolean? = false
) : Parcelable
