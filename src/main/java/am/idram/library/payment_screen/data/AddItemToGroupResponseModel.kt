/*
 * Reply to adding a group item: an operation code, a memo id and an optional description.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class AddItemToGroupResponseModel(
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("MemoId")
    val memoId: Int,
    @SerializedName("OpDesc")
    val opDesc: String?
)
