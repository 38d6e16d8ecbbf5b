/*
 * Holds a debt record that Gson fills from the JSON keys named in SerializedName, and passes it
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: nine strings, the commission list, the two nested Parcelables,
 * then two strings. If a field is added, removed or moved in one of them but not the other, values
 * land in the wrong properties when read back.
 */
package am.imwallet.android.data

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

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
        val commissions: List<CommissionModel>?,

        @SerializedName("AmountRange")
        val amountRange: AmountRange?,

        @SerializedName("StepRating")
        val stepRating: StepRatingModel?,

        @SerializedName("PhoneNumber")
        val phoneNumber: String?,

        @SerializedName("ToBePaid")
        val toBePaid: String?
) : Parcelable {
    /**
     * Every property is nullable, so nulls are written as they are, and nested values use their
     * own Parcelable code.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerName)
        parcel.writeString(plaintiffName)
        parcel.writeString(socialId)
        parcel.writeString(debtDate)
        parcel.writeString(debtAmount)
        parcel.writeString(debtAmountInt)
        parcel.writeString(totalDebtAmount)
        parcel.writeString(debtId)
        parcel.writeString(bankAccount)
        // writeTypedList stores no class names, so the reader must pass CommissionModel.CREATOR. A
        // null list reads back as null.
        parcel.writeTypedList(commissions)
        parcel.writeParcelable(amountRange, flags)
        parcel.writeParcelable(stepRating, flags)
        parcel.writeString(phoneNumber)
        parcel.writeString(toBePaid)
    }

    /**
     * Zero, because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CesServiceModel> {
        override fun createFromParcel(parcel: Parcel): CesServiceModel {
            // Calls the secondary constructor, which reads the values in the order they were
            // written.
            return CesServiceModel(parcel)
        }

        override fun newArray(size: Int): Array<CesServiceModel?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The class loaders let readParcelable find the creators of the nested types.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createTypedArrayList(CommissionModel.CREATOR),
            parcel.readParcelable(AmountRange::class.java.classLoader),
            parcel.readParcelable(StepRatingModel::class.java.classLoader),
            parcel.readString(),
            parcel.readString()
    )
}
