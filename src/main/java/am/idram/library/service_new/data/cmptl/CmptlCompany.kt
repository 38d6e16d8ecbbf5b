/*
 * Holds one company entry read by Gson from PascalCase JSON keys and parcelable between Android
 * components.
 */
package am.idram.library.service_new.data.cmptl

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The JSON "Name" key maps to a per-language translations list; id defaults to -1 in Kotlin.
 */
@Parcelize
data class CmptlCompany(
    @SerializedName("Id") val id: Int? = -1,
    @SerializedName("Name") val translations: List<Translation>,
    @SerializedName("Premium") val premium: String,
    @SerializedName("Logo") val logo: String,
    @SerializedName("LogoMobile") val logoMobile: String
) : Parcelable
