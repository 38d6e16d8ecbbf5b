/*
 * Gson-mapped credit organization service with per-language titles and a raw type string.
 */
package am.idram.library.service_new.data

import com.google.gson.annotations.SerializedName

data class CreditOrganizationModel(
    @SerializedName("SERVICE_NAME") val name: String?,
    @SerializedName("LOGO_MOBILE") val logo: String?,
    @SerializedName("TYPE") val serviceType: String,
    @SerializedName("SERVICE_ID") val serviceId: Int,
    @SerializedName("TITLE_RU") val titleRU: String?,
    @SerializedName("TITLE_EN") val titleEN: String?,
    @SerializedName("TITLE_AM") val titleAM: String
) {
    /**
     * Computed on every access from serviceType via BankServiceType.getServiceType; nothing is
     * cached.
     */
    val bankServiceType: BankServiceType get() = BankServiceType.getServiceType(serviceType)
}
