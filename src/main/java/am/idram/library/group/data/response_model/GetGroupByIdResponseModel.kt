/*
 * Holds one group as Gson reads it from a JSON response, with each PascalCase key mapped by
 * @SerializedName. Every property is nullable and defaults to null, so keys missing from the JSON
 * stay null. @Parcelize lets it travel in Android bundles.
 */
package am.idram.library.group.data.response_model

import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.IconDataClass
import am.idram.library.payment_screen.data.RocketLineData

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Only rocketLineData, read from the InstallmentLimits key, is a var and can be reassigned after
 * parsing.
 */
@Parcelize
data class GetGroupByIdResponseModel(
    @SerializedName("TotalAmount")
    val totalAmount: Double? = null,

    @SerializedName("GroupId")
    val groupId: Int? = null,

    @SerializedName("GroupType")
    val groupType: String? = null,

    @SerializedName("GroupName")
    val groupName: String? = null,

    @SerializedName("Icon")
    val icon: IconDataClass? = null,

    @SerializedName("Color")
    val color: ColorDataClass? = null,

    @SerializedName("Items")
    val items: MutableList<Memo>? = null,

    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,

    @SerializedName("OpCode")
    val opCode: Int? = null,

    @SerializedName("OpDesc")
    val opDesc: String? = null

): Parcelable
