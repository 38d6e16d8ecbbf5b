/*
 * Three nullable payment identifiers that Gson reads from JSON and that can be passed in Android
 * bundles.
 */
package am.imwallet.android.data

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the CREATOR, so lint's missing-CREATOR warning is suppressed.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class RocketLinePaymentData(
    @SerializedName("AgreementCode") val agreementCode: String?,
    @SerializedName("DocumentId") val documentId: String?,
    @SerializedName("AccountNumber") val accountNumber: String?
) : Parcelable
