/*
 * Gson request body for a check by memo id, with ShowLimits defaulting to true.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class MemeoCheckRequestModel(
    @SerializedName("MemoId")
    val memoId: Int,
    @SerializedName("ShowLimits")
    var showLimits: Boolean = true
)
