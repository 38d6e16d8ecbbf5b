/*
 * Gson fills this class from the IsAcceptedTC flag and a single Settings object, which may be
 * null.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName

data class CardNotificationItemModel(

	@SerializedName("IsAcceptedTC")
	val isAcceptedTC: Boolean,

	@SerializedName("Settings")
	val settings: CardNotificationSettings?,
)
