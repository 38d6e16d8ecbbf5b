/*
 * Describes a bank branch that Gson reads from JSON, with name and address arriving as
 * BankingAccountCategory objects and each mapped field null when its key is absent.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.BankingAccountCategory
import com.google.gson.annotations.SerializedName

data class BankBranchModel(
    @SerializedName("BranchCode")
    var branchCode: String? = null,

    @SerializedName("Bank")
    var bank: String? = null,

    @SerializedName("Name")
    var name: BankingAccountCategory? = null,

    @SerializedName("CountyCode")
    var countyCode: String? = null,

    @SerializedName("Address")
    var address: BankingAccountCategory? = null,
) {
    /**
     * These are declared in the body rather than the constructor, so they are left out of equals,
     * hashCode, toString and copy.
     */
    var finalName: String? = null
    var finalAddress: String? = null
}
