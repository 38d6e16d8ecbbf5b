/*
 * Describes one tuition payment type as parsed by Gson. It holds optional branch and purpose
 * names, their save keys and chooser titles, a character count, and the list of TuitionFieldModel
 * entries that make up its form.
 */
package am.imwallet.android.activity.payment.tuitionpayments

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * Every property except fields defaults to null, so direct construction must supply fields.
 */
data class TuitionTypeModel(
    @SerializedName("character_count")
    val characterCount: Int? = null,
    @SerializedName("branch_name_key")
    val branchName: String? = null,
    @SerializedName("branch_save_key")
    val branchSaveKey: String? = null,
    @SerializedName("purpose_name_key")
    val purposeName: String? = null,
    @SerializedName("purpose_save_key")
    val purposeSaveKey: String? = null,
    @SerializedName("branch_chooser_title_key")
    val branchChooserTitle: String? = null,
    @SerializedName("purpose_chooser_title_key")
    val purposeChooserTitle: String? = null,
    @SerializedName("fields")
    val fields: ArrayList<TuitionFieldModel>
)
