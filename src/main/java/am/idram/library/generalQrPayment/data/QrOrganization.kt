/*
 * Gson-mapped organization with an id, name, light and dark logo strings, description and a hasUpm
 * flag; implementing Serializable lets instances go through Java object serialization.
 */
package am.idram.library.generalQrPayment.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class QrOrganization(
    @SerializedName("id") val id : Int,
    @SerializedName("name") val name : String?,
    @SerializedName("logoLight") val logoLight : String?,
    @SerializedName("logoDark") val logoDark : String?,
    @SerializedName("description") val description : String?,
    @SerializedName("hasUpm") val hasUpm:Boolean
) : Serializable
