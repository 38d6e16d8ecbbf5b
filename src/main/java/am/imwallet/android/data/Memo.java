/*
 * Gson model of a debt record for a service. Amounts are kept as the strings the JSON carries, and
 * getters parse them into doubles. Equality, hash code and toString all cover the same nineteen
 * fields, so two memos are equal only when every field matches, the raw amount strings included.
 * The parcel constructor reads the fields back in the exact order writeToParcel writes them, and
 * the parameter map travels as a serialized HashMap.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Represents a debt object
 */
public class Memo implements Parcelable {

    @SerializedName("MemoId")
    private int memoId;

    @SerializedName("ServiceId")
    private int serviceId;

    @SerializedName("MemoName")
    private String memoName;

    @SerializedName("CustomerId")
    private String customerId;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("DebtDate")
    private String debtDate;

    /**
     * Kept as text; getDebtAmount turns it into a number and falls back to 0 when it is missing or
     * not numeric.
     */
    @SerializedName("DebtAmount")
    private String debtAmount;

    /**
     * Unlike the other numeric ids this is a long, so it travels through the parcel with writeLong
     * and readLong.
     */
    @SerializedName("BranchId")
    private long branchId;

    @SerializedName("TrafficDebtAmount")
    private String trafficDebtAmount;

    @SerializedName("SubDebtAmount")
    private String subDebtAmount;

    /**
     * Holds free-form extra values. The map crosses the parcel through Java serialization, so
     * every value placed in it must itself be serializable or writing the parcel fails.
     */
    @SerializedName("Parameters")
    private HashMap<String, Object> parameters;

    /**
     * Has no SerializedName, so Gson matches a JSON key spelled exactly paymentAmount.
     */
    private String paymentAmount;

    @SerializedName("ServiceType")
    private String serviceType;

    @SerializedName("Currency")
    private String currency;

    /**
     * This field is package-private, unlike the others, so classes in this package can read the
     * raw string directly; getRate parses it.
     */
    @SerializedName("Rate")
    String rate;

    /**
     * Like paymentAmount, Gson maps this field under its own name, quantity.
     */
    private String quantity;

    @SerializedName("ServiceNameAM")
    private String serviceNameAM;

    @SerializedName("ServiceNameEN")
    private String serviceNameEN;

    @SerializedName("ServiceNameRU")
    private String serviceNameRU;

    public static final Creator<Memo> CREATOR = new Creator<Memo>() {

        @Override
        public Memo createFromParcel(Parcel source) {
            return new Memo(source);
        }

        @Override
        public Memo[] newArray(int size) {
            return new Memo[size];
        }
    };

    public Memo() {
    }

