/*
 * Holds thirteen string values that Gson reads from JSON, each property taking the key given in
 * its SerializedName annotation, such as GetServices or GetExtTaxServiceList.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Property names and JSON keys can differ, as with getBankInfoByAccount reading
 * GetBankInfoByAccountNumber, so changing an annotation changes which key is read.
 */
data class ServiceRequestModel(

    @SerializedName("GetServices")
    val getServices: String,
    @SerializedName("GetService")
    val getService: String,
    @SerializedName("GetDrawContent")
    val getDrawContent: String,
    @SerializedName("GetEvent")
    val getEvent: String,
    @SerializedName("GetLoanBanks")
    val getLoanBanks: String,
    @SerializedName("GetULCCompany")
    val getULCCompany: String,
    @SerializedName("GetShantTVCountries")
    val getShantTvCountries: String,
    @SerializedName("GetGasBranches")
    val getGasBranches: String,
    @SerializedName("GetClientCountries")
    val getClientCountries: String,
    @SerializedName("GetBankInfoByAccountNumber")
    val getBankInfoByAccount: String,
    @SerializedName("GetDepositBanks")
    val getDepositBanks: String,
    @SerializedName("GetEduServices")
    val getEduServices: String,
    @SerializedName("GetExtTaxServiceList")
    val getExtTaxServiceList: String
)
