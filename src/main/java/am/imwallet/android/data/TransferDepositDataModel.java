/*
 * Carries one response record: commission entries, an amount range, account, credit and currency
 * identifiers, a birthday, first, last and patronymic names in EN, RU and AM variants, an error
 * text, and an operation code and description. Gson fills the fields from the capitalized JSON
 * keys in @SerializedName. The object can also be passed between Android components as a
 * Parcelable: writeToParcel flattens every field in one fixed order, the Parcel constructor reads
 * them back in that same order, and CREATOR connects that constructor to the platform. The last
 * four fields have getters but no setters, so only deserialization or unparcelling can fill them.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TransferDepositDataModel implements Parcelable {
    /**
     * Starts as an empty list, so a new object, or one Gson builds from JSON that has no
     * Commission key, returns a non-null list. setCommission(null) or an explicit JSON null can
     * still leave it null.
     */
    @Expose
    @SerializedName("Commission")
    private List<CommissionModel> commission = new ArrayList<>();

    @Expose
    @SerializedName("BirthDay")
    private String birthDay;

    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;

    @Expose
    @SerializedName("CurrencyCode")
    private String currencyCode;

    @Expose
    @SerializedName("CreditId")
    private String creditId;

    @Expose
    @SerializedName("ErrorText")
    private String errorText;

    @Expose
    @SerializedName("FirstNameEN")
    private String firstNameEN;

    @Expose
    @SerializedName("FirstNameRU")
    private String firstNameRU;

    @Expose
    @SerializedName("FirstNameAM")
    private String firstNameAM;

    @Expose
    @SerializedName("LastNameEN")
    private String lastNameEN;

    @Expose
    @SerializedName("LastNameRU")
    private String lastNameRU;

    @Expose
    @SerializedName("LastNameAM")
    private String lastNameAM;

    @Expose
    @SerializedName("PatrNameEN")
    private String patrNameEN;

    @Expose
    @SerializedName("PatrNameRU")
    private String patrNameRU;

    @Expose
    @SerializedName("PatrNameAM")
    private String patrNameAM;

    @Expose
    @SerializedName("AmountRange")
    private AmountRange amountRange;

    @Expose
    @SerializedName("OpCode")
    private Integer opCode;

    @Expose
    @SerializedName("OpDesc")
    private String opDesc;

    @Expose
    @SerializedName("ServiceId")
    private Integer serviceId;

    @SerializedName("ContractNumber")
    private String contractNumber;

    @SerializedName("ReplenishmentEndDate")
    private String replenishmentEndDate;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Rate")
    private String rate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public AmountRange getAmountRange() {
        return amountRange;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCreditId() {
        return creditId;
    }

    public String getCurrency() {
        return currency;
    }

    /**
     * Unlike the other getters, this maps a missing code to an empty string, so callers can
     * compare or concatenate without a null check. The field itself still holds null, and that
     * null is what gets parcelled.
     */
    public String getCurrencyCode() {
        return currencyCode == null ? "" : currencyCode;
    }

    public String getErrorText() {
        return errorText;
    }

    public String getFirstNameAM() {
        return firstNameAM;
    }

    public String getFirstNameEN() {
        return firstNameEN;
    }

    public String getFirstNameRU() {
        return firstNameRU;
    }

    public String getLastNameAM() {
        return lastNameAM;
    }

    public String getLastNameEN() {
        return lastNameEN;
    }

    public String getLastNameRU() {
        return lastNameRU;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public String getOpDesc() {
        return opDesc;
    }

    public String getPatrNameAM() {
        return patrNameAM;
    }

    public String getPatrNameEN() {
        return patrNameEN;
    }

    public String getPatrNameRU() {
        return patrNameRU;
    }

    public String getRate() {
        return rate;
    }

    public String getReplenishmentEndDate() {
        return replenishmentEndDate;
    }

    public Integer getServiceId() {
        return serviceId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountRange(AmountRange amountRange) {
        this.amountRange = amountRange;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
    }

    public void setCreditId(String creditId) {
        this.creditId = creditId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setErrorText(String errorText) {
        this.errorText = errorText;
    }

    public void setFirstNameAM(String firstNameAM) {
        this.firstNameAM = firstNameAM;
    }

    public void setFirstNameEN(String firstNameEN) {
        this.firstNameEN = firstNameEN;
    }

    public void setFirstNameRU(String firstNameRU) {
        this.firstNameRU = firstNameRU;
    }

    public void setLastNameAM(String lastNameAM) {
        this.lastNameAM = lastNameAM;
    }

    public void setLastNameEN(String lastNameEN) {
        this.lastNameEN = lastNameEN;
    }

    public void setLastNameRU(String lastNameRU) {
        this.lastNameRU = lastNameRU;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

    public void setOpDesc(String opDesc) {
        this.opDesc = opDesc;
    }

    public void setPatrNameAM(String patrNameAM) {
        this.patrNameAM = patrNameAM;
    }

    public void setPatrNameEN(String patrNameEN) {
        this.patrNameEN = patrNameEN;
    }

    public void setPatrNameRU(String patrNameRU) {
        this.patrNameRU = patrNameRU;
    }

    public void setServiceId(Integer serviceId) {
        this.serviceId = serviceId;
    }

    /**
     * Gson can use this no-arg constructor, which keeps the field initializers, so commission is
     * an empty list rather than null.
     */
    public TransferDepositDataModel() {
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly.
        // Adding, removing or moving a field on only one side shifts every later read onto the
        // wrong bytes.
        dest.writeString(this.birthDay);
        dest.writeString(this.accountNumber);
        dest.writeString(this.currencyCode);
        dest.writeString(this.creditId);
        dest.writeString(this.errorText);
        dest.writeString(this.firstNameEN);
        dest.writeString(this.firstNameRU);
        dest.writeString(this.firstNameAM);
        dest.writeString(this.lastNameEN);
        dest.writeString(this.lastNameRU);
        dest.writeString(this.lastNameAM);
        dest.writeString(this.patrNameEN);
        dest.writeString(this.patrNameRU);
        dest.writeString(this.patrNameAM);
        // Each CommissionModel is written through its own writeToParcel. A null list is written as
        // a length of -1 and comes back as null rather than as an empty list.
        dest.writeTypedList(this.commission);
        dest.writeParcelable(this.amountRange, flags);
        // A nullable Integer is written as a presence byte, followed by the int only when one
        // exists. For example, opCode 7 becomes byte 1 then int 7, while null becomes a single
        // byte 0 with no int after it.
        if (this.opCode == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.opCode);
        }
        dest.writeString(this.opDesc);
        // serviceId uses the same presence-byte scheme and sits between opDesc and contractNumber
        // in the stream.
        if (this.serviceId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.serviceId);
        }
        dest.writeString(this.contractNumber);
        dest.writeString(this.replenishmentEndDate);
        dest.writeString(this.currency);
        dest.writeString(this.rate);
    }

    /**
     * Rebuilds the object by reading values in exactly the sequence writeToParcel wrote them. It
     * is reached only through CREATOR.
     */
    protected TransferDepositDataModel(Parcel in) {
        this.birthDay = in.readString();
        this.accountNumber = in.readString();
        this.currencyCode = in.readString();
        this.creditId = in.readString();
        this.errorText = in.readString();
        this.firstNameEN = in.readString();
        this.firstNameRU = in.readString();
        this.firstNameAM = in.readString();
        this.lastNameEN = in.readString();
        this.lastNameRU = in.readString();
        this.lastNameAM = in.readString();
        this.patrNameEN = in.readString();
        this.patrNameRU = in.readString();
        this.patrNameAM = in.readString();
        this.commission = in.createTypedArrayList(CommissionModel.CREATOR);
        // The AmountRange class loader is passed so the platform can resolve the nested
        // Parcelable's creator. A null amountRange written earlier reads back as null.
        this.amountRange = in.readParcelable(AmountRange.class.getClassLoader());
        // A 0 marker means no int was written, so no readInt happens and opCode stays null.
        // Reading an int here anyway would misalign opDesc and every later field.
        if (in.readByte() == 0) {
            this.opCode = null;
        } else {
            this.opCode = in.readInt();
        }
        this.opDesc = in.readString();
        if (in.readByte() == 0) {
            this.serviceId = null;
        } else {
            this.serviceId = in.readInt();
        }
        this.contractNumber = in.readString();
        this.replenishmentEndDate = in.readString();
        this.currency = in.readString();
        this.rate = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to unmarshal the type. newArray supplies typed
     * arrays with null slots for bulk reads.
     */
    public static final Creator<TransferDepositDataModel> CREATOR = new Creator<TransferDepositDataModel>() {
        @Override
        public TransferDepositDataModel createFromParcel(Parcel source) {
            return new TransferDepositDataModel(source);
        }

        @Override
        public TransferDepositDataModel[] newArray(int size) {
            return new TransferDepositDataModel[size];
        }
    };
}
