/*
 * Parcelable Gson request body; mutable, nullable phone number and password serialize under short
 * keys u and p.
 */
package am.idram.library.authorization.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class LoginSignupRequestModel(
    @SerializedName("u")
    var phoneNumber: String? = null,
    @SerializedName("p")
    var password: String? = null
) : Parcelable
