package am.imwallet.android.partners.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * One partner image; resourceType "Default" marks the gallery photos. Parcelable so the list
 * travels to the photo gallery.
 */
@Parcelize
data class ImageModel(
    @SerializedName("resourceType")
    val resourceType: String?,
    @SerializedName("resourceFileName")
    val resourceFileName: String?
) : Parcelable
