/*
 * Holds a loan repayment response that Gson fills from the JSON keys named in each
 * @SerializedName, with every field nullable, and lets it pass between Android components as a
 * Parcelable. The nested InfoMessage and SuccessMessage objects are written as parcelables, and
 * the RepayType list is written as a typed list. The Parcel constructor must read values in
 * exactly the order writeToParcel writes them, so adding or moving a field means changing both
 * together. Android uses the CREATOR companion to rebuild instances.
 */
package am.imwallet.android.data.loanRepayment

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankingLoanRepaymentModel ( //Banking response
    @SerializedName("AmountInAMD") val amountInAMD: String?,
    @SerializedName("AmountInLoanCurrency") val amountInLoanCurrency: String?,
    @SerializedName("Bmid") val bmid: String?,
    @SerializedName("Currency") val currency: String?,
    @SerializedName("InfoMessage") val infoMessage: InfoMessage?,
    @SerializedName("MonthlyCommission") val monthlyCommission: String?,
    @SerializedName("NextIntPaymant") val nextIntPaymant: String?,
    @SerializedName("NextPaymant") val nextPaymant: String?,
    @SerializedName("PastDueInterestsAmount") val pastDueInterestsAmount: String?,
    @SerializedName("PastDuePrincipalAmount") val pastDuePrincipalAmount: String?,
    @SerializedName("PenaltyAmount") val penaltyAmount: String?,
    @SerializedName("RepayTypes") val repayTypes: List<RepayType>?,
    @SerializedName("SuccessMessage") val successMessage: SuccessMessage?,
    @SerializedName("VETCUR") val vetcur: String?,
    @SerializedName("CommissionCur") val commissionCur: String?
) : Parcelable {
    /**
     * Reads the fields in the same sequence writeToParcel writes them; any mismatch shifts every
     * later read and yields wrong or corrupted values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(InfoMessage::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(RepayType),
        parcel.readParcelable(SuccessMessage::class.java.classLoader),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(amountInAMD)
        parcel.writeString(amountInLoanCurrency)
        parcel.writeString(bmid)
        parcel.writeString(currency)
        // writeParcelable records the class name before the contents, so a null infoMessage comes
        // back as null through readParcelable.
        parcel.writeParcelable(infoMessage, flags)
        parcel.writeString(monthlyCommission)
        parcel.writeString(nextIntPaymant)
        parcel.writeString(nextPaymant)
        parcel.writeString(pastDueInterestsAmount)
        parcel.writeString(pastDuePrincipalAmount)
        parcel.writeString(penaltyAmount)
        // For a null list, writeTypedList stores a length of -1, which createTypedArrayList turns
        // back into null, so a missing list stays null rather than becoming empty.
        parcel.writeTypedList(repayTypes)
        parcel.writeParcelable(successMessage, flags)
        parcel.writeString(vetcur)
        parcel.writeString(commissionCur)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankingLoanRepaymentModel> {
        override fun createFromParcel(parcel: Parcel): BankingLoanRepaymentModel {
            return BankingLoanRepaymentModel(parcel)
        }

        override fun newArray(size: Int): Array<BankingLoanRepaymentModel?> {
            return arrayOfNulls(size)
        }
    }
}
