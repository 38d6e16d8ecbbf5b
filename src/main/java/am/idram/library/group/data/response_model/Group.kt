/*
 * Models one group of memos from a JSON response as a UTILITY_GROUP entry of the
 * GroupItemDataModel hierarchy, so it can share a list with category tiles and loading cells. Its
 * total is kept as text and parsed only when read.
 */
package am.idram.library.group.data.response_model

import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.GroupTypeEnum
import am.idram.library.group.data.IconDataClass

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Group (

    @SerializedName("GroupId")
    var id: String? = null,

    @SerializedName("GroupName")
    var name: String? = null,

    @SerializedName("TotalAmount")
    internal var totalAmount: String? = null,

    @SerializedName("Type")
    var type: String? = null,

    @SerializedName("Items")
    var items: MutableList<Memo> = mutableListOf()  // Memos list that belongs to this group

): GroupItemDataModel(GroupTypeEnum.UTILITY_GROUP) {

    var color: ColorDataClass? = null

    var icon: IconDataClass? = null

    constructor(
        groupId: String,
        groupName: String
    ) : this(
        groupId,
        groupName,
        null,
        null,
        mutableListOf()
    )

    fun getTotalAmount(): Double {
        try {
            // Commas are stripped first, so "1,250.50" gives 1250.5, and a null total gives 0.0;
            // text that still fails to parse falls through to the 0.0 below.
            return totalAmount?.replace(",", "")?.toDouble() ?: 0.0
        } catch (ex: NumberFormatException) {
        } catch (ex: NullPointerException) {
        }
        return 0.0
    }

    fun setTotalAmount(amount: String) {
        totalAmount = amount
    }

}
