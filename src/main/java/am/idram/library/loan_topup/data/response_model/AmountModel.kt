/*
 * Wraps one amount string keyed Amount in JSON; Parcelize generates its Parcelable implementation.
 */
package am.idram.library.loan_topup.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class AmountModel(
    @SerializedName("Amount") var amount: String?,
) : Parcelable