    /**
     * Two memos are equal when all nineteen fields match. Comparing classes rather than using
     * instanceof keeps a subclass instance from being equal to a plain Memo. Amounts are compared
     * as raw strings, so "1,000" and "1000" make different memos even though getDebtAmount returns
     * 1000.0 for both.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (obj == this) {
            return true;
        }
        if (obj.getClass() != getClass()) {
            return false;
        }

        Memo memo = (Memo) obj;
        return new EqualsBuilder()
                .append(memoId, memo.memoId)
                .append(serviceId, memo.serviceId)
                .append(memoName, memo.memoName)
                .append(customerId, memo.customerId)
                .append(customerName, memo.customerName)
                .append(debtDate, memo.debtDate)
                .append(debtAmount, memo.debtAmount)
                .append(branchId, memo.branchId)
                .append(trafficDebtAmount, memo.trafficDebtAmount)
                .append(subDebtAmount, memo.subDebtAmount)
                .append(parameters, memo.parameters)
                .append(paymentAmount, memo.paymentAmount)
                .append(serviceType, memo.serviceType)
                .append(currency, memo.currency)
                .append(rate, memo.rate)
                .append(quantity, memo.quantity)
                .append(serviceNameAM, memo.serviceNameAM)
                .append(serviceNameEN, memo.serviceNameEN)
                .append(serviceNameRU, memo.serviceNameRU)
                .isEquals();
    }

    public long getBranchId() {
        return branchId;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * Every comma is removed before parsing, so "12,500.75" becomes 12500.75. A null field throws
     * NullPointerException inside the try and unparsable text throws NumberFormatException; both
     * give 0. A debt that really is zero therefore looks the same to callers as one that is
     * missing.
     */
    public double getDebtAmount() {
        double amount;
        try {
            amount = Double.parseDouble(debtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        return amount;
    }

    public String getDebtDate() {
        return debtDate;
    }

    public int getMemoId() {
        return memoId;
    }

    public String getMemoName() {
        return memoName;
    }

    public HashMap<String, Object> getParameters() {
        return parameters;
    }

    /**
     * Parses the same way as getDebtAmount: commas are removed, and null or non-numeric text gives
     * 0. For example "3,000" returns 3000.0.
     */
    public double getPaymentAmount() {
        double amount;
        try {
            amount = Double.parseDouble(paymentAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        return amount;
    }

    public String getQuantity() {
        return quantity;
    }

    /**
     * Uses the same comma-stripping parse, so "1,250.5" returns 1250.5 and a missing rate returns
     * 0.
     */
    public double getRate() {
        double amount;
        try {
            amount = Double.parseDouble(rate.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        return amount;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceNameAM() {
        return serviceNameAM;
    }

    public String getServiceNameEN() {
        return serviceNameEN;
    }

    public String getServiceNameRU() {
        return serviceNameRU;
    }

    public String getServiceType() {
        return serviceType;
    }

    /**
     * Uses the same parse as the other amount getters; an absent or non-numeric value returns 0.
     */
    public double getSubDebtAmount() {
        double amount;
        try {
            amount = Double.parseDouble(subDebtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        return amount;
    }

    /**
     * Uses the same parse as the other amount getters; "2,400" returns 2400.0 and null returns 0.
     */
    public double getTrafficDebtAmount() {
        double amount;
        try {
            amount = Double.parseDouble(trafficDebtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            amount = 0;
        }
        return amount;
    }

    /**
     * Built from the same fields as equals, so equal memos always have equal hash codes, as
     * HashMap and HashSet require.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder()
                .append(memoId)
                .append(serviceId)
                .append(memoName)
                .append(customerId)
                .append(customerName)
                .append(debtDate)
                .append(debtAmount)
                .append(branchId)
                .append(trafficDebtAmount)
                .append(subDebtAmount)
                .append(parameters)
                .append(paymentAmount)
                .append(serviceType)
                .append(currency)
                .append(rate)
                .append(quantity)
                .append(serviceNameAM)
                .append(serviceNameEN)
                .append(serviceNameRU)
                .toHashCode();
    }

    public void setBranchId(long branchId) {
        this.branchId = branchId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setDebtAmount(String debtAmount) {
        this.debtAmount = debtAmount;
    }

    public void setDebtDate(String debtDate) {
        this.debtDate = debtDate;
    }

    public void setMemoId(int memoId) {
        this.memoId = memoId;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setParameters(HashMap<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceNameAM(String serviceNameAM) {
        this.serviceNameAM = serviceNameAM;
    }

    public void setServiceNameEN(String serviceNameEN) {
        this.serviceNameEN = serviceNameEN;
    }

    public void setServiceNameRU(String serviceNameRU) {
        this.serviceNameRU = serviceNameRU;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public void setSubDebtAmount(String subDebtAmount) {
        this.subDebtAmount = subDebtAmount;
    }

    public void setTrafficDebtAmount(String trafficDebtAmount) {
        this.trafficDebtAmount = trafficDebtAmount;
    }

    /**
     * Lists every field by name with its stored value; amounts appear as the raw strings, not the
     * parsed numbers.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("memoId", memoId)
                .append("serviceId", serviceId)
                .append("memoName", memoName)
                .append("customerId", customerId)
                .append("customerName", customerName)
                .append("debtDate", debtDate)
                .append("debtAmount", debtAmount)
                .append("branchId", branchId)
                .append("trafficDebtAmount", trafficDebtAmount)
                .append("subDebtAmount", subDebtAmount)
                .append("parameters", parameters)
                .append("paymentAmount", paymentAmount)
                .append("serviceType", serviceType)
                .append("currency", currency)
                .append("rate", rate)
                .append("quantity", quantity)
                .append("serviceNameAM", serviceNameAM)
                .append("serviceNameEN", serviceNameEN)
                .append("serviceNameRU", serviceNameRU)
                .toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the contract with the parcel constructor. A new field needs a
        // matching write and read at the same position in both.
        dest.writeInt(this.memoId);
        dest.writeInt(this.serviceId);
        dest.writeString(this.memoName);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.debtDate);
        dest.writeString(this.debtAmount);
        dest.writeLong(this.branchId);
        dest.writeString(this.trafficDebtAmount);
        dest.writeString(this.subDebtAmount);
        // writeSerializable accepts a null map, and readSerializable then returns null for it.
        dest.writeSerializable(this.parameters);
        dest.writeString(this.paymentAmount);
        dest.writeString(this.serviceType);
        dest.writeString(this.currency);
        dest.writeString(this.rate);
        dest.writeString(this.quantity);
        dest.writeString(this.serviceNameAM);
        dest.writeString(this.serviceNameEN);
        dest.writeString(this.serviceNameRU);
    }

    protected Memo(Parcel in) {
        this.memoId = in.readInt();
        this.serviceId = in.readInt();
        this.memoName = in.readString();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.debtDate = in.readString();
        this.debtAmount = in.readString();
        this.branchId = in.readLong();
        this.trafficDebtAmount = in.readString();
        this.subDebtAmount = in.readString();
        // The stream only records a Serializable object, so this cast depends on writeToParcel
        // having written a HashMap at this position.
        this.parameters = (HashMap<String, Object>) in.readSerializable();
        this.paymentAmount = in.readString();
        this.serviceType = in.readString();
        this.currency = in.readString();
        this.rate = in.readString();
        this.quantity = in.readString();
        this.serviceNameAM = in.readString();
        this.serviceNameEN = in.readString();
        this.serviceNameRU = in.readString();
    }
}
