/*
 * Carries a customer's tax summary read from JSON: identity, debt and pay totals, the
 * TaxesItemModel entries, commissions, an optional step rating and installment limits. The items
 * list and the installment limits are var, so they can be replaced after parsing. The object is
 * Parcelable, so it can be placed in an Intent or Bundle.
 */
package am.idram.library.service_new.data

import am.idram.library.payment_screen.data.RocketLineData
import am.idram.library.payment_screen.data.responce_model.CommissionModel
import am.idram.library.payment_screen.data.responce_model.StepRatingModel

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes the nested item list through TaxesItemModel's own Parcelable code, so each
 * item's isActive flag travels along with it.
 */
@Parcelize
data class TaxesModel2020Prior(
        @SerializedName("CustomerName") val customerName: String,
        @SerializedName("CustomerId") val customerId: String,
        @SerializedName("ServiceId") val serviceId: Int,
        @SerializedName("Address") val customerAddress: String,
        @SerializedName("DebtTotal") val debtTotal: String,
        @SerializedName("PayTotal") val payTotal: String,
        @SerializedName("Items") var items: List<TaxesItemModel>,
        @SerializedName("Commission") val commission: List<CommissionModel>,
        @SerializedName("StepRating") val stepRating: StepRatingModel?,
        @SerializedName("InstallmentLimits") var rocketLineData: RocketLineData? = null,
        @SerializedName("AccountId") val accountId: String?
): Parcelable
