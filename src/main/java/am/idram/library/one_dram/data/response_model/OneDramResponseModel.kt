/*
 * Carries one integer read from the JSON field "Count"; Parcelable so Android components can pass
 * it.
 */
package am.idram.library.one_dram.data.response_model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class OneDramResponseModel(
    @SerializedName("Count")
    val count: Int
) : Parcelable
