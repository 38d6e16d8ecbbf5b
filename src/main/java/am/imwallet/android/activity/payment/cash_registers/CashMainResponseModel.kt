/*
 * Gson model for a cash-register response: an operation code, its description, a list of
 * CashRegisterModel results and a service id.
 */
package am.imwallet.android.activity.payment.cash_registers

import am.idram.library.service_new.data.CashRegisterModel

import com.google.gson.annotations.SerializedName

data class CashMainResponseModel(

	@field:SerializedName("OpCode")
	val opCode: Int,

	@field:SerializedName("OpDesc")
	val opDesc: String,

	@field:SerializedName("Result")
	val result: List<CashRegisterModel>,

	@field:SerializedName("ServiceId")
	val serviceId: Int
)
