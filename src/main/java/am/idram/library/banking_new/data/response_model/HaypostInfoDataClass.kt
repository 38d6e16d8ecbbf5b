/*
 * Holds one record that Gson reads from the JSON keys named in @SerializedName, with Address, Name
 * and Text as lists of TranslationModel. Every constructor value may be null, and the record can
 * be passed between Android components as a Parcelable.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HaypostInfoDataClass(
    @SerializedName("Address")
    val address: List<TranslationModel>?,
    @SerializedName("Ccolumn")
    val ccolumn: String?,
    @SerializedName("Charid")
    val charid: String?,
    @SerializedName("Ctable")
    val ctable: String?,
    @SerializedName("Item")
    val item: String?,
    @SerializedName("Name")
    val name: List<TranslationModel>?,
    @SerializedName("Numid")
    val numid: String?,
    @SerializedName("Subsys")
    val subsys: String?,
    @SerializedName("Text")
    val text: List<TranslationModel>?
) : Parcelable {
    var finalAddress: String? = null
    var finalName: String? = null
    var finalText: String? = null
}
