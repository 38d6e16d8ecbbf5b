/*
 * Holds the JSON body of a service payment request, with each property written under the key named
 * in its SerializedName annotation. The generic T lets each caller put its own parameter object
 * under "Params".
 */
package am.idram.library.payment_screen.data.request_model

import am.idram.library.payment_screen.data.GiftPaymentSourcesRequestModel
import am.idram.library.payment_screen.data.GroupItemRequest

import com.google.gson.annotations.SerializedName

/**
 * Only paymentParam, pin and serviceId have no default, so callers must supply them. Every other
 * field starts as null and is set only by the payments that use it. The var fields can be changed
 * after construction. The "paymentSources" key is lowercase, unlike the other keys.
 */
data class ServicePayRequestModel<T>(
    @SerializedName("Params")
    var paymentParam: T,
    @SerializedName("ParamsArray")
    val paramsArray: List<Map<String, Any>>? = null,
    @SerializedName("Pin")
    val pin: String,
    @SerializedName("ServiceId")
    var serviceId: Int?,
    @SerializedName("OtpCode")
    var otpCode: String? = null,
    @SerializedName("BindingId")
    var bindingId: String? = null,
    @SerializedName("CJSInfo")
    var cjsInfo: String? = null,
    @SerializedName("BankAccount")
    var bankAccount: String? = null,
    @SerializedName("LoanAgreementId")
    var loanAgreementId: String? = null,
    @SerializedName("FromDS")
    var fromDS: Boolean? = null,
    @SerializedName("PayWithRocketLine")
    var payWithRocketLine: Boolean? = null,
    @SerializedName("RocketLineParams")
    var rocketLineData: RocketLinePaymentParamRequestData? = null,
    @SerializedName("paymentSources")
    var paymentSources: List<GiftPaymentSourcesRequestModel>? = null,
    @SerializedName("MassPayment")
    var massPayment: List<GroupItemRequest>? = null,
)
