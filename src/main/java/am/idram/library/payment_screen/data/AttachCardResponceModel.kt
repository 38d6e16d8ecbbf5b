/*
 * Gson maps the JSON "Result" array into a nullable, mutable card list.
 */
package am.idram.library.payment_screen.data

import com.google.gson.annotations.SerializedName

data class AttachCardResponceModel(
    @SerializedName("Result")
    var bankCards: MutableList<AttachCardModel>? = null
)
