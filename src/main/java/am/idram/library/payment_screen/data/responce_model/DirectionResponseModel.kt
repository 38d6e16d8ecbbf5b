/*
 * Holds one record parsed from JSON by Gson, with each property bound to a capitalized JSON key
 * through @SerializedName.
 */
package am.idram.library.payment_screen.data.responce_model

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String, so a key missing from the JSON is left null; Name, Text and
 * Full each come in three variants told apart by the _a, _e and _r key suffixes.
 */
data class DirectionResponseModel(
    @SerializedName("Ctable") val cTable: String?,
    @SerializedName("Ccolumn") val column: String?,
    @SerializedName("Numid") val numId: String?,
    @SerializedName("Subsys") val subSys: String?,
    @SerializedName("Charid") val charId: String?,
    @SerializedName("Name_a") val nameA: String?,
    @SerializedName("Name_e") val nameE: String?,
    @SerializedName("Name_r") val nameR: String?,
    @SerializedName("Item") val item: String?,
    @SerializedName("Text_a") val textA: String?,
    @SerializedName("Text_e") val textE: String?,
    @SerializedName("Text_r") val textR: String?,
    @SerializedName("Full_a") val fullA: String?,
    @SerializedName("Full_e") val fullE: String?,
    @SerializedName("Full_r") val fullR: String?


)
