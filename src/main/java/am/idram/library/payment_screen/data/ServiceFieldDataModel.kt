/*
 * Holds one field of a payment form as parsed from JSON, with each property bound to its JSON key
 * through Gson's SerializedName and the class made Parcelable so it can be written to a Parcel.
 * Nested fields sit in placeholders, a list of this same type, so one model can describe a tree of
 * fields. The var properties (backendValue, placeholderKey, isRequired, isEnabled, isAutoFill,
 * autoFillType, options) can change after parsing, and because this is a data class, such changes
 * also change its equals and hashCode results.
 */
package am.idram.library.payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ServiceFieldDataModel(
    @SerializedName("type") val serviceFieldType: Int = ServiceFieldType.None.filedType,
    @SerializedName("key") val key: String? = null,
    @SerializedName("backend_key") val backendKey: String? = null,
    @SerializedName("backend_value") var backendValue: String? = null,
    @SerializedName("payment_order_id") val paymentOrderId: Int? = null,
    @SerializedName("title_key") val titleKey: String? = null,
    @SerializedName("placeholder_key") var placeholderKey: String? = null,
    @SerializedName("save_key") val saveKey: String? = null,
    @SerializedName("input_type") val inputType: Int? = null,
    @SerializedName("input_prefix") val inputPrefix: String? = null,
    @SerializedName("input_image_name") val inputButtonImageName: String? = null,
    @SerializedName("input_button_action") val inputButtonAction: String? = null,
    @SerializedName("validation_type") val validationType: Int? = null,
    @SerializedName("validation_type_value") val validationTypeValue: Int? = null,
    @SerializedName("validation_error_message_key") val validationErrorMessageKey: String? = null,
    @SerializedName("is_required") var isRequired: Boolean? = false,
    @SerializedName("toggleOptions") val toggleOptions: List<ToggleDataClass>? = null,
    @SerializedName("top_corner") val topCorner: Boolean? = true,
    @SerializedName("bottom_corner") val bottomCorner: Boolean? = true,
    @SerializedName("show_separator_line") val showSeparatorLine: Boolean? = false,
    @SerializedName("placeholders") val placeholders: List<ServiceFieldDataModel>? = null,
    @SerializedName("next_responder_row") val nextResponderRow: Int? = null,
    @SerializedName("is_enabled") var isEnabled: Boolean = true,
    @SerializedName("backend_request_action") val backendRequestAction: String? = null,
    @SerializedName("is_autofill") var isAutoFill: Boolean = false,
    @SerializedName("autofill_type") var autoFillType: Int = 0,
    @SerializedName("input_accessory_view_button_key") val inputAccessoryViewButtonKey: String? = null,
    @SerializedName("options_view_title_key") val optionsViewTitleKey: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("Options") var options: List<ChooserDataClass>? = null,
    @SerializedName("is_autocapitalization_on") val isAutocapitalizationOn: Boolean? = false,
    @SerializedName("filtering_keys") val filteringKeys: List<String>? = null,
    @SerializedName("single_line") val singleLine: Boolean = true,
    @SerializedName("max_lines") val maxLines: Int = Int.MAX_VALUE,
    @SerializedName("is_countable") val isCountable: Boolean? = false,
    @SerializedName("depend_required_keys") val dependRequired: List<String>? = null
) : Parcelable
