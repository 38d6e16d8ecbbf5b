/*
 * Gson fills name and title from the JSON "Name" and "Title" keys; a missing key leaves the field
 * null.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class BankModel(
        @SerializedName("Name")
        val name: String? = null,
        @SerializedName("Title")
        val title: String? = null
) {

}
