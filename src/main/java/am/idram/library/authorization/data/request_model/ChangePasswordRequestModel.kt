/*
 * Gson request body with old and new passwords under JSON keys password and newpassword,
 * Parcelable for Android passing.
 */
package am.idram.library.authorization.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChangePasswordRequestModel(
    @SerializedName("password")
    val oldPassword: String,
    @SerializedName("newpassword")
    val newPassword: String,
) : Parcelable
