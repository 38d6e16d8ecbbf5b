package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Data class containing scavenging property information
 */
@Parcelize
data class ScavengingProperty(
    @SerializedName("Address")
    val address: String?,
    @SerializedName("PropertyType")
    val propertyType: String?
) : Parcelable
