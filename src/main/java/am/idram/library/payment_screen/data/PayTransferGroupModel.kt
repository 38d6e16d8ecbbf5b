/*
 * Gson model of one pay/transfer group: order, title resource name, type, and a replaceable item
 * list.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class PayTransferGroupModel(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("title_key")
    val titleResName: String,
    @SerializedName("group_type")
    val groupType: Int,
    @SerializedName("items")
    var items: List<PayTransferItemModel>
)
