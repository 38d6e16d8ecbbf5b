/*
 * Holds a minimum and maximum amount from the JSON keys MIN_AMOUNT and MAX_AMOUNT as nullable
 * Doubles, and carries them between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor move the two values in the same order, minimum first. Expose marks both
 * fields for a Gson instance that serializes only exposed fields.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AmountRange implements Parcelable {
    @Expose
    @SerializedName("MIN_AMOUNT")
    private Double mINAMOUNT;

    @Expose
    @SerializedName("MAX_AMOUNT")
    private Double mAXAMOUNT;

    /**
     * Reads the minimum, then the maximum, mirroring writeToParcel. readValue can return null, so
     * an absent bound stays null.
     */
    protected AmountRange(Parcel in) {
        mINAMOUNT = (Double) in.readValue(Float.class.getClassLoader());
        mAXAMOUNT = (Double) in.readValue(Float.class.getClassLoader());
    }

    public Double getMAXAMOUNT() {
        return mAXAMOUNT;
    }

    public Double getMINAMOUNT() {
        return mINAMOUNT;
    }

    public void setMAXAMOUNT(Double mAXAMOUNT) {
        this.mAXAMOUNT = mAXAMOUNT;
    }

    public void setMINAMOUNT(Double mINAMOUNT) {
        this.mINAMOUNT = mINAMOUNT;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which is what allows a null bound to be
        // written and read back.
        dest.writeValue(mINAMOUNT);
        dest.writeValue(mAXAMOUNT);
    }

    public AmountRange() {

    }


    public static final Parcelable.Creator<AmountRange> CREATOR = new Parcelable.Creator<AmountRange>() {
        @Override
        public AmountRange createFromParcel(Parcel in) {
            return new AmountRange(in);
        }

        @Override
        public AmountRange[] newArray(int size) {
            return new AmountRange[size];
        }
    };
}
