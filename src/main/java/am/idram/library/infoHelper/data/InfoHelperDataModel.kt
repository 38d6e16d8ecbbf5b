/*
 * Parcelable bundle of video entries, text and a title, all defaulting to empty.
 */
package am.idram.library.infoHelper.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class InfoHelperDataModel(val videoInfoModelList: MutableList<VideoInfoModel> = mutableListOf(), val textInfo: String = "", val title: String = ""): Parcelable
