/*
 * Models a repayment type that Gson parses and Android passes between components as a Parcelable.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.Translation
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * All fields are nullable, so missing JSON keys yield null.
 */
@Parcelize
data class RepayTypeModel(
    @SerializedName("Id")
    val id: Int?,
    @SerializedName("translation")
    val translation: List<Translation>?,
    @SerializedName("IsDefault")
    val isDefault: Boolean?,
    @SerializedName("IsAmountEditable")
    val isAmountEditable: Boolean?
) : Parcelable
