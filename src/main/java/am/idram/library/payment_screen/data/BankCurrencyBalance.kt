/*
 * Holds a balance and its currency, which Gson fills from the "Balance" and "Currency" JSON keys,
 * and lets Android pass it between components as a Parcelable.
 */
package am.idram.library.payment_screen.data

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BankCurrencyBalance(
        @SerializedName("Balance")
        var balance: String? = null,
        @SerializedName("Currency")
        val currency: String? = null
) : Parcelable {

    /**
     * Reads the two strings in the same order writeToParcel writes them; changing either order
     * would swap balance and currency.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(balance)
        parcel.writeString(currency)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BankCurrencyBalance> {
        override fun createFromParcel(parcel: Parcel): BankCurrencyBalance {
            return BankCurrencyBalance(parcel)
        }

        override fun newArray(size: Int): Array<BankCurrencyBalance?> {
            return arrayOfNulls(size)
        }
    }

}
