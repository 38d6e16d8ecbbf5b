/*
 * Request body that Gson writes with the keys GroupId and ShowLimits; both fields are required and
 * have no defaults.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class GetGroupByIdRequestModel (
    @SerializedName("GroupId")
    val groupId : String,
    @SerializedName("ShowLimits")
    val showLimits : Boolean
)
