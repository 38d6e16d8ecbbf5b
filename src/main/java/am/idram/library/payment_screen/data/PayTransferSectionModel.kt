/*
 * Gson-mapped titled section of the payment screen, with its sort order and the groups it lists.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class PayTransferSectionModel(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("title_key")
    val titleResName: String,
    @SerializedName("items")
    val groupItems: List<PayTransferGroupModel>
)
