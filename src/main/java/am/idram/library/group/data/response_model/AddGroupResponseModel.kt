/*
 * Parcelable result of adding a group, read through Gson: an operation code, its description and
 * the new group id.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is nullable with a null default, so any field missing from the JSON is left null.
 */
@Parcelize
data class AddGroupResponseModel(
    @SerializedName("OpCode")
    val opCode: Int? = null,
    @SerializedName("OpDesc")
    val opDesc: String? = null,
    @SerializedName("GroupId")
    val groupId: Int? = null,
) : Parcelable
