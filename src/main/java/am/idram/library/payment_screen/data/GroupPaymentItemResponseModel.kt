/*
 * Gson-mapped result for one group payment item, with an operation code, an optional description,
 * and the memo and service ids.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class GroupPaymentItemResponseModel(
    @SerializedName("OpCode")
	val opCode: Int,

	@SerializedName("OpDesc")
	val opDesc: String?,

	@SerializedName("MemoId")
	val memoId: Int,

	@SerializedName("ServiceId")
	val serviceId: Int

)
