/*
 * One named checkbox and its checked state, serialized by Gson as Name and IsChecked.
 */
package am.idram.library.banking_new.data.request_model

import com.google.gson.annotations.SerializedName

data class ConsentItemModel(
    @SerializedName("Name")
    val name: String,
    @SerializedName("IsChecked")
    val isChecked: Boolean
)
