/*
 * Gson maps the JSON keys GetStories, GetSliders and GetSliderDetail onto three string properties.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

data class SlidersRequestModel(

    @SerializedName("GetStories")
    val stories: String,

    @SerializedName("GetSliders")
    val sliders: String,

    @SerializedName("GetSliderDetail")
    val sliderDetail: String
)
