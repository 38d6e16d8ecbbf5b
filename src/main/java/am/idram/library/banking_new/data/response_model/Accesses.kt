/*
 * Parcelable Gson model of one product access entry. The title and description are lists of
 * translations, and the start date is kept as a raw string.
 */
package am.idram.library.banking_new.data.response_model

import am.idram.library.payment_screen.data.TranslationModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Restricted is the only var, so it can change after parsing while the other fields stay fixed.
 */
@Parcelize
data class Accesses(
    @SerializedName("ProductKey")
    val productKey: String,

    @SerializedName("Title")
    val title: List<TranslationModel>,

    @SerializedName("Description")
    val description: List<TranslationModel>,

    @SerializedName("Restricted")
    var restricted: Boolean,

    @SerializedName("DateFrom")
    val dateFrom: String
) : Parcelable
