/*
 * Maps one JSON object of named string entries to a Kotlin data class, with Gson reading each
 * value by the key given in its SerializedName annotation rather than by the property name.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Gson matches JSON keys only through the annotations, and several keys differ from their property
 * names (DeleteMemo feeds deleteItemFromGroup, GetViolationsInfo feeds getCars, SubscribeVehicleRP
 * feeds addRemoveCar). Renaming a property is therefore harmless, but editing an annotation
 * changes which JSON entry it reads.
 */
data class GroupsRequestModel(
    @SerializedName("GetGroupList")
    val getGroupList: String,
    @SerializedName("GetGroupById")
    val getGroupById: String,
    @SerializedName("AddGroup")
    val addGroup: String,
    @SerializedName("DeleteGroup")
    val deleteGroup: String,
    @SerializedName("RenameGroup")
    val renameGroup: String,
    @SerializedName("RenameFavorite")
    val renameFavorite: String,
    @SerializedName("AddItemToGroup")
    val addItemToGroup: String,
    @SerializedName("DeleteMemo")
    val deleteItemFromGroup: String,
    @SerializedName("PayGroup")
    val payGroup: String,
    @SerializedName("GetMyLoans")
    val getLoans: String,
    @SerializedName("GetViolationsInfo")
    val getCars: String,
    @SerializedName("GetMyTransfers")
    val getTransfers: String,
    @SerializedName("SubscribeVehicleRP")
    val addRemoveCar: String,
    @SerializedName("GetUserAllMemoes")
    val getUserAllMemos: String,
    @SerializedName("AddPaymentToBox")
    val addPaymentToBox: String,
    @SerializedName("GetUtilityGroups")
    val getUtilityGroups: String,
    @SerializedName("GetGroupTypeById")
    val getGroupTypeById: String,
    @SerializedName("GetAllGroupsWithType")
    val getGroupsWithType: String,
    @SerializedName("UpdateVehicleInfo")
    val updateVehicleInfo: String,
    @SerializedName("UpdateAswaByCar")
    val updateAswaByCar: String
)
