/*
 * Parcelable holder for an invoice number whose parcel code @Parcelize generates from the
 * constructor property.
 */
package am.idram.library.group.data.response_model

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import android.os.Parcelable

@Parcelize
data class Invoice(
    @SerializedName("number")
    var number:String? = null
) : Parcelable
