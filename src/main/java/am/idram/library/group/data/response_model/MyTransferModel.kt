/*
 * Response model for a group of saved transfers, identified as TRANSFER_GROUP through
 * GroupItemDataModel. Gson fills it from the GroupId, GroupName, TotalAmount, Type and Items keys.
 */
package am.idram.library.group.data.response_model

import am.idram.library.bookmark_manager.Memo
import am.idram.library.group.data.ColorDataClass
import am.idram.library.group.data.GroupTypeEnum
import am.idram.library.group.data.IconDataClass
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MyTransferModel(
        @SerializedName("GroupId")
        var id: String? = null,
        @SerializedName("GroupName")
        var name: String? = null,
        @SerializedName("TotalAmount")
        var totalAmount: String? = null,
        @SerializedName("Type")
        var type: String? = null,
        @SerializedName("Items")
        var items: MutableList<Memo> = mutableListOf()) : GroupItemDataModel(GroupTypeEnum.TRANSFER_GROUP) {
    /**
     * Declared in the body rather than the constructor, so color and icon are left out of equals,
     * copy and parcel contents.
     */
    var color: ColorDataClass?=null
    var icon: IconDataClass?=null
    // totalAmount without "," separators as a number; 0.0 when missing or malformed
    val totalAmountValue: Double
        get() = try {
            // For example, "1,250.50" becomes 1250.5. A null total fails at !! and is caught
            // below.
            this.totalAmount?.replace(",", "")!!.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        } catch (e: NullPointerException) {
            0.0
        }
}
