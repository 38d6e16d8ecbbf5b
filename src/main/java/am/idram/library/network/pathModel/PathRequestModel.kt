/*
 * Wraps a single string stored under the JSON key "Path".
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class PathRequestModel(
    @SerializedName("Path")
    val path: String
)
