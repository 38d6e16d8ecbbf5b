/*
 * Describes one education service entry as Gson reads it: numeric ids that link it to a parent and
 * a type, display text and logos, a bank account, and optional lists of branches and purposes that
 * each carry their own bank account. The nested records are Parcelable too, so the whole tree fits
 * in one Parcel.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Only serviceId, id, branches and purposes are var, so these four alone can be reassigned after
 * parsing.
 */
@Parcelize
data class EducationService(
        @SerializedName("SERVICE_ID")
        var serviceId: Int = 0,

        @SerializedName("ID")
        var id: Int = 0,

        @SerializedName("BANK_ACCOUNT")
        val bankAccount: String? = "",

        @SerializedName("PARAMS")
        val params: String = "",

        @SerializedName("TITLE")
        val title: String? = "",

        @SerializedName("LOGO")
        val logo: String = "",

        @SerializedName("LOGO_MOBILE")
        val logoMobile: String = "",

        @SerializedName("PARENT_ID")
        val parentId: Int = 0,

        @SerializedName("TYPE_ID")
        val typeId: Int = 0,

        @SerializedName("PARENT_NAME")
        val parentName: String = "",

        @SerializedName("BRANCHES")
        var branches: List<EducationBranch>? = null,

        @SerializedName("PURPOSES")
        var purposes: List<EducationPurpose>? = null,

        @SerializedName("ADDITIONAL_INFO")
        val additionalInfo: String? = null
) : Parcelable
