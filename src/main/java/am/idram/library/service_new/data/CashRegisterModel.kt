/*
 * Holds one service's settings as parsed from JSON and passes them between Android components.
 * Gson fills each property from the upper-case key in its @SerializedName, and a missing key
 * leaves that property null, so every field is nullable and callers must handle null. The fromId
 * property reads the FORM_ID key.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CashRegisterModel(
    @SerializedName("AVAIL_BASKET")
    val availBasket: Boolean?,
    @SerializedName("AVAIL_FAV")
    val availFav: Boolean?,
    @SerializedName("AVAIL_IN_GROUP")
    val availInGroup: Boolean?,
    @SerializedName("AVAIL_LOAN")
    val availLoan: Boolean?,
    @SerializedName("COMMISSION")
    val commission: List<CommissionModel>?,
    @SerializedName("COUNTRY_CODE")
    val countryCode: String?,
    @SerializedName("CURRENCY")
    val currency: String?,
    @SerializedName("ERROR_CODE")
    val errorCode: Int?,
    @SerializedName("FORM_ID")
    val fromId: String?,
    @SerializedName("LOGO")
    val logo: String?,
    @SerializedName("LOGO_MOBILE")
    val logoMobile: String?,
    @SerializedName("MAX_AMOUNT")
    val maxAmount: Int?,
    @SerializedName("MIN_AMOUNT")
    val minAmount: Int?,
    @SerializedName("OTP")
    val otp: Boolean?,
    @SerializedName("PARENT")
    val parent: String?,
    @SerializedName("RATE")
    val rate: Int?,
    @SerializedName("SERVICE_ID")
    val serviceId: Int?,
    @SerializedName("SERVICE_NAME")
    val serviceName: String?,
    @SerializedName("TAB")
    val tab: String?,
    @SerializedName("TITLE_AM")
    val titleAM: String?,
    @SerializedName("TITLE_EN")
    val titleEN: String?,
    @SerializedName("TITLE_RU")
    val titleRU: String?,
    @SerializedName("TYPE")
    val type: String?
) : Parcelable
