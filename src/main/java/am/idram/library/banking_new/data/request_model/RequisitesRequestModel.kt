package am.idram.library.banking_new.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Provides payload model for requesting the requisites of an account
 */
@Parcelize
data class RequisitesRequestModel(
    @SerializedName("accountNumber")
    val accountNumber: String = ""
) : Parcelable
