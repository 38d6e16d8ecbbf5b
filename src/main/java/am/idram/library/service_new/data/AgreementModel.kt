/*
 * Gson-mapped, Parcelable agreement id and name, read from the agrm_id and agrm_name JSON keys.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AgreementModel(@SerializedName("agrm_id") val agrmId: String,
                          @SerializedName("agrm_name") val agrmName: String) : Parcelable
