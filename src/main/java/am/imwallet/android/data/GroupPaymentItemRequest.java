/*
 * Holds one item of a group payment, filled from or turned into JSON by Gson through the
 * SerializedName keys, and passed between Android components as a Parcelable. The Parcel
 * constructor reads the four fields in the same order writeToParcel writes them, and CREATOR is
 * how the platform reaches that constructor.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GroupPaymentItemRequest implements Parcelable{

    @SerializedName("MemoId")
    private Integer memoId;

    @SerializedName("Amount")
    private Double amount;

    @SerializedName("ServiceAmount")
    private Double serviceAmount;

    @SerializedName("TariffId")
    private String tariffId;


    public GroupPaymentItemRequest() {}

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Unboxes the Double field, so it throws NullPointerException if amount was neither set nor
     * present in the parsed JSON; the same holds for getMemoId and getServiceAmount.
     */
    public double getAmount() {
        return amount;
    }

    public int getMemoId() {
        return memoId;
    }

    public double getServiceAmount() {
        return serviceAmount;
    }

    public String getTariffId() {
        return tariffId;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setMemoId(int memoId) {
        this.memoId = memoId;
    }

    public void setServiceAmount(double serviceAmount) {
        this.serviceAmount = serviceAmount;
    }

    public void setTariffId(String tariffId) {
        this.tariffId = tariffId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each boxed number, so a null field round-trips as
        // null instead of failing on unboxing.
        dest.writeValue(this.memoId);
        dest.writeValue(this.amount);
        dest.writeValue(this.serviceAmount);
        dest.writeString(this.tariffId);
    }

    protected GroupPaymentItemRequest(Parcel in) {
        this.memoId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.amount = (Double) in.readValue(Double.class.getClassLoader());
        this.serviceAmount = (Double) in.readValue(Double.class.getClassLoader());
        this.tariffId = in.readString();
    }

    public static final Parcelable.Creator<GroupPaymentItemRequest> CREATOR = new Parcelable.Creator<GroupPaymentItemRequest>() {
        @Override
        public GroupPaymentItemRequest createFromParcel(Parcel source) {
            return new GroupPaymentItemRequest(source);
        }

        @Override
        public GroupPaymentItemRequest[] newArray(int size) {
            return new GroupPaymentItemRequest[size];
        }
    };
}
