/*
 * Holds one coupon, read by Gson and carried in a Parcel. @Expose marks every field, so a Gson
 * instance set to include only exposed fields still maps them all. The parcel code writes each
 * field with writeValue and reads it back with readValue in the same order, so null Strings and
 * Booleans stay null through a round trip. The status field is a plain int, so it reads as 0 when
 * the JSON lacks it.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {

    @Expose
    @SerializedName("Id")
    private String id;
    @Expose
    @SerializedName("TransactionId")
    private String transactionId;
    @Expose
    @SerializedName("CreateDate")
    private String createDate;
    @Expose
    @SerializedName("Amount")
    private String amount;
    @Expose
    @SerializedName("IsPrinted")
    private Boolean isPrinted;
    @Expose
    @SerializedName("IsCanceled")
    private Boolean isCanceled;
    @Expose
    @SerializedName("Status")
    private int status;

    /**
     * Represents the date that coupon was activated/canceled
     */
    @Expose
    @SerializedName("ActivityDate")
    private String activityDate;

    @Override

    public int describeContents() {
        return 0;
    }

    public String getActivityDate() {
        return activityDate;
    }

    public String getAmount() {
        return amount;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getId() {
        return id;
    }


    /**
     * A missing IsCanceled gives false here, while getIsPrinted returns the stored Boolean and can
     * give null.
     */
    public Boolean getIsCanceled() {
        return isCanceled != null ? isCanceled : false;
    }

    public Boolean getIsPrinted() {
        return isPrinted;
    }

    public int getStatus() {
        return status;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setActivityDate(String activityDate) {
        this.activityDate = activityDate;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }


    public void setIsCanceled(Boolean isCanceled) {
        this.isCanceled = isCanceled;
    }

    public void setIsPrinted(Boolean isPrinted) {
        this.isPrinted = isPrinted;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(transactionId);
        dest.writeValue(createDate);
        dest.writeValue(amount);
        dest.writeValue(isPrinted);
        dest.writeValue(isCanceled);
        // The int is boxed to an Integer, which writeValue tags with its type so that readValue
        // can rebuild it.
        dest.writeValue(status);
        dest.writeValue(activityDate);
    }

    protected Coupon(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        transactionId = (String) in.readValue(String.class.getClassLoader());
        createDate = (String) in.readValue(String.class.getClassLoader());
        amount = (String) in.readValue(String.class.getClassLoader());
        isPrinted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isCanceled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        // readValue returns an Integer that the cast unboxes. int.class has no class loader, so
        // null is passed, which is enough for this built-in type.
        status = (int) in.readValue(int.class.getClassLoader());
        activityDate = (String) in.readValue(String.class.getClassLoader());
    }

    /**
     * Leaves every reference field null and status at 0 until the setters run.
     */
    public Coupon() {

    }

    public static final Parcelable.Creator<Coupon> CREATOR = new Parcelable.Creator<Coupon>() {
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

}
