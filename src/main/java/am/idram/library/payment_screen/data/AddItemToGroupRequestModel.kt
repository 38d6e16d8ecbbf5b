/*
 * Gson request body for adding a service item to a group.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * Only name is a var, so it can be changed after construction.
 */
data class AddItemToGroupRequestModel(
    @SerializedName("ServiceId")
    val serviceId: Int?,
    @SerializedName("CustomerId")
    val customerId: String? = null,
    @SerializedName("Name")
    var name: String? = null,
    @SerializedName("Params")
    val params: MutableMap<String, Any?>?,
    @SerializedName("GroupId")
    val groupId: String? = null,
)
