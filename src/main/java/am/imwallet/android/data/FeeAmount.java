/*
 * Holds a fee amount and its currency code, filled from JSON by Gson through @SerializedName or
 * rebuilt from a Parcel. There are no setters, so values come only from those two sources.
 * writeToParcel writes the double first and then the string, and the parcel constructor reads them
 * back in that same order.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FeeAmount implements Parcelable {
    @SerializedName("amount")
    private double amount;
    @SerializedName("currency")
    private String currency;

    public static final Creator<FeeAmount> CREATOR = new Creator<FeeAmount>() {
        @Override
        public FeeAmount createFromParcel(Parcel in) {
            return new FeeAmount(in);
        }

        @Override
        public FeeAmount[] newArray(int size) {
            return new FeeAmount[size];
        }
    };

    /**
     * Must read the double before the string, matching writeToParcel; reversing either side
     * corrupts both values.
     */
    protected FeeAmount(Parcel in) {
        amount = in.readDouble();
        currency = in.readString();
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(amount);
        dest.writeString(currency);
    }
}
