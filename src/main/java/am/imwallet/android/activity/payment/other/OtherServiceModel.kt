/*
 * Describes one payment service as Gson reads it from JSON, where each @SerializedName gives the
 * key a property comes from. @Parcelize makes it Parcelable, so the chooser can put it in an
 * Intent extra. hasBranch decides whether the chooser fetches branches before opening the service
 * screen, and nameId is turned into display text by resource name during search.
 */
package am.imwallet.android.activity.payment.other

import am.imwallet.android.activity.payment.tuitionpayments.TuitionFieldModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OtherServiceModel(
    @SerializedName("order_id") val orderId: Int,
    @SerializedName("icon_name") val iconId: String?,
    @SerializedName("name_key") val nameId: String?,
    @SerializedName("service_id") val serviceId: Int,
    @SerializedName("has_balance_info") val hasBalanceInfo: Boolean,
    @SerializedName("is_bookmark") val isBookmark: Boolean,
    @SerializedName("fields") val fields: ArrayList<TuitionFieldModel>?,
    @SerializedName("has_branch") val hasBranch: Boolean,
    @SerializedName("branch_name_key") val branchName: String? = null,
    @SerializedName("branch_chooser_title_key") val branchChooserTitle: String? = null,
    @SerializedName("branch_save_key") val branchSaveKey: String? = null,
    @SerializedName("action_button_name") val actionButtonName: String? = null,
    @SerializedName("has_notes") val hasNotes: Boolean,
    @SerializedName("notes_character_count") val notesCharCount: Int
): Parcelable
