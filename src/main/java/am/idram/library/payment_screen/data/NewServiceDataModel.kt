/*
 * Describes one payment service as Gson reads it from upper-case JSON keys and as it is passed
 * between Android components as a Parcelable. Titles come in three languages and the commission is
 * a list of CommissionModel entries. minAmount and maxAmount are non-null Ints, while every other
 * field may be null.
 */
package am.idram.library.payment_screen.data

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize builds the parcel code from the constructor properties, so any field added to the
 * constructor is parcelled with no further changes.
 */
@Parcelize
data class NewServiceDataModel(

        @SerializedName("SERVICE_NAME")
        val serviceName: String?,
        @SerializedName("TYPE")
        val type: String?,
        @SerializedName("LOGO")
        val logo: String?,
        @SerializedName("LOGO_MOBILE")
        val mobileLogo: String?,
        @SerializedName("PARENT")
        val parent: String?,
        @SerializedName("TAB")
        val tab: String?,
        @SerializedName("TITLE_AM")
        val titleAM: String?,
        @SerializedName("TITLE_RU")
        val titleRU: String?,
        @SerializedName("TITLE_EN")
        val titleEN: String?,
        @SerializedName("FORM_ID")
        val formId: String?,
        @SerializedName("RATE")
        val rate: String?,
        @SerializedName("CURRENCY")
        val currency: String?,
        @SerializedName("COMMISSION")
        val commission: List<CommissionModel>?,
        @SerializedName("MIN_AMOUNT")
        val minAmount: Int,
        @SerializedName("MAX_AMOUNT")
        val maxAmount: Int,
        @SerializedName("SERVICE_ID")
        val serviceId: Int?
) : Parcelable
