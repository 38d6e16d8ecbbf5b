package am.idram.library.group.data.response_model

import am.idram.library.group.data.GroupTypeEnum

import android.os.Parcelable

/**
 * Sealed. Each subtype passes its own GroupTypeEnum, and Group passes UTILITY_GROUP.
 */
sealed class GroupItemDataModel(var groupTypeEnum: GroupTypeEnum):Parcelable
