/*
 * Request model with use type, contact details, start stamp, duration, token, policy holder type
 * and bank account, serialized by Gson under the capitalized keys in its annotations.
 */
package am.idram.library.payment_screen.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties. Every field is
 * nullable, and bankAccountId, sent as BankId, is the only var.
 */
@Parcelize
data class GetAswaCompanyRequestModel(
    @SerializedName("UseTypeId")
    val useTypeId: String? = null,
    @SerializedName("Phone")
    val phone: String? = null,
    @SerializedName("Email")
    val email: String? = null,
    @SerializedName("StartDateStamp")
    val startDate: String? = null,
    @SerializedName("Duration")
    val duration: String? = null,
    @SerializedName("Token")
    val appaToken: String? = null,
    @SerializedName("PolicyHolderType")
    val policyHolderType: Int? = null,
    @SerializedName("BankAccountNumber")
    val bankAccountNumber: String? = null,
    @SerializedName("BankId")
    var bankAccountId: String? = null
) : Parcelable
