/*
 * Carries two Boolean flags and an Int count read by Gson from PlasticCard, VirtualCard and
 * VirtualCardsCount; being Parcelable, it can be passed between Android components.
 */
package am.idram.library.banking_new.data.orerNewCard

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class OrderOnlineCardTypeModel(
    @SerializedName("PlasticCard")
    val plasticCard: Boolean,
    @SerializedName("VirtualCard")
    val virtualCard: Boolean,
    @SerializedName("VirtualCardsCount")
    val virtualCardCount: Int
) : Parcelable
