/*
 * Gson-parsed requisites reply with a status code, a description, an optional currency and account
 * requisites grouped as a list of lists.
 */
package am.idram.library.banking_new.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class RequisitesResponseModel(
    @SerializedName("AccountCurrency")
    val accountCurrency: String?,
    @SerializedName("AccountRequisites")
    val accountRequisitesList: List<List<AccountRequisitesResponseModel>>,
    @SerializedName("OpCode")
    val opCode: Int,
    @SerializedName("OpDesc")
    val opDesc: String
) : Parcelable {
    var requisiteList: MutableList<Pair<String, List<AccountRequisitesResponseModel>>> =
        mutableListOf()
}
