/*
 * Wraps an account and a school model as one Gson request body, with a relation type id that stays
 * -1 unless set.
 */
package am.idram.library.add_child.data

import com.google.gson.annotations.SerializedName

data class AddChillPersonalInfoRequestModel(
    @SerializedName("RelationTypeId") var relationTypeId: Int = -1,
    @SerializedName("Account") var account: AccountRequestModel? = null,
    @SerializedName("School") var schoolModel: SchoolRequestModel? = null)
