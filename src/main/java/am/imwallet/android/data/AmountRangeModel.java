/*
 * Holds an integer minimum and maximum amount from the JSON keys MIN_AMOUNT and MAX_AMOUNT and
 * makes them Parcelable. Primitive ints default to 0, so a missing key reads as a bound of 0.
 * Nothing here checks that the minimum does not exceed the maximum.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AmountRangeModel implements Parcelable {
    @SerializedName("MIN_AMOUNT")
    private int minAmount;

    @SerializedName("MAX_AMOUNT")
    private int maxAmount;

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, minimum then maximum, must match the Parcel constructor, or the two bounds
        // come back swapped.
        dest.writeInt(this.minAmount);
        dest.writeInt(this.maxAmount);
    }

    public AmountRangeModel() {

    }

    protected AmountRangeModel(Parcel in) {
        this.minAmount = in.readInt();
        this.maxAmount = in.readInt();
    }

    public static final Parcelable.Creator<AmountRangeModel> CREATOR = new Parcelable.Creator<AmountRangeModel>() {
        @Override
        public AmountRangeModel createFromParcel(Parcel source) {
            return new AmountRangeModel(source);
        }

        @Override
        public AmountRangeModel[] newArray(int size) {
            return new AmountRangeModel[size];
        }
    };
}
