/*
 * Describes one payment service's reply as a flat Gson-mapped record: availability flags, a
 * commission list, amount bounds, titles in three languages and an error code, each read from an
 * upper-case JSON key.
 */
package am.imwallet.android.activity.payment.other

import am.idram.library.payment_screen.data.responce_model.CommissionModel
import com.google.gson.annotations.SerializedName

/**
 * All 23 properties are nullable vars defaulting to null, so Kotlin also generates a no-argument
 * constructor, and any key missing from the JSON stays null, leaving callers to null-check every
 * field. The property name can differ from its key; for example, fromId is filled from FORM_ID.
 */
data class CommissionResult(

    @SerializedName("AVAIL_BASKET")
    var availBasket: Boolean? = null,

    @SerializedName("AVAIL_FAV")
    var availFav: Boolean? = null,

    @SerializedName("AVAIL_IN_GROUP")
    var availInGroup: Boolean? = null,

    @SerializedName("AVAIL_LOAN")
    var availLoan: Boolean? = null,

    @SerializedName("COMMISSION")
    var commission: List<CommissionModel>? = null,

    @SerializedName("COUNTRY_CODE")
    var countryCode: String? = null,

    @SerializedName("CURRENCY")
    var currency: String? = null,

    @SerializedName("ERROR_CODE")
    var errorCode: Int? = null,

    @SerializedName("FORM_ID")
    var fromId: String? = null,

    @SerializedName("LOGO")
    var logo: String? = null,

    @SerializedName("LOGO_MOBILE")
    var logoMobile: String? = null,

    @SerializedName("MAX_AMOUNT")
    var maxAmount: Double? = null,

    @SerializedName("MIN_AMOUNT")
    var minAmount: Double? = null,

    @SerializedName("OTP")
    var otp: Boolean? = null,

    @SerializedName("PARENT")
    var parent: String? = null,

    @SerializedName("RATE")
    var rate: Int? = null,

    @SerializedName("SERVICE_ID")
    var serviceId: Int? = null,

    @SerializedName("SERVICE_NAME")
    var serviceName: String? = null,

    @SerializedName("TAB")
    var tab: String? = null,

    @SerializedName("TITLE_AM")
    var titleAm: String? = null,

    @SerializedName("TITLE_EN")
    var titleEn: String? = null,

    @SerializedName("TITLE_RU")
    var titleRu: String? = null,

    @SerializedName("TYPE")
    var type: String? = null
)
