package am.idram.library.group.data.response_model

import am.idram.library.group.data.GroupTypeEnum

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Sealed. Each subtype passes its own GroupTypeEnum, and Group passes UTILITY_GROUP.
 */
sealed class GroupItemDataModel(var groupTypeEnum: GroupTypeEnum):Parcelable {
    /**
     * A category tile of the group items grid: its icon, its name (the tile is drawn as active
     * when the name is the selected one) and the string resource of its label.
     */
    @Parcelize
    data class CategoryItem(val icon: Int, val name: String, val text: Int) : GroupItemDataModel(GroupTypeEnum.UTILITY_GROUP)

    /** A cell of the group items grid that shows the loading placeholder. */
    @Parcelize
    data object Loading : GroupItemDataModel(GroupTypeEnum.UTILITY_GROUP)
}
