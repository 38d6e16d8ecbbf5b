/*
 * Wraps a single amount string, read from the JSON key "Amount", and lets it travel between
 * Android components as a Parcelable. The parcel carries only that one string.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Amount implements Parcelable {
    @SerializedName("Amount")
    private String amount;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.amount);
    }

    public Amount() {
    }

    /**
     * Must read what writeToParcel writes, in the same order; here that is one string, which may
     * be null.
     */
    protected Amount(Parcel in) {
        this.amount = in.readString();
    }

    /**
     * Android uses this creator to rebuild instances from a parcel. newArray only allocates an
     * array of nulls.
     */
    public static final Parcelable.Creator<Amount> CREATOR = new Parcelable.Creator<Amount>() {
        @Override
        public Amount createFromParcel(Parcel source) {
            return new Amount(source);
        }

        @Override
        public Amount[] newArray(int size) {
            return new Amount[size];
        }
    };
}
