/*
 * Gson request body naming loan agreements by an id list or a single id, both null by default.
 */
package am.idram.library.banking_new.data

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class LoanGroupInitRequest(
    @SerializedName("IgnoreSpecial") var ignoreSpecial: Boolean = false,
    @SerializedName("LoanAgreementIds")
    val loanAgreementIds: ArrayList<String>? = null,
    @SerializedName("LoanAgreementId")
    val loanAgreementId: String? = null,
)
