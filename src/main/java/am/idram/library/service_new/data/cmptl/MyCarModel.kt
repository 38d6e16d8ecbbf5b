/*
 * Carries a car record with plate number, ID number, phone and email, read by Gson and parcelable
 * between Android components.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every field is a nullable var defaulting to null, so an empty instance can be built and filled
 * in later.
 */
@Parcelize
data class MyCarModel(
    @SerializedName("AccountId") var accountId: Int? = null,
    @SerializedName("PlateNumber") var plateNumber: String? = null,
    @SerializedName("IdNumber") var idNumber: String? = null,
    @SerializedName("Phone") var phone: String? = null,
    @SerializedName("Email") var email: String? = null
) : Parcelable
