/*
 * Parcelable Gson model for one account requisite, made of a title and its text.
 */
package am.idram.library.banking_new.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Both fields are nullable, so a missing Title or Text key parses to null.
 */
@Parcelize
data class AccountRequisitesResponseModel(
    @SerializedName("Title")
    val requisiteTitle: String?,
    @SerializedName("Text")
    val requisiteText: String?
) : Parcelable
