/*
 * Holds the payment-source flags and filters as a Parcelable, so it can travel in an Android
 * Bundle, and as a Gson model whose JSON keys come from each SerializedName. Key casing is mixed,
 * so Currency and TradingAccountEnabled must keep their exact spelling.
 */
package am.idram.library.payment_screen.data.request_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class PaymentSourceRequestModel(
    @SerializedName("Currency") var currency: List<String> =  arrayListOf("AMD"),
    @SerializedName("demandAccountsEnabled") val demandAccountsEnabled: Boolean   = false,
    @SerializedName("currentAccountsEnabled") val currentAccountsEnabled  : Boolean = false,
    @SerializedName("cardsEnabled")val cardsEnabled: Boolean = false,
    @SerializedName("bindingEnabled")var bindingEnabled: Boolean = false,
    @SerializedName("walletEnabled") var walletEnabled: Boolean = true,
    @SerializedName("TradingAccountEnabled") var tradingAccountEnabled: Boolean = false,
    @SerializedName("CardTypeId") val cardTypeId: List<String>? = null,
    @SerializedName("error_message_key") val errorMessageKey: String? = null
) : Parcelable
