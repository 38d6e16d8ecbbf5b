/*
 * Parcelable car subscription details read through Gson: plate number, ID number, phone and email,
 * each under a capitalized JSON key.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All four fields are optional strings that default to null, so a record can be built with any
 * subset of them.
 */
@Parcelize
data class CarSubscriptionInfo(
    @SerializedName("PlateNumber")
    val plateNumber: String? = null,
    @SerializedName("IdNumber")
    val idNumber: String? = null,
    @SerializedName("Phone")
    val phone: String? = null,
    @SerializedName("Email")
    val email: String? = null,
) : Parcelable
