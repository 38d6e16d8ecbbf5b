/*
 * Carries one record parsed by Gson through the SerializedName keys, with several text fields plus
 * a list of CommissionModel and one AmountRangeModel, and can be handed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must stay in lockstep: same fields,
 * same order, and the matching read method for each write.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListAmModel implements Parcelable{

    @SerializedName("CustomerId")
    private String customerId;

    /**
     * Balance is kept as text exactly as parsed, so any arithmetic on it needs a parse by the
     * caller.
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

    public ListAmModel() {}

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

    /**
     * Gson sets the field directly by reflection, so this setter, named after the type and not the
     * field, is only reached from calling code.
     */
    public void setAmountRangeModel(AmountRangeModel amountRange) {
        this.amountRange = amountRange;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.customerId);
        dest.writeString(this.balance);
        dest.writeString(this.parcels);
        dest.writeString(this.opCode);
        dest.writeString(this.opDesc);
        dest.writeString(this.serviceId);
        // writeTypedList writes a length of -1 for a null list, which createTypedArrayList turns
        // back into null, so a missing Commission array stays null after a round trip.
        dest.writeTypedList(this.commission);
        // writeParcelable stores the class name before the object; the constructor's
        // readParcelable needs a class loader that can find AmountRangeModel to rebuild it, and a
        // null range round-trips as null.
        dest.writeParcelable(this.amountRange, flags);
    }

    protected ListAmModel(Parcel in) {
        this.customerId = in.readString();
        this.balance = in.readString();
        this.parcels = in.readString();
        this.opCode = in.readString();
        this.opDesc = in.readString();
        this.serviceId = in.readString();
        this.commission = in.createTypedArrayList(CommissionModel.CREATOR);
        this.amountRange = in.readParcelable(AmountRangeModel.class.getClassLoader());
    }

    public static final Parcelable.Creator<ListAmModel> CREATOR = new Parcelable.Creator<ListAmModel>() {
        @Override
        public ListAmModel createFromParcel(Parcel source) {
            return new ListAmModel(source);
        }

        @Override
        public ListAmModel[] newArray(int size) {
            return new ListAmModel[size];
        }
    };
}
