/*
 * Describes one property as Gson parses it from JSON through the serialized names. It is
 * Parcelable so it can travel in intents, and every field may be null.
 */
package am.imwallet.android.activity.payment.property_tax

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Property(@SerializedName("Checked") val checked: Boolean?,
                    @SerializedName("Description") val description: String?,
                    @SerializedName("Name") val name: String?,
                    @SerializedName("TypeId") val typeId: Int?,
                    @SerializedName("TypeName") val typeName: String?) : Parcelable
