/*
 * Parcelable video entry pairing a drawable resource id, a title and a video path.
 */
package am.idram.library.infoHelper.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class VideoInfoModel(val imageId: Int,
                          val title: String,
                          val videoPath: String): Parcelable
