/*
 * Holds one commission and receive-amount record that Gson fills from JSON keys through
 * @SerializedName, and that Android passes between components as a Parcelable. Amounts, rates and
 * range bounds stay as the strings received, and the two integer fields are boxed so that an
 * absent key stays null instead of 0. The Parcel constructor must read the fields in exactly the
 * order writeToParcel writes them, because a Parcel keeps values by position, not by name.
 */
package am.imwallet.android.forabank;

import am.imwallet.android.data.AmountRange;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ForabankItem implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel; createFromParcel passes it to the
     * protected constructor, and newArray sizes arrays for typed array reads.
     */
    public static final Creator<ForabankItem> CREATOR = new Creator<ForabankItem>() {
        @Override
        public ForabankItem createFromParcel(Parcel in) {
            return new ForabankItem(in);
        }

        @Override
        public ForabankItem[] newArray(int size) {
            return new ForabankItem[size];
        }
    };

    private static final long serialVersionUID = 2764758734527580791L;
    @SerializedName("RequestId")
    @Expose
    private String requestId;

    @SerializedName("CommissionValueAMD")
    @Expose
    private String commissionValueAMD;

    @SerializedName("CommissionValueRUR")
    @Expose
    private String commissionValueRUR;

    @SerializedName("ReceiveAmount")
    @Expose
    private String receiveAmount;

    @SerializedName("ReceiveCurrency")
    @Expose
    private String receiveCurrency;

    @SerializedName("CommissionRate")
    @Expose
    private String commissionRate;

    @SerializedName("RangeFrom")
    @Expose
    private String rangeFrom;

    @SerializedName("RangeTo")
    @Expose
    private String rangeTo;

    /**
     * Parcel.writeValue accepts only types it knows, such as Parcelable or Serializable, so
     * AmountRange must be one of them or writing this object throws at runtime.
     */
    @SerializedName("AmountRange")
    @Expose
    private AmountRange amountRange;

    @SerializedName("OpCode")
    @Expose
    private Integer opCode;

    @SerializedName("OpDesc")
    @Expose
    private String opDesc;

    @SerializedName("ServiceId")
    @Expose
    private Integer serviceId;

    /**
     * Each readValue returns whatever writeToParcel wrote at the same position, including null. If
     * one field is added, removed or moved on only one side, every later field is read into the
     * wrong slot or fails its cast.
     */
    protected ForabankItem(Parcel in) {
        requestId = (String) in.readValue(String.class.getClassLoader());
        commissionValueAMD = (String) in.readValue(String.class.getClassLoader());
        commissionValueRUR = (String) in.readValue(String.class.getClassLoader());
        receiveAmount = (String) in.readValue(String.class.getClassLoader());
        receiveCurrency = (String) in.readValue(String.class.getClassLoader());
        commissionRate = (String) in.readValue(String.class.getClassLoader());
        rangeFrom = (String) in.readValue(String.class.getClassLoader());
        rangeTo = (String) in.readValue(String.class.getClassLoader());
        // The AmountRange class loader is passed so that readValue can create the nested object; a
        // String loader would not reliably find an app class.
        amountRange = (AmountRange) in.readValue(AmountRange.class.getClassLoader());
        opCode = (Integer) in.readValue(Integer.class.getClassLoader());
        opDesc = (String) in.readValue(String.class.getClassLoader());
        serviceId = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Gson and callers use this no-argument constructor; every field stays null until a setter or
     * Gson assigns it.
     */
    public ForabankItem() {
    }

    @Override
    public int describeContents() {
        // 0 means the written contents hold no file descriptors.
        return 0;
    }

    public AmountRange getAmountRange() {
        return amountRange;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public String getCommissionValueAMD() {
        return commissionValueAMD;
    }

    public String getCommissionValueRUR() {
        return commissionValueRUR;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public String getRangeFrom() {
        return rangeFrom;
    }

    public String getRangeTo() {
        return rangeTo;
    }

    public String getReceiveAmount() {
        return receiveAmount;
    }

    public String getReceiveCurrency() {
        return receiveCurrency;
    }

    public String getRequestId() {
        return requestId;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setAmountRange(AmountRange amountRange) {
        this.amountRange = amountRange;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setCommissionValueAMD(String commissionValueAMD) {
        this.commissionValueAMD = commissionValueAMD;
    }

    public void setCommissionValueRUR(String commissionValueRUR) {
        this.commissionValueRUR = commissionValueRUR;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setRangeFrom(String rangeFrom) {
        this.rangeFrom = rangeFrom;
    }

    public void setRangeTo(String rangeTo) {
        this.rangeTo = rangeTo;
    }

    public void setReceiveAmount(String receiveAmount) {
        this.receiveAmount = receiveAmount;
    }

    public void setReceiveCurrency(String receiveCurrency) {
        this.receiveCurrency = receiveCurrency;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue writes a type tag before each value, so nulls and boxed Integers survive the
        // round trip; this order is the contract that the Parcel constructor reads against.
        dest.writeValue(requestId);
        dest.writeValue(commissionValueAMD);
        dest.writeValue(commissionValueRUR);
        dest.writeValue(receiveAmount);
        dest.writeValue(receiveCurrency);
        dest.writeValue(commissionRate);
        dest.writeValue(rangeFrom);
        dest.writeValue(rangeTo);
        dest.writeValue(amountRange);
        dest.writeValue(opCode);
        dest.writeValue(opDesc);
        dest.writeValue(serviceId);
    }
}
