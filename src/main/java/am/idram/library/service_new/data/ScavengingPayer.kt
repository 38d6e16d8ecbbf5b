package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Scavenging payer model
 */
@Parcelize
data class ScavengingPayer(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("PersonToken")
    val personToken: String?,
    @SerializedName("ServiceToken")
    val serviceToken: String?,
    @SerializedName("PersonType")
    val personType: String?,
    @SerializedName("Payments")
    val payments: List<TaxModel>?
) : Parcelable
