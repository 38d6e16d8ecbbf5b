/*
 * Gson-mapped bank deposit entry; every field is nullable with a null default, so a missing JSON
 * key leaves that field null.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class BankDepositModel(
        @SerializedName("BankId") val bankId: Int? = null,
        @SerializedName("Name") val bankName: String? = null,
        @SerializedName("Logo_Mobile") val bankLogo: String? = null,
        @SerializedName("SERVICE_TYPE") val serviceType: String? = null,
        @SerializedName("ServiceId") val serviceId: Int? = null) {

    /**
     * A null serviceType, or one matching no bankType, gives UNKNOWN.
     */
    fun getBankServiceType(): BankServiceType = BankServiceType.getServiceType(serviceType)

}
