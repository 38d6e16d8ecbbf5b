/*
 * Holds fifteen read-only strings that Gson maps to and from one JSON object; the class has no
 * logic of its own, and data-class equality compares all fifteen values.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Gson matches keys through the SerializedName strings, not the property names, so getDirection
 * can be renamed without effect while editing an annotation changes the key read and written; Gson
 * sets fields by reflection rather than through this constructor, so the non-null String types are
 * not checked while parsing.
 */
data class PaymentRequestModel(@SerializedName("GetPaymentSource")
                               val paymentSource: String,
                               @SerializedName("Check")
                               val check: String,
                               @SerializedName("Payment")
                               val payment: String,
                               @SerializedName("ClientDahkInfo")
                               val clientDahkInfo: String,
                               @SerializedName("ClientInfo")
                               val clientInfo: String,
                               @SerializedName("GetCurrencyRateMobile")
                               val currencyRateMobile: String,
                               @SerializedName("ReceiveFastMoney")
                               val receiveFastMoney: String,
                               @SerializedName("CreditLineRepayment")
                               val creditLineRepayment: String,
                               @SerializedName("DepositTransfer")
                               val depositTransfer: String,
                               @SerializedName("GetSwiftCurrencies")
                               val swiftCurrencies: String,
                               @SerializedName("GetBicName")
                               val getBicName: String,
                               @SerializedName("GetDictions")
                               val getDirection: String,
                               @SerializedName("OneQrCheck")
                               val oneQrCheck: String,
                               @SerializedName("UpdateClientInfo")
                               val updateClientInfo: String,
                               @SerializedName("SendSMS")
                               val sendSMS: String)
