package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

/**
 * The main account a child account belongs to. Its own account record (number, currency ...)
 * comes in OtherAccountDto; a missing key stays null.
 */
data class BankingMainAccountModel(
        @SerializedName("OtherAccountDto") val otherAccountDto: BankingAccountModel? = null
)
