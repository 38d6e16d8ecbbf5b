/*
 * Describes one loan partner read from JSON: names in three languages, identifiers, links, logos
 * and a scale of AmountModel entries. Parcelize writes only the constructor properties, so
 * partnerName, set after construction, is not kept across parceling. mainLogo derives a non-null
 * logo URL from the two logo fields.
 */
package am.idram.library.loan_topup.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoanPartnerResponseModel(
    @SerializedName("PartnerName_AM") val partnerNameAm: String?,
    @SerializedName("PartnerName_EN") val partnerNameEn: String?,
    @SerializedName("PartnerName_RU") val partnerNameRu: String?,
    @SerializedName("PartnerId") val partnerId: String?,
    @SerializedName("ScaleType") val scaleType: String?,
    @SerializedName("AgreementUrl") val agreementUrl: String?,
    @SerializedName("InfoUrl") val infoUrl: String?,
    @SerializedName("Scale") val scale: List<AmountModel>?,
    @SerializedName("LogoMobileUrl") val mobileLogo: String?,
    @SerializedName("LogoUrl") val logo: String?,
) : Parcelable {
    var partnerName: String? = null

    // Prefers the mobile logo; falls back to the regular logo when it is missing or empty.
    val mainLogo: String
        get() = if (mobileLogo != null) {
            // Example: mobileLogo "" with logo null gives "", since an empty mobile logo never
            // wins over the fallback.
            if (mobileLogo.isEmpty()) {
                logo ?: ""
            } else {
                mobileLogo
            }
        } else {
            logo ?: ""
        }
}
