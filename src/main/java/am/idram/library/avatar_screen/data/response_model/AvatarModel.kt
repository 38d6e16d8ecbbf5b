/*
 * Parcelable avatar item that Gson fills from the Name, Url and Id keys, plus selection and
 * background state that is kept only in memory and left out when parceling.
 */
package am.idram.library.avatar_screen.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
data class AvatarModel(
    @SerializedName("Name")
    val avatarName: String? = "",
    @SerializedName("Url")
    val avatarUrl: String? = "",
    @SerializedName("Id")
    val avatarId: String? = ""
): Parcelable {
    /**
     * Declared in the body, so it is outside equals and hashCode; a copy restored from a parcel
     * starts unselected.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false

    /**
     * Starts as a white BackgroundModel and is not written to the parcel.
     */
    @IgnoredOnParcel
    var backgroundColor: BackgroundModel = BackgroundModel()
}
