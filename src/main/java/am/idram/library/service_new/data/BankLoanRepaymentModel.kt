/*
 * Gson-mapped bank loan repayment entry. Its JSON keys LOGO_MOBILE and SERVICE_ID use different
 * casing from those in the deposit model. bankId, serviceType and serviceId are declared non-null.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class BankLoanRepaymentModel(@SerializedName("BankId")
                                  val bankId: Int,
                                  @SerializedName("Name")
                                  val bankName: String?,
                                  @SerializedName("LOGO_MOBILE")
                                  val bankLogo: String?,
                                  @SerializedName("SERVICE_TYPE")
                                  val serviceType: String,
                                  @SerializedName("SERVICE_ID")
                                  val serviceId: Int) {
    /**
     * Computed on every read with no backing field, so it is left out of equals, hashCode and Gson
     * output. A serviceType matching no bankType exactly, case-sensitively, yields UNKNOWN.
     */
    val bankServiceType: BankServiceType
        get() = BankServiceType.getServiceType(serviceType)
}
