/*
 * Card details read by Gson from the "Number", "Bank" and "CardType" keys; every field is
 * nullable.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class CardInfoModel(

    @SerializedName("Number")
    val number: String? = null,

    @SerializedName("Bank")
    val bank: BankModel? = null,

    @SerializedName("CardType")
    val cardType: String? = null

)
