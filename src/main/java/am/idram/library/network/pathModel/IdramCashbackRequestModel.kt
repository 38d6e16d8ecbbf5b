/*
 * Holds three strings that Gson maps by their annotated JSON keys, so CheckOrderInfo fills
 * checkOrderInfo whatever the property is called.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class IdramCashbackRequestModel(
    @SerializedName("CheckOrderInfo")
    val checkOrderInfo: String,
    @SerializedName("AddPayerInfoQr")
    val addPayerInfoQr: String,
    @SerializedName("AutoAttachIdram")
    val autoAttachIdram: String
)
