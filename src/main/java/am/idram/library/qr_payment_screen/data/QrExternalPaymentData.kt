/*
 * Holds payment request fields that Gson reads from JSON and that can be passed between Android
 * components as a Parcelable. Every field is nullable, so an absent key leaves null.
 */
package am.idram.library.qr_payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Two JSON keys differ from their property names: "tip" fills tipValue, and the snake-case
 * "has_tip" fills hasTip.
 */
@Parcelize
data class QrExternalPaymentData(
	@SerializedName("receiverName") val receiverName: String?,
	@SerializedName("receiverId") val receiverId: String?,
	@SerializedName("amount") val amount: String?,
	@SerializedName("title") val title: String?,
	@SerializedName("tip") val tipValue: String?,
	@SerializedName("has_tip") val hasTip: Boolean?,
	@SerializedName("callbackUrlScheme") val callbackUrlScheme: String?,
	@SerializedName("callbackUrl") val callbackUrl: String?,
	@SerializedName("fromWebPage") val fromWebPage: Boolean?,
	@SerializedName("additionalParams") val additionalParams: String?,
	@SerializedName("confirmUrl") val confirmUrl: String?,
	@SerializedName("successUrl") val successUrl: String?,
	@SerializedName("failUrl") val failUrl: String?
) : Parcelable
