/*
 * Gson model holding a single string under the ApplicationConfiguration JSON key.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class CommonConfigRequestModel(
    @SerializedName("ApplicationConfiguration")
    val applicationConfiguration: String
)
