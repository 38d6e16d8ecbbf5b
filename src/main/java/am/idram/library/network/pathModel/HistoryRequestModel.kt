/*
 * Holds seven strings that Gson maps by the JSON keys in their annotations.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * The annotation key decides the match, so ChangeNotificationStatus fills readNotification;
 * renaming a property is harmless, but editing a key is not.
 */
data class HistoryRequestModel(
    @SerializedName("GetTransaction")
    val transactions: String,
    @SerializedName("GetJuniorTransaction")
    val juniorTransactions: String,
    @SerializedName("GetTransactionCheque")
    val transactionCheque: String,
    @SerializedName("GetUnreadNotificationsCount")
    val unreadNotificationCount: String,
    @SerializedName("GetComboTransaction")
    val getComboTransactions: String,
    @SerializedName("GetNotificationDetails")
    val getNotificationDetails: String,
    @SerializedName("ChangeNotificationStatus")
    val readNotification: String
)
