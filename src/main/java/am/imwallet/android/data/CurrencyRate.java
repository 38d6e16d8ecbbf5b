/*
 * Wraps the list of currency records that Gson parses from a JSON object under the "CurrencyRate"
 * key, and carries that list through a Parcel. The list is written with writeList and read back
 * with readList into a fresh ArrayList, each element rebuilt with Currency's class loader.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CurrencyRate implements Parcelable {

    /**
     * Stays null until Gson or the setter fills it, so callers must check for null before
     * iterating.
     */
    @Expose
    @SerializedName("CurrencyRate")
    private List<Currency> currencyRate = null;



    public CurrencyRate() {
    }


    public List<Currency> getCurrencyRate() {
        return currencyRate;
    }

    public void setCurrencyRate(List<Currency> currencyRate) {
        this.currencyRate = currencyRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Starts from an empty ArrayList that readList fills, so a null list that was written comes
     * back as an empty list rather than null.
     */
    protected CurrencyRate(Parcel in) {
        currencyRate = new ArrayList<>();
        in.readList(currencyRate, Currency.class.getClassLoader());
    }

    public static final Creator<CurrencyRate> CREATOR = new Creator<CurrencyRate>() {
        @Override
        public CurrencyRate createFromParcel(Parcel in) {
            return new CurrencyRate(in);
        }

        @Override
        public CurrencyRate[] newArray(int size) {
            return new CurrencyRate[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(currencyRate);
    }
}
