/*
 * Holds one property entry parsed by Gson from its annotated keys, and made Parcelable through
 * @Parcelize.
 */
package am.idram.library.service_new.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Any key missing from the JSON leaves its field null, including the checked flag.
 */
@Parcelize
data class Property(
        @SerializedName("Checked")
        val checked: Boolean?
        ,
        @SerializedName("Description")
        val description: String?
        ,
        @SerializedName("Name")
        val name: String?
        ,
        @SerializedName("TypeId")
        val typeId: Int?
        ,
        @SerializedName("TypeName")
        val typeName: String?
):Parcelable
