/*
 * Models the details of one online loan as returned in JSON and mapped by Gson. It covers
 * identification, customer data, debt and next-payment amounts, overdue and near-term breakdowns,
 * commissions, an amount range, rollover options, repayment types, messages and dynamic data. Most
 * amounts stay strings; a few getters turn them into doubles, either returning 0 on bad input or
 * letting the parse error propagate. The class is Parcelable: its Parcel constructor reads every
 * field in the exact order writeToParcel writes it, which differs from the declaration order.
 * MyLoan holds a list of these, so parcelling a MyLoan runs this code for each item.
 */
package am.imwallet.android.data;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;
import am.idram.library.service_new.data.LoanDynamicData;
import am.imwallet.android.data.loanRepayment.InfoMessage;
import am.imwallet.android.data.loanRepayment.RepayType;
import am.imwallet.android.data.loanRepayment.SuccessMessage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OnlineLoanDetailsModel implements Parcelable {

    @SerializedName("MemoId")
    private String memoId;
    @SerializedName("AgrUrl")
    private String agrUrl;
    @SerializedName("ServiceId")
    private int serviceId;

    @SerializedName("AgreementCode")
    private String agreementCode;
    @SerializedName("AccountNumber")
    private String accountNumber;
    @SerializedName("Passport")
    private String passport;
    @SerializedName("CustomerName")
    private String customerName;

    /**
     * Amounts and dates here are kept as raw JSON strings; only nextPayment and the three overdue
     * values have numeric getters.
     */
    @SerializedName("penaltyAmount")
    private String penaltyAmount;
    @SerializedName("capitalAmount")
    private String capitalAmount;

    @SerializedName("nextPaymentDate")
    private String nextPaymentDate; // Next payment date
    /**
     * Raw text of the next payment amount, possibly with comma separators, which getNextPayment
     * parses; nextPaymentStr comes from a separate JSON key.
     */
    @SerializedName("nextPayment")
    private String nextPayment;

    @SerializedName("DebtAmount")
    private String debtAmount;

    @SerializedName("CustomerId")
    private String customerId;
    @SerializedName("DebtDate")
    private String debtDate;
    /**
     * When the key is absent from the JSON, this boolean keeps its default of false.
     */
    @SerializedName("isInBox")
    private boolean isInBox;
    /**
     * CommissionModel objects, parcelled as a typed list and rebuilt with CommissionModel.CREATOR.
     */
    @SerializedName("Commission")
    private List<CommissionModel> commission;
    @SerializedName("AmountRange")
    private AmountRangeModel amountRange;
    /**
     * Primitive int, so an absent value reads as 0 rather than null.
     */
    @SerializedName("DayLeft")
    private int dayLeft;

    /**
     * Accessor placed among the fields; creditCode is declared further down and is the last value
     * in the parcel.
     */
    public String getCreditCode() {
        return creditCode;
    }

    /**
     * A single flag from the RepayType key, distinct from the repayTypes list read from
     * RepayTypes.
     */
    public boolean isRepayType() {
        return repayType;
    }

    @SerializedName("OverdueFee")
    private String overdueFee;
    @SerializedName("OverdueInterest")
    private String overdueInterest;
    @SerializedName("OverduePrincipal")
    private String overduePrincipal;
    @SerializedName("nextPaymentStr")
    private String nextPaymentStr;

    @SerializedName("NearFee")
    private String nearFee;
    @SerializedName("NearInterest")
    private String nearInterest;
    @SerializedName("NearPrincipal")
    private String nearPrincipal;

    @SerializedName("RepayType")
    private boolean repayType;

    @SerializedName("DynamicData")
    private ArrayList<LoanDynamicData> loanDynamicData;

    @SerializedName("CreditCode")
    private String creditCode;

    @SerializedName("NextRollover")
    private ArrayList<NextRollover> nextRollovers;

    @SerializedName("BirthDate")
    private String birthDate;

    @SerializedName("ContractNumber")
    private String contractNumber;

    @SerializedName("Currency")
    private String currency;

    /**
     * Filled from the JSON key spelled Curency, separately from currency, which comes from
     * Currency; both are parcelled one after the other.
     */
    @SerializedName("Curency")
    private String backendInvalidCurency;

    @SerializedName("ExchangeRate")
    private String exchangeRate;

    @SerializedName("RepayTypes")
    private List<RepayType> repayTypes;

    @SerializedName("SuccessMessage")
    private SuccessMessage successMessage;

    @SerializedName("InfoMessage")
    private InfoMessage infoMessage;

    @SerializedName("FeeCurrency")
    private String feeCurrency;

    @SerializedName("Phone")
    private String phone;

    /**
     * Returns the stored ArrayList typed as List; callers get the same instance, not a copy.
     */
    public List<LoanDynamicData> getLoanDynamicData() {
        return loanDynamicData;
    }

    /**
     * Reads fields in writeToParcel order, not declaration order: loanDynamicData and creditCode
     * come last here although they are declared mid-class. Any change to one method needs the same
     * change at the same position in the other, or every later value shifts.
     */
    protected OnlineLoanDetailsModel(Parcel in) {
        memoId = in.readString();
        agrUrl = in.readString();
        serviceId = in.readInt();
        agreementCode = in.readString();
        accountNumber = in.readString();
        passport = in.readString();
        customerName = in.readString();
        penaltyAmount = in.readString();
        capitalAmount = in.readString();
        nextPaymentDate = in.readString();
        nextPayment = in.readString();
        debtAmount = in.readString();
        customerId = in.readString();
        debtDate = in.readString();
        // Any non-zero byte is true; writeToParcel writes 1 or 0.
        isInBox = in.readByte() != 0;
        // Typed lists are rebuilt with each element type's CREATOR; nextRollovers, repayTypes and
        // loanDynamicData follow the same pattern below.
        commission = in.createTypedArrayList(CommissionModel.CREATOR);
        // Single nested objects need their class loader so readParcelable can instantiate them.
        amountRange = in.readParcelable(AmountRangeModel.class.getClassLoader());
        dayLeft = in.readInt();
        overdueFee = in.readString();
        overdueInterest = in.readString();
        overduePrincipal = in.readString();
        nextPaymentStr = in.readString();
        nearFee = in.readString();
        nearInterest = in.readString();
        nearPrincipal = in.readString();
        repayType = in.readByte() != 0;
        nextRollovers = in.createTypedArrayList(NextRollover.CREATOR);
        birthDate = in.readString();
        contractNumber = in.readString();
        currency = in.readString();
        backendInvalidCurency = in.readString();
        exchangeRate = in.readString();
        repayTypes = in.createTypedArrayList(RepayType.CREATOR);
        successMessage = in.readParcelable(SuccessMessage.class.getClassLoader());
        infoMessage = in.readParcelable(InfoMessage.class.getClassLoader());
        feeCurrency = in.readString();
        phone = in.readString();
        loanDynamicData = in.createTypedArrayList(LoanDynamicData.CREATOR);
        creditCode = in.readString();
    }

    public static final Creator<OnlineLoanDetailsModel> CREATOR = new Creator<OnlineLoanDetailsModel>() {
        @Override
        public OnlineLoanDetailsModel createFromParcel(Parcel in) {
            return new OnlineLoanDetailsModel(in);
        }

        @Override
        public OnlineLoanDetailsModel[] newArray(int size) {
            return new OnlineLoanDetailsModel[size];
        }
    };

    /**
     * Substitutes an empty string for null, so callers can use the result without a null check;
     * getAgreementCode does the same.
     */
    public String getAccountNumber() {
        return accountNumber == null ? "" : accountNumber;
    }

    public String getAgrUrl() {
        return agrUrl;
    }

    public String getAgreementCode() {
        return agreementCode == null ? "" : agreementCode;
    }

    public AmountRangeModel getAmountRange() {
        return amountRange;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCapitalAmount() {
        return capitalAmount;
    }

    public List<CommissionModel> getCommission() {
        return commission;
    }

    public String getContractNumber() {
        return contractNumber;
    }

    public String getCurrency() {
        return currency;
    }

    public String getBackendInvalidCurency() {
        return backendInvalidCurency;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public int getDayLeft() {
        return dayLeft;
    }

    public String getDebtAmount() {
        return debtAmount;
    }

    public String getDebtDate() {
        return debtDate;
    }

    public String getMemoId() {
        return memoId;
    }

    public String getExchangeRate() {
        return exchangeRate;
    }

    public String getFeeCurrency() {
        return feeCurrency;
    }

    public InfoMessage getInfoMessage() {
        return infoMessage;
    }

    public String getNearFee() {
        return nearFee;
    }

    public String getNearInterest() {
        return nearInterest;
    }

    public String getNearPrincipal() {
        return nearPrincipal;
    }

    /**
     * Strips commas and parses, e.g. "12,345.60" gives 12345.6. A null field or unparsable text is
     * caught and yields 0.0, so a missing amount and a real zero look the same to the caller.
     */
    public double getNextPayment() {
        double result = 0d;
        try {
            result = Double.parseDouble(nextPayment.replace(",", ""));
        } catch (NumberFormatException | NullPointerException ignore) {
        }
        return result;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public String getNextPaymentStr() {
        return nextPaymentStr;
    }

    public ArrayList<NextRollover> getNextRollovers() {
        return nextRollovers;
    }

    public String getOverdueFee() {
        return overdueFee;
    }

    /**
     * Empty or null text gives 0.0; otherwise the string is parsed as is. Unlike getNextPayment,
     * commas are not removed and NumberFormatException is not caught, so "1,000" throws.
     */
    public Double getOverdueFeeDouble() {
        if (TextUtils.isEmpty(overdueFee)) {
            return 0.0;
        } else {
            return Double.parseDouble(overdueFee);
        }
    }

    public String getOverdueInterest() {
        return overdueInterest;
    }

    /**
     * Same rule as getOverdueFeeDouble: empty or null gives 0.0, otherwise parseDouble runs on the
     * raw text and throws on non-numeric input.
     */
    public Double getOverdueInterestDouble() {
        if (TextUtils.isEmpty(overdueInterest)) {
            return 0.0;
        } else {
            return Double.parseDouble(overdueInterest);
        }
    }

    public String getOverduePrincipal() {
        return overduePrincipal;
    }

    /**
     * Same empty-to-zero rule applied to overduePrincipal, e.g. "" gives 0.0 and "250.5" gives
     * 250.5.
     */
    public Double getOverduePrinsipalDouble() {
        if (TextUtils.isEmpty(overduePrincipal)) {
            return 0.0;
        } else {
            return Double.parseDouble(overduePrincipal);
        }
    }

    public String getPassport() {
        return passport;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getPhone() {
        return phone;
    }

    public List<RepayType> getRepayTypes() {
        return repayTypes;
    }

    public int getServiceId() {
        return serviceId;
    }

    public SuccessMessage getSuccessMessage() {
        return successMessage;
    }

    public boolean isInBox() {
        return isInBox;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmountRange(AmountRangeModel amountRange) {
        this.amountRange = amountRange;
    }

    public void setCommission(List<CommissionModel> commission) {
        this.commission = commission;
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

    public void setMemoId(String memoId) {
        this.memoId = memoId;
    }

    public void setOverduePrincipal(String overduePrincipal) {
        this.overduePrincipal = overduePrincipal;
    }

    public void setPassport(String passport) {
        this.passport = passport;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the wire format the Parcel constructor expects; this order must stay identical to the
     * reads there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(memoId);
        dest.writeString(agrUrl);
        dest.writeInt(serviceId);
        dest.writeString(agreementCode);
        dest.writeString(accountNumber);
        dest.writeString(passport);
        dest.writeString(customerName);
        dest.writeString(penaltyAmount);
        dest.writeString(capitalAmount);
        dest.writeString(nextPaymentDate);
        dest.writeString(nextPayment);
        dest.writeString(debtAmount);
        dest.writeString(customerId);
        dest.writeString(debtDate);
        // Booleans travel as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isInBox ? 1 : 0));
        dest.writeTypedList(commission);
        // writeParcelable records the object's class so readParcelable can restore it, and
        // restores null if the field was null.
        dest.writeParcelable(amountRange, flags);
        dest.writeInt(dayLeft);
        dest.writeString(overdueFee);
        dest.writeString(overdueInterest);
        dest.writeString(overduePrincipal);
        dest.writeString(nextPaymentStr);
        dest.writeString(nearFee);
        dest.writeString(nearInterest);
        dest.writeString(nearPrincipal);
        dest.writeByte((byte) (repayType ? 1 : 0));
        dest.writeTypedList(nextRollovers);
        dest.writeString(birthDate);
        dest.writeString(contractNumber);
        dest.writeString(currency);
        dest.writeString(backendInvalidCurency);
        dest.writeString(exchangeRate);
        dest.writeTypedList(repayTypes);
        dest.writeParcelable(successMessage, flags);
        dest.writeParcelable(infoMessage, flags);
        dest.writeString(feeCurrency);
        dest.writeString(phone);
        // loanDynamicData and creditCode go last, matching the final two reads in the Parcel
        // constructor.
        dest.writeTypedList(loanDynamicData);
        dest.writeString(creditCode);
    }
}
