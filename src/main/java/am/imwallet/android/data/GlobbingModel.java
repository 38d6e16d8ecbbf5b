/*
 * Carries one account lookup result read from JSON by Gson: customer id and name, balance and
 * parcels as text, a status code with its text, the service id, commission entries and an allowed
 * amount range. It moves between Android components through a Parcel. writeToParcel and the
 * protected parcel constructor must treat the fields in one shared order, with the seven strings
 * first, then the typed commission list, then the nested range. Balance and parcels are returned
 * exactly as received, with no numeric parsing.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GlobbingModel implements Parcelable {

    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("CustomerName")
    private String customerName;
    /**
     * Kept as the text the server sent; callers must parse it themselves if they need a number.
     */
    @SerializedName("Balance")
    private String balance;
    @SerializedName("Parcels")
    private String parcels;
    @SerializedName("OpCode")
    private String opCode;
    @SerializedName("OpDesc")
    private String opDesc;
    @SerializedName("ServiceId")
    private String serviceId;
    @SerializedName("Commission")
    private List<CommissionModel> commission;
    @SerializedName("AmountRange")
    private AmountRangeModel amountRange;


    /**
     * Empty constructor used by Gson and by code that fills the fields through setters.
     */
    public GlobbingModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AmountRangeModel getAmountRange() {
        return amountRange;
    }

    public String getBalance() {
        return balance;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public String getParcels() {
        return parcels;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setAmountRangeModel(AmountRangeModel amountRangeModel) {
        this.amountRange = amountRangeModel;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setParcels(String parcels) {
        this.parcels = parcels;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * The seven strings, the list and the parcelable are written in a fixed order that the parcel
     * constructor reads back by position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(balance);
        dest.writeString(parcels);
        dest.writeString(opCode);
        dest.writeString(opDesc);
        dest.writeString(serviceId);
        // writeTypedList writes a marker for a null list, and createTypedArrayList reads that back
        // as null, so an absent commission list stays null after a round trip.
        dest.writeTypedList(commission);
        // Writes the nested range with its class name, so readParcelable can rebuild it with
        // AmountRangeModel's class loader; a null range is written as null and read back as null.
        dest.writeParcelable(amountRange, flags);
    }

    /**
     * Mirrors writeToParcel step for step; a field added there must be added here at the same
     * position, or later fields pick up the wrong values.
     */
    protected GlobbingModel(Parcel in) {
        customerId = in.readString();
        customerName = in.readString();
        balance = in.readString();
        parcels = in.readString();
        opCode = in.readString();
        opDesc = in.readString();
        serviceId = in.readString();
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        amountRange = in.readParcelable(AmountRangeModel.class.getClassLoader());
    }

    public static final Creator<GlobbingModel> CREATOR = new Creator<GlobbingModel>() {
        @Override
        public GlobbingModel createFromParcel(Parcel in) {
            return new GlobbingModel(in);
        }

        @Override
        public GlobbingModel[] newArray(int size) {
            return new GlobbingModel[size];
        }
    };
}
