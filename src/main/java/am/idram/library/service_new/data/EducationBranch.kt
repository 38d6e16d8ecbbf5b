/*
 * Pairs a branch name with its bank account, read from the JSON keys Branch and BANK_ACCOUNT, and
 * passable in a Parcel.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class EducationBranch(
        @SerializedName("Branch")
        var branch: String? = "",

        @SerializedName("BANK_ACCOUNT")
        var bankAccount: String? = ""
) : Parcelable
