package am.idram.library.banking_new.data.request_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Provides payload model for requesting the requisites PDF of an account
 */
@Parcelize
data class RequisitePDFRequestModel(
        @SerializedName("accountNumber")
        val accountNumber: String = ""
) : Parcelable
