/*
 * Holds one utility account's billing record as it arrives in JSON and lets it be passed between
 * Android components. Gson fills the private String and int fields through the @SerializedName
 * keys. Most amounts stay as raw text and become doubles only when a numeric getter is called;
 * those getters drop commas and fall back to 0 for missing or unparseable text. writeToParcel and
 * the Parcel constructor move every field in one fixed order, so the two must always be changed
 * together.
 */
package am.imwallet.android.data;

import am.idram.library.service_new.data.AgreementModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UtilityDebt implements Parcelable {

    /**
     * Android rebuilds instances from a Parcel through this static CREATOR. createFromParcel
     * delegates to the protected Parcel constructor, and newArray only allocates an array of nulls
     * for batch reads.
     */
    public static final Creator<UtilityDebt> CREATOR = new Creator<UtilityDebt>() {
        @Override
        public UtilityDebt createFromParcel(Parcel in) {
            return new UtilityDebt(in);
        }

        @Override
        public UtilityDebt[] newArray(int size) {
            return new UtilityDebt[size];
        }
    };

    @SerializedName("Id")
    private String id;
    /**
     * Gson reads ServiceId and BranchId directly as int values; a missing key leaves the field at
     * 0.
     */
    @SerializedName("ServiceId")
    private int serviceId;
    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("CustomerName")
    private String customerName;
    @SerializedName("Address")
    private String address;
    @SerializedName("CounterUnit")
    private String counterUnit;
    @SerializedName("BranchId")
    private int branchId;
    @SerializedName("CostUnit")
    private String costUnit;
    /**
     * CostAmount and the money, date and counter fields that follow are held as the received text.
     * Only the getters that return double interpret them, and they do so on every call rather than
     * once.
     */
    @SerializedName("CostAmount")
    private String costAmount;
    @SerializedName("SubCostAmount")
    private String subCostAmount;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("DebtDate")
    private String debtDate;
    @SerializedName("DebtAmount")
    private String debtAmount;
    @SerializedName("DebtAmountRest")
    private String debtAmountRest;
    @SerializedName("SubDebtAmount")
    private String subDebtAmount;
    @SerializedName("SubDebtAmountRest")
    private String subDebtAmountRest;
    @SerializedName("PaidByIdram")
    private String paidByIdram;
    @SerializedName("SubPaidByIdram")
    private String subPaidByIdram;
    @SerializedName("PrevDate")
    private String prevDate;
    @SerializedName("PrevDebtAmount")
    private String prevDebtAmount;
    @SerializedName("PrevPaidAmount")
    private String prevPaidAmount;
    @SerializedName("SubPrevDebtAmount")
    private String subPrevDebtAmount;
    @SerializedName("SubPrevPaidAmount")
    private String subPrevPaidAmount;
    @SerializedName("IdramPaid")
    private String idramPaid;
    @SerializedName("IdramPayDate")
    private String idramPayDate;
    @SerializedName("PrevDebtDate")
    private String prevDebtDate;
    @SerializedName("PrevPaidDate")
    private String prevPaidDate;
    @SerializedName("CurrentPaymentDate")
    private String currentPaymentDate;
    /**
     * Unlike its neighbours, this JSON key begins in lowercase. Gson matches keys
     * case-sensitively, so only "currentPaymentDebt" fills this field.
     */
    @SerializedName("currentPaymentDebt")
    private String currentPaymentDebt;
    @SerializedName("CurrentPaymentTraffic")
    private String currentPaymentTraffic;
    @SerializedName("CurrentPaymentNightTraffic")
    private String currentPaymentNightTraffic;
    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;
    @SerializedName("LastPaymentDebt")
    private String lastPaymentDebt;
    @SerializedName("LastPaymentPaid")
    private String lastPaymentPaid;
    @SerializedName("TV")
    private String tv;
    @SerializedName("Inet")
    private String internet;
    @SerializedName("CurrentPaymentPaid")
    private String currentPaymentPaid;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Rate")
    private String rate;

    @SerializedName("SubsidyMoney")
    private String subsidyMoney;
    /**
     * Filled from the JSON array under the lowercase key agreements, and null if that key is
     * absent; after a Parcel round trip it is always a list.
     */
    @SerializedName("agreements")
    private List<AgreementModel> agreements;

    @SerializedName("AmountRange")
    private AmountRange amountRange;

    /**
     * Gson can build instances through this no-arg constructor. Every field then stays null or 0
     * until JSON or a setter fills it, and the numeric getters report 0 for those nulls.
     */
    public UtilityDebt() {
    }

    public String getAddress() {
        return address;
    }

    /**
     * Returns the stored list reference itself, so changes the caller makes to it show up in this
     * object.
     */
    public List<AgreementModel> getAgreements() {
        return agreements;
    }

    public AmountRange getAmountRange() {
        return amountRange;
    }

    public int getBranchId() {
        return branchId;
    }

    /**
     * Strips every comma before parsing, so "1,250.50" gives 1250.5. A null field throws
     * NullPointerException at replace, and text like "abc" throws NumberFormatException; both are
     * caught and reported as 0, which callers cannot tell from a real zero.
     */
    public double getCostAmount() {
        try {
            return Double.parseDouble(costAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getCostUnit() {
        return costUnit;
    }

    public String getCounterUnit() {
        return counterUnit;
    }

    public String getCurrency() {
        return currency;
    }

    public String getCurrentPaymentDate() {
        return currentPaymentDate;
    }

    /**
     * Parsed the same way as getCostAmount: "12,000" gives 12000.0, and a missing value gives 0.
     */
    public double getCurrentPaymentDebt() {
        try {
            return Double.parseDouble(currentPaymentDebt.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getCurrentPaymentNightTraffic() {
        return currentPaymentNightTraffic;
    }

    /**
     * Like the other double getters, this re-parses on every call, so a later
     * setCurrentPaymentPaid is reflected at once.
     */
    public double getCurrentPaymentPaid() {
        try {
            return Double.parseDouble(currentPaymentPaid.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getCurrentPaymentTraffic() {
        return currentPaymentTraffic;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    /**
     * getDebtAmount and getDebtAmountRest read separate fields and both fall back to 0, so 0 here
     * may mean a missing field rather than no debt.
     */
    public double getDebtAmount() {
        try {
            return Double.parseDouble(debtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getDebtAmountRest() {
        try {
            return Double.parseDouble(debtAmountRest.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Returns the raw DebtAmountRest text, still null when absent and with commas intact, for
     * callers that must tell a missing value from 0 or show it as sent.
     */
    public String getDebtAmountRestString(){
        return debtAmountRest;
    }

    public String getDebtDate() {
        return debtDate;
    }

    public String getId() {
        return id;
    }

    public double getIdramPaid() {
        try {
            return Double.parseDouble(idramPaid.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getIdramPayDate() {
        return idramPayDate;
    }

    /**
     * Parses the text under the Inet key; "3,500" gives 3500.0.
     */
    public double getInternet() {
        try {
            return Double.parseDouble(internet.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    /**
     * LastPaymentDebt and LastPaymentPaid are parsed independently, so a missing debt reads as 0
     * even when a paid value exists.
     */
    public double getLastPaymentDebt() {
        try {
            return Double.parseDouble(lastPaymentDebt.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getLastPaymentPaid() {
        try {
            return Double.parseDouble(lastPaymentPaid.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * paidByIdram and subPaidByIdram are separate fields with the same parse; the sub getters read
     * their own keys and never derive from the main ones.
     */
    public double getPaidByIdram() {
        try {
            return Double.parseDouble(paidByIdram.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getPhone() {
        return phone;
    }

    public String getPrevDate() {
        return prevDate;
    }

    /**
     * Parses PrevDebtAmount after removing commas, so "1,000" and "1000" both give 1000.0.
     */
    public double getPrevDebtAmount() {
        try {
            return Double.parseDouble(prevDebtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getPrevDebtDate() {
        return prevDebtDate;
    }

    public double getPrevPaidAmount() {
        try {
            return Double.parseDouble(prevPaidAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public String getPrevPaidDate() {
        return prevPaidDate;
    }

    /**
     * Rate goes through the same comma removal, so commas are treated only as grouping separators:
     * "1,5" becomes 15.0.
     */
    public double getRate() {
        try {
            return Double.parseDouble(rate.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Returns 0 when the ServiceId key was absent, since the int field keeps its default.
     */
    public int getServiceId() {
        return serviceId;
    }

    public double getSubCostAmount() {
        try {
            return Double.parseDouble(subCostAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getSubDebtAmount() {
        try {
            return Double.parseDouble(subDebtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getSubDebtAmountRest() {
        try {
            return Double.parseDouble(subDebtAmountRest.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Raw counterpart of getSubDebtAmountRest, returned without parsing so that null and the
     * original formatting are kept.
     */
    public String getSubDebtAmountRestString(){
        return subDebtAmountRest;
    }

    public double getSubPaidByIdram() {
        try {
            return Double.parseDouble(subPaidByIdram.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getSubPrevDebtAmount() {
        try {
            return Double.parseDouble(subPrevDebtAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public double getSubPrevPaidAmount() {
        try {
            return Double.parseDouble(subPrevPaidAmount.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * SubsidyMoney follows the same parse, so a null subsidy reads as 0.
     */
    public double getSubsidyMoney() {
        try {
            return Double.parseDouble(subsidyMoney.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * The field tv maps to the uppercase TV key and is parsed like the other amounts.
     */
    public double getTv() {
        try {
            return Double.parseDouble(tv.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setAgreements(List<AgreementModel> agreements) {
        this.agreements = agreements;
    }

    public void setAmountRange(AmountRange amountRange) {
        this.amountRange = amountRange;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    /**
     * Setters store text as given without checking it. A value that fails to parse shows up only
     * later, as 0 from the matching getter; for example, setCostAmount("n/a") makes getCostAmount
     * return 0.
     */
    public void setCostAmount(String costAmount) {
        this.costAmount = costAmount;
    }

    public void setCostUnit(String costUnit) {
        this.costUnit = costUnit;
    }

    public void setCounterUnit(String counterUnit) {
        this.counterUnit = counterUnit;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCurrentPaymentDate(String currentPaymentDate) {
        this.currentPaymentDate = currentPaymentDate;
    }

    public void setCurrentPaymentDebt(String currentPaymentDebt) {
        this.currentPaymentDebt = currentPaymentDebt;
    }

    public void setCurrentPaymentNightTraffic(String currentPaymentNightTraffic) {
        this.currentPaymentNightTraffic = currentPaymentNightTraffic;
    }

    public void setCurrentPaymentPaid(String currentPaymentPaid) {
        this.currentPaymentPaid = currentPaymentPaid;
    }

    public void setCurrentPaymentTraffic(String currentPaymentTraffic) {
        this.currentPaymentTraffic = currentPaymentTraffic;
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

    public void setDebtAmountRest(String debtAmountRest) {
        this.debtAmountRest = debtAmountRest;
    }

    public void setDebtDate(String debtDate) {
        this.debtDate = debtDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdramPaid(String idramPaid) {
        this.idramPaid = idramPaid;
    }

    public void setIdramPayDate(String idramPayDate) {
        this.idramPayDate = idramPayDate;
    }

    public void setInternet(String internet) {
        this.internet = internet;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public void setLastPaymentDebt(String lastPaymentDebt) {
        this.lastPaymentDebt = lastPaymentDebt;
    }

    public void setLastPaymentPaid(String lastPaymentPaid) {
        this.lastPaymentPaid = lastPaymentPaid;
    }

    public void setPaidByIdram(String paidByIdram) {
        this.paidByIdram = paidByIdram;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public void setPrevDebtAmount(String prevDebtAmount) {
        this.prevDebtAmount = prevDebtAmount;
    }

    public void setPrevDebtDate(String prevDebtDate) {
        this.prevDebtDate = prevDebtDate;
    }

    public void setPrevPaidAmount(String prevPaidAmount) {
        this.prevPaidAmount = prevPaidAmount;
    }

    public void setPrevPaidDate(String prevPaidDate) {
        this.prevPaidDate = prevPaidDate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubCostAmount(String subCostAmount) {
        this.subCostAmount = subCostAmount;
    }

    public void setSubDebtAmount(String subDebtAmount) {
        this.subDebtAmount = subDebtAmount;
    }

    public void setSubDebtAmountRest(String subDebtAmountRest) {
        this.subDebtAmountRest = subDebtAmountRest;
    }

    public void setSubPaidByIdram(String subPaidByIdram) {
        this.subPaidByIdram = subPaidByIdram;
    }

    public void setSubPrevDebtAmount(String subPrevDebtAmount) {
        this.subPrevDebtAmount = subPrevDebtAmount;
    }

    public void setSubPrevPaidAmount(String subPrevPaidAmount) {
        this.subPrevPaidAmount = subPrevPaidAmount;
    }

    public void setSubsidyMoney(String subsidyMoney) {
        this.subsidyMoney = subsidyMoney;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }

    /**
     * 0 means the parceled data carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and the Parcel constructor reads the same fields in
        // exactly this sequence. Inserting, removing or swapping a write without mirroring it
        // there shifts every later value into the wrong field.
        dest.writeString(this.id);
        dest.writeInt(this.serviceId);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.address);
        dest.writeString(this.counterUnit);
        dest.writeInt(this.branchId);
        dest.writeString(this.costUnit);
        dest.writeString(this.costAmount);
        dest.writeString(this.subCostAmount);
        dest.writeString(this.phone);
        dest.writeString(this.debtDate);
        dest.writeString(this.debtAmount);
        dest.writeString(this.debtAmountRest);
        dest.writeString(this.subDebtAmount);
        dest.writeString(this.subDebtAmountRest);
        dest.writeString(this.paidByIdram);
        dest.writeString(this.subPaidByIdram);
        dest.writeString(this.prevDate);
        dest.writeString(this.prevDebtAmount);
        dest.writeString(this.prevPaidAmount);
        dest.writeString(this.subPrevDebtAmount);
        dest.writeString(this.subPrevPaidAmount);
        dest.writeString(this.idramPaid);
        dest.writeString(this.idramPayDate);
        dest.writeString(this.prevDebtDate);
        dest.writeString(this.prevPaidDate);
        dest.writeString(this.currentPaymentDate);
        dest.writeString(this.currentPaymentDebt);
        dest.writeString(this.currentPaymentTraffic);
        dest.writeString(this.currentPaymentNightTraffic);
        dest.writeString(this.lastPaymentDate);
        dest.writeString(this.lastPaymentDebt);
        dest.writeString(this.lastPaymentPaid);
        dest.writeString(this.tv);
        dest.writeString(this.internet);
        dest.writeString(this.currentPaymentPaid);
        dest.writeString(this.currency);
        dest.writeString(this.rate);
        dest.writeString(this.subsidyMoney);
        // writeTypedList writes the list length and then each AgreementModel through its own
        // writeToParcel. It comes after all the strings here because the constructor expects it in
        // that position.
        dest.writeTypedList(this.agreements);
        // writeValue tags the value with its type so that readValue can rebuild it, and it also
        // accepts null, so a missing AmountRange comes back as null.
        dest.writeValue(this.amountRange);
    }

    /**
     * Restores the fields in the order writeToParcel wrote them; this constructor is reached
     * through CREATOR.
     */
    protected UtilityDebt(Parcel in) {
        this.id = in.readString();
        this.serviceId = in.readInt();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.address = in.readString();
        this.counterUnit = in.readString();
        this.branchId = in.readInt();
        this.costUnit = in.readString();
        this.costAmount = in.readString();
        this.subCostAmount = in.readString();
        this.phone = in.readString();
        this.debtDate = in.readString();
        this.debtAmount = in.readString();
        this.debtAmountRest = in.readString();
        this.subDebtAmount = in.readString();
        this.subDebtAmountRest = in.readString();
        this.paidByIdram = in.readString();
        this.subPaidByIdram = in.readString();
        this.prevDate = in.readString();
        this.prevDebtAmount = in.readString();
        this.prevPaidAmount = in.readString();
        this.subPrevDebtAmount = in.readString();
        this.subPrevPaidAmount = in.readString();
        this.idramPaid = in.readString();
        this.idramPayDate = in.readString();
        this.prevDebtDate = in.readString();
        this.prevPaidDate = in.readString();
        this.currentPaymentDate = in.readString();
        this.currentPaymentDebt = in.readString();
        this.currentPaymentTraffic = in.readString();
        this.currentPaymentNightTraffic = in.readString();
        this.lastPaymentDate = in.readString();
        this.lastPaymentDebt = in.readString();
        this.lastPaymentPaid = in.readString();
        this.tv = in.readString();
        this.internet = in.readString();
        this.currentPaymentPaid = in.readString();
        this.currency = in.readString();
        this.rate = in.readString();
        this.subsidyMoney = in.readString();
        // The list is created before readTypedList fills it, so after unparceling, agreements is
        // never null.
        this.agreements = new ArrayList<AgreementModel>();
        in.readTypedList(this.agreements, AgreementModel.CREATOR);
        // The class loader of AmountRange is passed so that readValue can locate that class when
        // it instantiates the stored object.
        this.amountRange = (AmountRange) in.readValue(AmountRange.class.getClassLoader());
    }
}
