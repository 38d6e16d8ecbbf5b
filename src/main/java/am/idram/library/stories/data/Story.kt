/*
 * Gson-mapped response pairing an operation code with nullable StoryData entries.
 */
package am.idram.library.stories.data

import com.google.gson.annotations.SerializedName

data class Story(@SerializedName("OpCode") val opCode: Int,
                 @SerializedName("Data") val data: List<StoryData>?)
