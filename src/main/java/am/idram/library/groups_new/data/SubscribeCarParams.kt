/*
 * Optional car subscription fields, each written under the capitalized JSON key from its
 * SerializedName annotation; every field defaults to null.
 */
package am.idram.library.groups_new.data

import com.google.gson.annotations.SerializedName

data class SubscribeCarParams(
    @SerializedName("RequestType")
    val requestType: Int? = null,
    @SerializedName("PlateNumber")
    val plateNumber: String? = null,
    @SerializedName("IdNumber")
    val idNumber: String? = null,
    @SerializedName("Phone")
    val phone: String? = null,
    @SerializedName("Email")
    val email: String? = null,
)
