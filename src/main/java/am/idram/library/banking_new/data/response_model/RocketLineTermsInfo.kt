/*
 * Holds group limits for rocket lines (line counts, minimum sum, maximum fee) and their commission
 * and terms translations. Gson reads these from JSON under the SerializedName keys, and Parcelize
 * lets the object pass between Android components.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class RocketLineTermsInfo(
    @SerializedName("GroupMinRocketLines") val minRocketLines: Int,
    @SerializedName("GroupMaxRocketLines") val maxRocketLines: Int,
    @SerializedName("GroupMinSumAmount") val minSumAmount: Int,
    @SerializedName("Commission") val commissions: List<CommissionModel>?,
    @SerializedName("GroupMaxFeeAmd") val maxFeeAmd: Int,
    @SerializedName("GroupHasCommission") val hasCommission: Boolean,
    @SerializedName("TermsTitle") val termsTitle: List<TranslationModel>? = null,
    @SerializedName("TermsText") val termsText: List<TranslationModel>? = null
) : Parcelable {
    /**
     * Declared in the class body, so Parcelize leaves this out of the parcel and it comes back
     * null after unparceling.
     */
    var finalText: String? = null
    var finalTitle: String? = null
}
