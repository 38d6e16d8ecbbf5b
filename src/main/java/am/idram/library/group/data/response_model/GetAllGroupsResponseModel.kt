/*
 * Describes one group entry that Gson reads from JSON, holding its id, name, type, loan flag,
 * colors, icons and translated names. It is Parcelable, so it can be passed between Android
 * components.
 */
package am.idram.library.group.data.response_model

import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.payment_screen.data.Translation

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Every field defaults to null, so a key missing from the JSON leaves its field null.
 */
@Parcelize
data class GetAllGroupsResponseModel(
    @SerializedName("GroupId")
    val groupId: Int? = null,
    @SerializedName("GroupName")
    val groupName: String? = null,
    @SerializedName("Type")
    val type: String? = null,
    @SerializedName("GroupTypeId")
    val groupTypeId: Int? = null,
    @SerializedName("AvailLoan")
    val isAvailLoan: Boolean? = null,
    @SerializedName("Color")
    val colors: ColorDataClass? = null,
    @SerializedName("Icon")
    val icons: IconDataClass? = null,
    @SerializedName("Name")
    val names: List<Translation>? = null
) : Parcelable
