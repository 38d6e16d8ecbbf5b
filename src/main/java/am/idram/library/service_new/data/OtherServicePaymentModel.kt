/*
 * Carries one service payment response as Gson decodes it. Each property is bound to a JSON key
 * through @SerializedName on its backing field, so keys such as InstallmentLimits and StepRating
 * fill rocketLineData and stepRatingModel even though the names differ. Most properties are
 * nullable and default to null. debtAmountRest and id are typed Any, so their runtime type follows
 * whatever JSON value arrives.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.AmountRange
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel
import com.google.gson.annotations.SerializedName

/**
 * stepRatingModel is the only parameter that has no default value and is non-null. Because of
 * that, Kotlin generates no no-arg constructor, and any code that builds this model directly must
 * supply a step rating.
 */
data class OtherServicePaymentModel(
    @field:SerializedName("AmountRange")
    var amountRange: AmountRange? = null,
    @field:SerializedName("Commission")
    var commission: List<CommissionModel?>? = null,
    @field:SerializedName("CustomerId")
    var customerId: String? = null,
    @field:SerializedName("CustomerLastName")
    var customerLastName: String? = null,
    @field:SerializedName("CustomerName")
    var customerName: String? = null,
    @field:SerializedName("DebtAmount")
    var debtAmount: String? = null,
    @field:SerializedName("DebtAmountRest")
    var debtAmountRest: Any? = null,
    @field:SerializedName("DebtDate")
    var debtDate: String? = null,
    @field:SerializedName("Parcels")
    var parcels: String? = null,
    @field:SerializedName("Balance")
    var balance: String? = null,
    @field:SerializedName("Id")
    var id: Any? = null,
    @field:SerializedName("OpCode")
    var opCode: Int? = null,
    @field:SerializedName("OpDesc")
    var opDesc: String? = null,
    @field:SerializedName("ServiceId")
    var serviceId: Int? = null,
    @field:SerializedName("Updated")
    var updated: Boolean? = null,
    @field:SerializedName("InstallmentLimits")
    var rocketLineData: RocketLineData? = null,
    @field:SerializedName("StepRating")
    var stepRatingModel: StepRatingModel,
    @field:SerializedName("Taxopark")
    val taxopark: String? = null,
    @field:SerializedName("ServiceAccountId")
    val serviceAccountId: Int? = null
)
