/*
 * Holds one loan's detail as read from a JSON response, with each property bound to its JSON key
 * through Gson's SerializedName. The model is Parcelable, so it can travel between Android
 * components, and it registers itself as a LOAN_GROUP item of GroupItemDataModel. Money amounts
 * and dates stay as raw strings. Both "Currency" and "Curency" keys are mapped, to separate
 * properties. getAgreementNumber picks which identifier to show based on serviceId.
 */
package am.idram.library.group.data.response_model

import am.idram.library.group.data.GroupTypeEnum
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.util.ZEPPA_SERVICE_ID

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes only primary-constructor properties to the parcel. Every parameter has a
 * default, so Kotlin also generates a no-argument constructor.
 */
@Parcelize
data class MyLoanDetailModel(

    @SerializedName("MemoId")
    var memoId: String? = "",
    @SerializedName("AgrUrl")
    val agrUrl: String? = "",

    @SerializedName("ServiceId")
    val serviceId: Int? = 0,

    @SerializedName("AgreementCode")
    val agreementCode: String? = "",

    @SerializedName("AccountNumber")
    val accountNumber: String? = "",

    @SerializedName("Passport")
    val passport: String? = "",

    @SerializedName("CustomerName")
    val customerName: String? = "",

    @SerializedName("penaltyAmount")
    val penaltyAmount: String? = "",

    @SerializedName("capitalAmount")
    val capitalAmount: String? = "",

    @SerializedName("nextPaymentDate")
    val nextPaymentDate: String? = "",

    @SerializedName("nextPayment")
    val nextPayment: String? = "",

    @SerializedName("DebtAmount")
    val debtAmount: String? = "",

    @SerializedName("CustomerId")
    val customerId: String? = "",

    @SerializedName("DebtDate")
    val debtDate: String? = "",
    @SerializedName("isInBox")
    val isInBox: Boolean = false,

    @SerializedName("Commission")
    val commission: List<CommissionModel>? = arrayListOf(),

    @SerializedName("AmountRange")
    val amountRange: AmountRange? = null,

    @SerializedName("DayLeft")
    val dayLeft: Int? = 0,

    @SerializedName("OverdueFee")
    val overdueFee: String? = "",

    @SerializedName("OverdueInterest")
    val overdueInterest: String? = "",

    @SerializedName("OverduePrincipal")
    val overduePrincipal: String? = "",

    @SerializedName("nextPaymentStr")
    val nextPaymentStr: String? = "",

    @SerializedName("NearFee")
    val nearFee: String? = "",

    @SerializedName("NearInterest")
    val nearInterest: String? = "",

    @SerializedName("NearPrincipal")
    val nearPrincipal: String? = "",

    @SerializedName("RepayType")
    val repayType: Boolean? = false,

    @SerializedName("NextRollover")
    val nextRollovers: List<NextRollover>? = arrayListOf(),

    @SerializedName("BirthDate")
    val birthDate: String? = "",

    @SerializedName("ContractNumber")
    val contractNumber: String? = "",

    @SerializedName("Currency")
    val currency: String? = "",

    @SerializedName("Curency")
    val backendInvalidCurrency: String? = "",

    @SerializedName("ExchangeRate")
    val exchangeRate: String? = "",

    @SerializedName("Phone")
    val phone: String? = "",

    @SerializedName("CreditCode")
    val creditCode: String? = ""
) : GroupItemDataModel(GroupTypeEnum.LOAN_GROUP), Parcelable {
    // These body properties are set after construction. They are left out of the parcel and out of
    // the data class's equals, hashCode, toString and copy, so they reset to empty after
    // unparcelling or copying.
    var title: String = ""
    var imageUrl: String = ""
    var serviceName: String = ""
    var bankId: String = ""
    // Returns accountNumber when serviceId equals ZEPPA_SERVICE_ID. For any other serviceId it
    // returns agreementCode. Either result can be null.
    fun getAgreementNumber(): String? {
        return if (serviceId == ZEPPA_SERVICE_ID) accountNumber else agreementCode
    }
}
