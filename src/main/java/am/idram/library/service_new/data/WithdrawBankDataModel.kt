/*
 * Holds one bank entry that Gson fills from the JSON keys named in each SerializedName, and that
 * can be passed between Android components as a Parcelable. Its raw transfer type string is turned
 * into an enum only when asked.
 */
package am.idram.library.service_new.data

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
 data class WithdrawBankDataModel(
    @SerializedName("BankId") var id: String?,
    @SerializedName("Name") val name: String?,
    @SerializedName("Logo_Mobile") val logo: String?,
    @SerializedName("Prefix") val prefix: String?,
    @SerializedName("TransferType") val transferType: String?,
    @SerializedName("depositEnabled") val depositEnabled: Int?,
    @SerializedName("depositReplenishmentServiceId") val depositReplenishmentServiceId: Int?,
    @SerializedName("ServiceId") val serviceId: Int?,
    @SerializedName("SERVICE_TYPE") var serviceType: String?

) : Parcelable {
    /**
     * A null or unmatched transferType gives UNKNOWN.
     */
    fun getWithdrawTransferType(): WithdrawTransferTypeEnum =
        WithdrawTransferTypeEnum.getServiceType(transferType)
}
