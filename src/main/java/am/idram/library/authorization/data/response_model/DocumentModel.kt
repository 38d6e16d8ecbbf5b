/*
 * Holds identity document details read from JSON, with dates kept as raw strings and the type name
 * as a nested NameModel.
 */
package am.idram.library.authorization.data.response_model

import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize
import android.os.Parcelable

/**
 * Every field is nullable, so any key the JSON omits becomes null and callers must check before
 * use.
 */
@Parcelize
data class DocumentModel(
    @SerializedName("DocNumber")
    val docNumber: String?,
    @SerializedName("DocSeries")
    val docSeries: String?,
    @SerializedName("DocTimeUpDate")
    val docTimeUpDate: String?,
    @SerializedName("DocTypeName")
    val docTypeName: NameModel?,
    @SerializedName("IssueByCode")
    val issueByCode: String?,
    @SerializedName("IssueDate")
    val issueDate: String?,
    @SerializedName("Kind")
    val kind: String?
) : Parcelable
