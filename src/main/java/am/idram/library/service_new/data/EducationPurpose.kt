/*
 * Pairs a purpose text with its bank account; it has the same shape as EducationBranch but reads
 * the Purpose key.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EducationPurpose(
        @SerializedName("Purpose")
        var purpose: String? = "",

        @SerializedName("BANK_ACCOUNT")
        var bankAccount: String? = ""
) : Parcelable
