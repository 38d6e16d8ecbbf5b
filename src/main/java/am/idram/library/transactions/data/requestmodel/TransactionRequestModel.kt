/*
 * Holds the filters and paging of a transaction query, which Gson writes under the keys named in
 * each SerializedName. Being Parcelable, it can be written into a Parcel. Limit, offset and time
 * zone are fixed at construction, while the other fields stay mutable.
 */
package am.idram.library.transactions.data.requestmodel

import am.idram.library.transactions.data.TransactionFilterEnum
import am.idram.library.transactions.data.TransactionStatus
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Defaults ask for every status and type, leave the text filters empty, and send paging as
 * strings: 100 rows starting at offset 0.
 */
@Parcelize
data class TransactionRequestModel(
    @SerializedName("RefNum")
    var refNumber: String = "",
    @SerializedName("DateFrom")
    var dateFrom: String = "",
    @SerializedName("DateTo")
    var dateTo: String = "",
    @SerializedName("Status")
    var status: String = TransactionStatus.ALL.id,
    @SerializedName("Type")
    var type: String = TransactionFilterEnum.TYPE_ALL.id,
    @SerializedName("AccountType")
    var accountType: String = "",
    @SerializedName("AccountId")
    var accountId: String = "",
    @SerializedName("Limit")
    val limit: String = "100",
    @SerializedName("Offset")
    val offset: String = "0",
    @SerializedName("TimeZone")
    val timeZone: String = "240",
    @SerializedName("JuniorAccountId")
    var juniorAccountId: String? = null,
    @SerializedName("IsOnline")
    var isOnline: Boolean = false
) : Parcelable
