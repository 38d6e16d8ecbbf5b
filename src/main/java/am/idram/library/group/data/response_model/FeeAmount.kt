/*
 * Holds an optional fee amount and currency that Gson reads from JSON.
 */
package am.idram.library.group.data.response_model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

/**
 * Only amount can be changed after construction.
 */
@Parcelize
data class FeeAmount(
    @SerializedName("amount")
    var amount : Double? = null,
    @SerializedName("currency")
    val currency : String? = null
) : Parcelable
