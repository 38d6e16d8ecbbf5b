/*
 * Describes one commission rule, read by Gson or from a Parcel. The rule holds a value, a type
 * that marks it as a percentage or a fixed sum, an amount range, min and max limits, and a
 * currency. getCommissionValue(double) applies the rule to an amount. The Parcel constructor reads
 * the fields in exactly the order writeToParcel writes them, so both must change together.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CommissionModel implements Parcelable {

    @SerializedName("CommissionValue")
    private double commissionValue;

    /**
     * getCommissionValue(double) treats 0 as a percentage and every other value as a fixed amount.
     */
    @SerializedName("CommissionType")
    private long commissionType;

    @SerializedName("RangeFrom")
    private double rangeFrom;

    @SerializedName("RangeTo")
    private double rangeTo;

    /**
     * Plain ints, so a missing MIN_AMOUNT or MAX_AMOUNT key reads as 0. Nothing in this class
     * checks an amount against these limits or against the range.
     */
    @SerializedName("MIN_AMOUNT")
    private int minAmount;

    @SerializedName("MAX_AMOUNT")
    private int maxAmount;

    @SerializedName("CommissionCurrency")
    private String commissionCurrency;

    public CommissionModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getCommissionCurrency() {
        return commissionCurrency;
    }

    public long getCommissionType() {
        return commissionType;
    }

    public double getCommissionValue() {
        return commissionValue;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public double getRangeFrom() {
        return rangeFrom;
    }

    public double getRangeTo() {
        return rangeTo;
    }


    public void setCommissionCurrency(String commissionCurrency) {
        this.commissionCurrency = commissionCurrency;
    }

    public void setCommissionType(long commissionType) {
        this.commissionType = commissionType;
    }

    public void setCommissionValue(double commissionValue) {
        this.commissionValue = commissionValue;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    /**
     * Takes a long and widens it into the double field, so a fractional bound can only come from
     * Gson or a Parcel; setRangeTo works the same way.
     */
    public void setRangeFrom(long rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(long rangeTo) {
        this.rangeTo = rangeTo;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeDouble(commissionValue);
        parcel.writeLong(commissionType);
        parcel.writeDouble(rangeFrom);
        parcel.writeDouble(rangeTo);
        parcel.writeInt(minAmount);
        parcel.writeInt(maxAmount);
        parcel.writeString(commissionCurrency);
    }

    public static final Creator<CommissionModel> CREATOR = new Creator<CommissionModel>() {
        public CommissionModel createFromParcel(Parcel in) {
            return new CommissionModel(in);
        }

        public CommissionModel[] newArray(int size) {
            return new CommissionModel[size];
        }
    };

    protected CommissionModel(Parcel in) {
        commissionValue = in.readDouble();
        commissionType = in.readLong();
        rangeFrom = in.readDouble();
        rangeTo = in.readDouble();
        minAmount = in.readInt();
        maxAmount = in.readInt();
        commissionCurrency = in.readString();
    }

    /**
     * For type 0 the value is a percent of the amount: an amount of 2000 with a value of 1.5 gives
     * 2000 / 100.0 * 1.5 = 30. For any other type the value is returned unchanged and the amount
     * is ignored. No rounding and no min or max limit is applied.
     */
    public double getCommissionValue(double amount) {
        if (commissionType == 0) {
            //percent
            return amount / 100.0 * commissionValue;
        } else {
            //fixed
            return commissionValue;
        }
    }
}
