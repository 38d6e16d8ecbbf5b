package am.imwallet.android.data

import android.os.Parcelable
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize

/**
 * One help video of the video helper screen: its preview image, description and YouTube id.
 */
@Parcelize
data class VideInfoModel(
    @DrawableRes val videImageResourceId: Int,
    val videoDescription: String?,
    val videoId: String?
) : Parcelable
