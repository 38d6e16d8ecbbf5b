/*
 * Gson target for one payment purpose record: string identifiers plus Name, Text and Full, each a
 * TranslationModel list; every field is nullable, so absent keys stay null.
 */
package am.idram.library.payment_screen.data.responce_model

import am.idram.library.payment_screen.data.TranslationModel

import com.google.gson.annotations.SerializedName

data class SwiftPaymentPurposeModel(
    @SerializedName("Ctable") val cTable: String?,
    @SerializedName("Ccolumn") val column: String?,
    @SerializedName("Numid") val numId: String?,
    @SerializedName("Subsys") val subsys: String?,
    @SerializedName("Charid") val charId: String?,
    @SerializedName("Name") val name: List<TranslationModel>?,
    @SerializedName("Item") val item: String?,
    @SerializedName("Text") val text: List<TranslationModel>?,
    @SerializedName("Full") val full: List<TranslationModel>?,
    @SerializedName("State") val state: String?
)
