/*
 * Holds five read-only strings that Gson maps to and from one JSON object, built the same way as
 * PaymentRequestModel in this package.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Each JSON key comes from its annotation, so renaming a property leaves the JSON keys unchanged.
 */
data class QrPaymentRequestModel(@SerializedName("PfoRegion")
                                 val pfoRegion: String,
                                 @SerializedName("PfoCheck")
                                 val pfoCheck: String,
                                 @SerializedName("PfoCreateUPMQr")
                                 val pfoCreateUPMQr: String,
                                 @SerializedName("GetUpmConsentData")
                                 val getUpmConsentData: String,
                                 @SerializedName("SetUpmConsent")
                                 val setUpmConsent: String)
