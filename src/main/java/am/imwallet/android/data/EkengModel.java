/*
 * Carries one debt lookup result read from JSON by Gson, including customer details, debt figures,
 * a status code with its text, the service id, commission entries and an allowed amount range. It
 * is passed between Android components through a Parcel, where writeToParcel and the protected
 * parcel constructor must treat the fields in the same order. The debt amount is stored as text
 * and turned into a number only when getDebtAmount is called. Nested commission and range models
 * travel inside the same parcel through their own creators.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EkengModel implements Parcelable {

    @SerializedName("Id")
    private String id;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("CustomerLastName")
    private String customerLastName;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("DebtDate")
    private String debtDate;
    @SerializedName("DebtAmount")
    private String debtAmount;
    @SerializedName("DebtAmountRest")
    private String debtAmountRest;
    /**
     * Boxed so that a missing JSON value stays null; see writeToParcel for how null is carried
     * across a parcel.
     */
    @SerializedName("Updated")
    private Boolean updated;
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


    public EkengModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public AmountRangeModel getAmountRange() {
        return amountRange;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerLastName() {
        return customerLastName;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Removes commas before parsing, so "1,250.50" gives 1250.5. A null value raises
     * NullPointerException on replace and text that still isn't a number raises
     * NumberFormatException; both are swallowed and the method returns 0.0, so a result of 0.0
     * does not tell an absent amount from a real zero.
     */
    public double getDebtAmount() {
        double amount = 0.0;
        try {
            amount = Double.parseDouble(debtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
        }
        return amount;
    }

    public String getDebtAmountRest() {
        return debtAmountRest;
    }

    public String getDebtDate() {
        return debtDate;
    }

    public String getId() {
        return id;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Boolean getUpdated() {
        return updated;
    }

    public void setAmountRangeModel(AmountRangeModel amountRangeModel) {
        this.amountRange = amountRangeModel;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerLastName(String customerLastName) {
        this.customerLastName = customerLastName;
    }


    /**
     * Takes text even though the getter returns a number; the text is parsed only on each later
     * getDebtAmount call.
     */
    public void setDebtAmount(String string) {
        debtAmount = string;
    }

    public void setDebtAmountRest(String debtAmountRest) {
        this.debtAmountRest = debtAmountRest;
    }

    public void setDebtDate(String debtDate) {
        this.debtDate = debtDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Every field from id to serviceId is written as a string, so the parcel constructor must read
     * the same number of strings in the same order before the commission list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(customerId);
        dest.writeString(customerLastName);
        dest.writeString(customerName);
        dest.writeString(debtDate);
        dest.writeString(debtAmount);
        dest.writeString(debtAmountRest);
        // String.valueOf turns a null updated into the text "null", and Boolean.valueOf reads that
        // back as false, so null becomes false after a round trip while true stays true.
        dest.writeString(String.valueOf(updated));
        dest.writeString(opCode);
        dest.writeString(opDesc);
        dest.writeString(serviceId);
        // A null commission list is written as a marker that createTypedArrayList turns back into
        // null, so null survives the round trip.
        dest.writeTypedList(commission);
        dest.writeParcelable(amountRange, flags);
    }

    /**
     * Mirrors writeToParcel step for step; any field added there must be added here at the same
     * position.
     */
    protected EkengModel(Parcel in) {
        id = in.readString();
        customerId = in.readString();
        customerLastName = in.readString();
        customerName = in.readString();
        debtDate = in.readString();
        debtAmount = in.readString();
        debtAmountRest = in.readString();
        updated = Boolean.valueOf(in.readString());
        opCode = in.readString();
        opDesc = in.readString();
        serviceId = in.readString();
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        amountRange = in.readParcelable(AmountRangeModel.class.getClassLoader());
    }

    public static final Creator<EkengModel> CREATOR = new Creator<EkengModel>() {
        @Override
        public EkengModel createFromParcel(Parcel in) {
            return new EkengModel(in);
        }

        @Override
        public EkengModel[] newArray(int size) {
            return new EkengModel[size];
        }
    };
}
