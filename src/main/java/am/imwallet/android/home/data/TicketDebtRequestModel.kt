/*
 * Request body that sends an account id and an event child id under the Gson keys AccountId and
 * EventChildID.
 */
package am.imwallet.android.home.data

import com.google.gson.annotations.SerializedName

data class TicketDebtRequestModel (
    @SerializedName("AccountId") val accountId: Int,
    @SerializedName("EventChildID") val eventChildId: Int,
)
