/*
 * Carries a claimant's name and debt as nullable strings, mapped from JSON by Gson and Parcelable.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Claimant(
    @SerializedName("Claimant") val claimant: String?,
    @SerializedName("Debt") val debt: String?
): Parcelable
