/*
 * Holds one district record that Gson fills from the JSON keys Dcode, Dname, Dtype and State.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class RaBudgetDistrictsDataClass(
    @SerializedName("Dcode")
    val code: String,
    @SerializedName("Dname")
    val name: String,
    @SerializedName("Dtype")
    val type: String,
    @SerializedName("State")
    val state: String,
)
