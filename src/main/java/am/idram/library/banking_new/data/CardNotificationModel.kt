/*
 * Gson fills this class from the same keys, but Settings here is a list declared non-null.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class CardNotificationModel(

	@SerializedName("IsAcceptedTC")
	val isAcceptedTC: Boolean,

	@SerializedName("Settings")
	val settings: List<CardNotificationSettings>,
)
