/*
 * Holds one debt record, as described by its fields, for a service payment, filled by Gson from
 * JSON and moved between Android components as a Parcelable. Each JSON key is fixed by its
 * SerializedName, so renaming a Kotlin property leaves parsing unchanged, and the
 * "InstallmentLimits" key fills rocketLineData. Every property is nullable, and the amounts,
 * including debtAmountInt, arrive as strings, so callers must null-check and convert them before
 * doing arithmetic.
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
 * Parcelize generates the parcel writing and reading code from the constructor properties in their
 * declared order, so each nested type, such as CommissionModel, AmountRange, RocketLineData,
 * StepRatingModel and Claimant, must itself be parcelable.
 */
@Parcelize
data class CesServiceModel(
        @SerializedName("CustomerName")
        val customerName: String?,
        @SerializedName("PlaintiffName")
        val plaintiffName: String?,
        @SerializedName("SocialId")
        val socialId: String?,
        @SerializedName("DebtDate")
        val debtDate: String?,
        @SerializedName("DebtAmount")
        val debtAmount: String?,
        @SerializedName("DebtAmountInt")
        val debtAmountInt: String?,
        @SerializedName("TotalDebtAmount")
        val totalDebtAmount: String?,
        @SerializedName("DebtId")
        val debtId: String?,
        @SerializedName("BankAccount")
        val bankAccount: String?,
        @SerializedName("Commission")
        val commission: MutableList<CommissionModel>?,
        @SerializedName("AmountRange")
        val amountRange: AmountRange?,
        @SerializedName("OpCode")
        val opCode: Int?,
        @SerializedName("OpDesc")
        val opDesc: String?,
        @SerializedName("ServiceId")
        val serviceId: Int?,
        @SerializedName("InstallmentLimits")
        val rocketLineData: RocketLineData?,
        @SerializedName("StepRating")
        val stepRating: StepRatingModel?,
        @SerializedName("PhoneNumber")
        val phoneNumber: String?,
        @SerializedName("ToBePaid")
        val toBePaid: String?,
        @SerializedName("ConfiscationAmount")
        val confiscationAmount: String?,
        @SerializedName("ServiceCost")
        val serviceCost: String?,
        @SerializedName("Claimants")
        val claimantList: List<Claimant>?,
        @SerializedName("AccountId")
        val accountId: String?
) : Parcelable
