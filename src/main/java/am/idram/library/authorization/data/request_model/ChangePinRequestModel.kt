/*
 * Parcelable Gson request body with old and new PIN under JSON keys pincode and newpincode.
 */
package am.idram.library.authorization.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePinRequestModel(
    @SerializedName("pincode")
    val oldPin: String,
    @SerializedName("newpincode")
    val newPin: String,
) : Parcelable
