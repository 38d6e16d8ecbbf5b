/*
 * Maps a JSON object whose top-level keys, such as "CommonConfig" or "Loan", each name a nested
 * request model through Gson's SerializedName. The Kotlin property names differ from these keys,
 * so only the annotation strings set the JSON format.
 */
package am.idram.library.network.pathModel

import com.google.gson.annotations.SerializedName

/**
 * Each section is nullable with a null default, so a key missing from the JSON leaves its property
 * null, and callers must check it before use.
 */
data class MainRequestModel(
    @SerializedName("CommonConfig")
    val commonConfigRequestModel: CommonConfigRequestModel? = null,
    @SerializedName("Authorization")
    val authorizationRequestModel: AuthorizationRequestModel? = null,
    @SerializedName("UserAccount")
    val userAccountRequestModel: UserAccountRequestModel? = null,
    @SerializedName("Sliders")
    val slidersRequestModel: SlidersRequestModel? = null,
    @SerializedName("History")
    val history: HistoryRequestModel? = null,
    @SerializedName("Payment")
    val paymentRequestModel: PaymentRequestModel? = null,
    @SerializedName("QrPayment")
    val qrPaymentRequestModel: QrPaymentRequestModel? = null,
    @SerializedName("CashBack")
    val cashBack: IdramCashbackRequestModel? = null,
    @SerializedName("Banking")
    val banking: BankingRequestModel? = null,
    @SerializedName("OneDram")
    val oneDram: OneDramRequestModel? = null,
    @SerializedName("Service")
    val service: ServiceRequestModel? = null,
    @SerializedName("Groups")
    val groups: GroupsRequestModel? = null,
    @SerializedName("Partners")
    val partners: PartnersRequestModel? = null,
    @SerializedName("Loan")
    val loans: LoanRequestModel? = null,
    @SerializedName("Terminal")
    val terminal: TerminalRequestModel? = null
)
