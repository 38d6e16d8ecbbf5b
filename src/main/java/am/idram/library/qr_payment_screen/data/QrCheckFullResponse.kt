/*
 * Holds a response record that Gson fills from JSON using the exact key in each @SerializedName.
 * @Parcelize lets it travel between Android components in a Bundle or Intent. Every property is
 * nullable and defaults to null, so a key absent from the JSON leaves that property null.
 */
package am.idram.library.qr_payment_screen.data

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Gson matches keys case-sensitively, so "memberNumber" and "description" must arrive in
 * lowercase, while the other keys are capitalized.
 */
@Parcelize
data class QrCheckFullResponse(
    @SerializedName("TransactionId") var transactionId: Long? = null,
    @SerializedName("Amount") var amount: String? = null,
    @SerializedName("memberNumber") var memberNumber: String? = null,
    @SerializedName("MerchantName") var merchantName: String? = null,
    @SerializedName("Logo") var logo: String? = null,
    @SerializedName("description") var description: String? = null,
    @SerializedName("MerchantId") var merchantId: String? = null,
    @SerializedName("ReceiverAccountId") var receiverAccountId: String? = null,
    @SerializedName("RequestId") var requestId: String? = null,
    @SerializedName("Title") var title: String? = null,
    @SerializedName("TipAccount") var tipAccount: String? = null,
    @SerializedName("OrderId") var orderId: String? = null,
    @SerializedName("Product") var product: Product? = null,
    @SerializedName("ServiceId") var serviceId: Int? = null,
    @SerializedName("CallbackUrlScheme") var callbackUrlScheme: String? = null,
    @SerializedName("ComAccount") var comAccount: String? = null,
    @SerializedName("Source") var source: String? = null,
    @SerializedName("Comment") var comment: String? = null,
    @SerializedName("Comment2") var comment2: String? = null,
    @SerializedName("ProviderOnly") var providerOnly: Boolean? = null,
    @SerializedName("Context") var context: String? = null
) : Parcelable
