/*
 * Carries customer lookup data mapped from JSON by Gson and makes it Parcelable: customer id and
 * name, commission text, an AmountRange, an optional operation code with its description, and a
 * service id. writeToParcel and the Parcel constructor share one field order. A presence byte sits
 * in front of the nullable opCode so that null survives the round trip.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NameAmModel implements Parcelable {

    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("Commission")
    private String commission;
    @SerializedName("AmountRange")
    private AmountRange amountRange;
    /**
     * Boxed Integer, so a missing value stays null rather than 0; parcelling handles this with a
     * flag byte.
     */
    @SerializedName("OpCode")
    private Integer opCode;
    @SerializedName("OpDesc")
    private String opDesc;
    @SerializedName("ServiceId")
    private int serviceId;

    /**
     * Mirrors writeToParcel field for field. This protected constructor, reached through CREATOR,
     * is the only constructor in the class.
     */
    protected NameAmModel(Parcel in) {
        customerId = in.readString();
        customerName = in.readString();
        commission = in.readString();
        // The AmountRange class loader is passed so the nested Parcelable can be instantiated.
        amountRange = in.readParcelable(AmountRange.class.getClassLoader());
        // Flag byte 0 means opCode was null and no int follows; any other value means the next int
        // is the code.
        if (in.readByte() == 0) {
            opCode = null;
        } else {
            opCode = in.readInt();
        }
        opDesc = in.readString();
        serviceId = in.readInt();
    }

    public static final Creator<NameAmModel> CREATOR = new Creator<NameAmModel>() {
        @Override
        public NameAmModel createFromParcel(Parcel in) {
            return new NameAmModel(in);
        }

        @Override
        public NameAmModel[] newArray(int size) {
            return new NameAmModel[size];
        }
    };

    public AmountRange getAmountRange() {
        return amountRange;
    }

    public String getCommission() {
        return commission;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public int getServiceId() {
        return serviceId;
    }

    public void setAmountRange(AmountRange amountRange) {
        this.amountRange = amountRange;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customerId);
        dest.writeString(customerName);
        dest.writeString(commission);
        dest.writeParcelable(amountRange, flags);
        // An int cannot hold null, so a 0/1 marker byte comes before the value. For example,
        // opCode 7 is written as byte 1 then int 7, and null as byte 0 alone.
        if (opCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(opCode);
        }
        dest.writeString(opDesc);
        dest.writeInt(serviceId);
    }
}
