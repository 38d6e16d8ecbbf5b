/*
 * Region with a code, translations, selection state and organizations; flag and finalName lack
 * SerializedName, so Gson matches them by property name, and both are mutable.
 */
package am.idram.library.generalQrPayment.data

import am.idram.library.payment_screen.data.TranslationModel

import com.google.gson.annotations.SerializedName

data class QrRegion(
    @SerializedName("code") val code: String?,
    @SerializedName("translation") val translation: List<TranslationModel>?,
    @SerializedName("isSelected") val isSelected: Boolean?,
    @SerializedName("organizations") val qrOrganizations : List<QrOrganization>?,
    var flag : String?,
    var finalName: String?
)
