/*
 * Gson-mapped response pairing an operation code with optional slider entries.
 */
package am.idram.library.stories.data

import com.google.gson.annotations.SerializedName

class BankingStory(@SerializedName("OpCode") val opCode: Int, @SerializedName("Data") val data: List<StorySliderData>?)
