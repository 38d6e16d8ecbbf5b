/*
 * Gson-mapped story item that is also Parcelable, so it can be placed in Android Intents or
 * Bundles.
 */
package am.idram.library.stories.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * The parcelize plugin generates writeToParcel and CREATOR from the constructor properties.
 */
@Parcelize
data class StoryChild(
        @SerializedName("ID") val ID: Int,
        @SerializedName("EventID") val eventID: Int,
        @SerializedName("MediaName") val mediaName: String,
        @SerializedName("IsHaveButton") val isHaveButton: Boolean,
        @SerializedName("MobileViewName") val mobileViewName: String,
        @SerializedName("Duration") val duration: Int,
        @SerializedName("Translations") val translations: List<Translation>
) : Parcelable
