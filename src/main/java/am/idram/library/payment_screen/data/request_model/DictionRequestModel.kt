/*
 * Gson request body that names a table and a column, sent as ctable and ccolumn.
 */
package am.idram.library.payment_screen.data.request_model

import com.google.gson.annotations.SerializedName

data class DictionRequestModel(
    @SerializedName("ctable")
    val cTable: String = "SWIFTRU",
    @SerializedName("ccolumn")
    val column: String = "VO"
)
