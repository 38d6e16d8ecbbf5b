/*
 * Gson-mapped category with id, translated names and a reassignable slider list.
 */
package am.idram.library.stories.data

import com.google.gson.annotations.SerializedName

data class StoryData(@SerializedName("CategoryId") val categoryId: Int?,
                     @SerializedName("CategoryName") val translations: List<Translation>?,
                     @SerializedName("Sliders") var sliders: List<StorySliderData>?,

) {
    /**
     * It lies outside the constructor, so equals, hashCode and copy ignore it.
     */
    var finalCategoryName: String? = null
}
