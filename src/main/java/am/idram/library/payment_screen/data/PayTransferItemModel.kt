/*
 * Gson-mapped model of one entry on the pay-and-transfer screen, holding its sort positions, an
 * enabled flag, icon and title resource names, and an action to run. Its two computed properties
 * are worked out from the stored fields on each read and are not cached.
 */
package am.idram.library.payment_screen.data

import am.idram.library.payment_screen.data.request_model.PaymentSourceRequestModel
import com.google.gson.annotations.SerializedName

/**
 * releaseDays turns the day count into milliseconds; for example, 3 days gives 3 × 86,400,000 =
 * 259,200,000.
 */
data class PayTransferItemModel(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("home_order_id")
    val homeOrderId: Int,
    @SerializedName("is_service_enable")
    val isServiceEnabled: Boolean,
    @SerializedName("icon_name")
    val iconResName: String,
    @SerializedName("title_key")
    val titleResName: String,
    @SerializedName("action_type")
    val actionType: String,
    @SerializedName("action_value")
    val actionValue: String,
    @SerializedName("action_path")
    val actionPath: String,
    @SerializedName("release_date")
    val releaseDate: String,
    @SerializedName("release_date_count")
    val releaseDateCount: Int = 0,
    @SerializedName("can_add_to_group")
    val canAddToGroup: Boolean? = false,
    @SerializedName("service_restricted")
    val serviceAvailabilityType: Int? = null,
    @SerializedName("required_payment_source")
    val requiredPaymentSource: PaymentSourceRequestModel? = null,
) {

    /**
     * Passes the raw actionType string to PayAndTransferOpenAction.getActionType each time it is
     * read.
     */
    val openActionType
        get() = PayAndTransferOpenAction.getActionType(actionType)

    // Release period in milliseconds
    val releaseDays get() = releaseDateCount * 24 * 60 * 60 * 1000L
}
