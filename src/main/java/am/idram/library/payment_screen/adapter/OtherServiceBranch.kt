package am.idram.library.payment_screen.adapter

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
* @param company Organization title
* @param accountName Field description
* @param long Service provider's logo
* @param logoMobile Service provider's logo for mobile
* @param partnerId Partner ID
* @param serviceId Service Id of organization
*/
@Parcelize
data class OtherServiceBranch(
    @SerializedName("Company")
    var company: String? = null,
    @SerializedName("AccountName")
    val accountName: String? = null,
    @SerializedName("Logo")
    val long: String? = null,
    @SerializedName("Logo_Mobile")
    val logoMobile: String? = null,
    @SerializedName("ServiceAccountId")
    var serviceAccountId: String? = null,
    @SerializedName("ServiceId")
    val serviceId: String? = null,
    @SerializedName("ServiceType")
    val serviceType: String? = null,
    @SerializedName("PartnerId")
    val partnerId: String? = null
) : Parcelable
