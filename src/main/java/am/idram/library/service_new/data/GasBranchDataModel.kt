package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

/***
 * Class for handling gas branches response from server
 */
data class GasBranchDataModel(
    @SerializedName("BranchID")
    var branchId: Int,
    @SerializedName("BranchNameAM")
    val branchNameAM: String?,
    @SerializedName("BranchNameRU")
    val branchNameRU: String?,
    @SerializedName("BranchNameEN")
    var branchNameEN: String?
)
