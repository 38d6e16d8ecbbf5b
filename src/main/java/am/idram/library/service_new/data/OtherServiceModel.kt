/*
 * Holds one service record decoded from JSON. Gson fills each property from the key given in its
 * SerializedName annotation, and Parcelize generates the Parcelable code so the whole record can
 * travel in an Android Bundle or Intent. Amounts, dates and balance stay as strings, so any
 * parsing or formatting falls to the code that reads them.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Every property is nullable, and all but accountId, stepRatingModel and companyName default to
 * null, so Kotlin callers must pass those three. The JSON key InstallmentLimits, not the property
 * name, feeds rocketLineData, and each key must match exactly for Gson to fill it.
 */
@Parcelize
data class OtherServiceModel(
    @SerializedName("AmountRange")
    var amountRange: AmountRange? = null,
    @SerializedName("Commission")
    var commission: List<CommissionModel>? = null,
    @SerializedName("CustomerId")
    var customerId: String? = null,
    @SerializedName("CustomerLastName")
    var customerLastName: String? = null,
    @SerializedName("CustomerName")
    var customerName: String? = null,
    @SerializedName("DebtAmount")
    var debtAmount: String? = null,
    @SerializedName("DebtAmountRest")
    var debtAmountRest: String? = null,
    @SerializedName("DebtDate")
    var debtDate: String? = null,
    @SerializedName("Parcels")
    var parcels: String? = null,
    @SerializedName("Balance")
    var balance: String? = null,
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("OpCode")
    var opCode: Int? = null,
    @SerializedName("OpDesc")
    var opDesc: String? = null,
    @SerializedName("ServiceId")
    var serviceId: Int? = null,
    @SerializedName("Updated")
    var updated: Boolean? = null,
    @SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,
    @SerializedName("AccountId")
    val accountId: String?,
    @SerializedName("StepRating")
    var stepRatingModel: StepRatingModel?,
    @SerializedName("Taxopark")
    val taxopark: String? = null,
    @SerializedName("ServiceAccountId")
    val serviceAccountId: Int? = null,
    @SerializedName("CompanyName")
    val companyName: String?,
    @SerializedName("Customer")
    var customer: String? = null
):Parcelable
