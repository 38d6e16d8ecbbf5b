/*
 * Parcelable model filled by Gson, where each SerializedName maps a JSON key onto a property with
 * a different name.
 */
package am.idram.library.authorization.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property has a default, so the class gets a no-argument constructor. A key missing from
 * the JSON keeps its default only when Gson creates the object through that constructor.
 */
@Parcelize
data class OnBoardingDataModel(
    @SerializedName("image") val backgroundRes: String = "",
    @SerializedName("title") val titleRes: String = "",
    @SerializedName("description") val descriptionRes: String = "",
    @SerializedName("button_name_key") val mainButtonText: String = "",
 @SerializedName("has_skip_button") val showSkipButton: Boolean = false
) : Parcelable
