package am.imwallet.android.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Title and description shown above the videos of the video helper screen.
 */
@Parcelize
data class VideoGeneralInfoModel(
    val title: String?,
    val description: String?
) : Parcelable
