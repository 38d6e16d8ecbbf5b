/*
 * Holds one loan record from a JSON response and passes it between Android components as a
 * Parcelable. Gson fills the 51 string fields through their @SerializedName keys, and the getters
 * and setters return and store them unchanged, with no parsing of amounts or dates. Both
 * constructors set the inherited type tag to 9, and setType ignores its argument, so the tag
 * cannot be changed through this class's methods. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel stores values by position and not by name.
 */
package am.imwallet.android.data.banking;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * Every value is kept as a String, so callers that need numbers must parse them themselves. A key
 * missing from the JSON leaves its field null.
 */
public class BankingLoanModel extends BaseBankingType {

    /**
     * Gson matches keys exactly as written, including case, so the annotation values such as
     * "Bmid", "Acname" and "Monthlycommission" must keep this spelling for their fields to be
     * filled.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("State")
    private String state;
    @SerializedName("Description")
    private String description;
    @SerializedName("Contract")
    private String contract;
    @SerializedName("Bmid")
    private String bmid;
    @SerializedName("Comref")
    private String comref;
    /**
     * Dates such as CloseDate, TermStart and TermEnd are stored as the server's text; no format is
     * parsed or checked here.
     */
    @SerializedName("CloseDate")
    private String closeDate;
    @SerializedName("CommissionCur")
    private String commissionCur;
    @SerializedName("AgreementNumber")
    private String agreementNumber;
    @SerializedName("TermStart")
    private String termStart;
    @SerializedName("TermEnd")
    private String termEnd;
    @SerializedName("TermDuration")
    private String termDuration;
    /**
     * Amounts such as LoanAmount, BalanceAmount and the past-due values are strings as well, so
     * whatever text the server sends is kept exactly as received.
     */
    @SerializedName("LoanAmount")
    private String loanAmount;
    @SerializedName("Rate")
    private String rate;
    @SerializedName("BalanceAmount")
    private String balanceAmount;
    @SerializedName("PrincipalAmount")
    private String principalAmount;
    @SerializedName("InterestsAmount")
    private String interestsAmount;
    @SerializedName("PenaltyAmount")
    private String penaltyAmount;
    @SerializedName("LastPaymentDate")
    private String lastPaymentDate;
    @SerializedName("LastPaymentAmount")
    private String lastPaymentAmount;
    @SerializedName("PastDueAmount")
    private String pastDueAmount;
    @SerializedName("PastDuePrincipalAmount")
    private String pastDuePrincipalAmount;
    @SerializedName("PastDueInterestsAmount")
    private String pastDueInterestsAmount;
    @SerializedName("NextPaymentDate")
    private String nextPaymentDate;
    @SerializedName("NextPaymentAmount")
    private String nextPaymentAmount;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("Name")
    private String name;
    /**
     * NextPay and NextIntPay are separate keys from NextPaymant and NextIntPaymant further down.
     * Each key fills only its own field, and no value is copied from one to the other.
     */
    @SerializedName("NextPay")
    private String nextPay;
    @SerializedName("NextIntPay")
    private String nextIntPay;
    @SerializedName("OverPayFine")
    private String overPayFine;
    @SerializedName("Monthlycommission")
    private String monthlycommission;
    @SerializedName("Monthlycommissionamount")
    private String monthlycommissionamount;
    @SerializedName("NextPaymant")
    private String nextPaymant;
    @SerializedName("NextIntPaymant")
    private String nextIntPaymant;
    @SerializedName("PaidAmount")
    private String paidAmount;
    @SerializedName("DestId")
    private String destId;
    @SerializedName("Destination")
    private String destination;
    @SerializedName("Acname")
    private String acname;
    @SerializedName("DueMinPerc")
    private String dueMinPerc;
    @SerializedName("AccNum")
    private String accNum;
    @SerializedName("OffBalanceAmount")
    private String offBalanceAmount;
    @SerializedName("OffBalanceIntAmount")
    private String offBalanceIntAmount;
    /**
     * Gson matches these fields through the annotation, so the Java names vETAMD and vETCUR only
     * have to agree with their getters and the parcel methods, not with the JSON keys.
     */
    @SerializedName("VETAMD")
    private String vETAMD;
    @SerializedName("VETCUR")
    private String vETCUR;
    @SerializedName("PenaltyFee")
    private String penaltyFee;
    /**
     * The penalty fee and its minimum and maximum are three independent strings; nothing here
     * checks that the minimum is below the maximum.
     */
    @SerializedName("MinPenaltyFeeValue")
    private String minPenaltyFeeValue;
    @SerializedName("MaxPenaltyFeeValue")
    private String maxPenaltyFeeValue;
    @SerializedName("IsTimed")
    private String isTimed;
    @SerializedName("DueDate")
    private String dueDate;
    @SerializedName("DayLeft")
    private String dayLeft;
    @SerializedName("PayPeriod")
    private String payPeriod;

    /**
     * Gson calls a no-argument constructor when one exists, so loans built from JSON also get type
     * 9.
     */
    public BankingLoanModel() {
        type = 9;
    }

    /**
     * Left empty so the tag set in the constructors stays fixed; a call such as setType(10) leaves
     * getType returning 9.
     */
    @Override
    public void setType(int type) {
    }

    public String getAccNum() {
        return accNum;
    }

    public void setAccNum(String accNum) {
        this.accNum = accNum;
    }


    public String getAcname() {
        return acname;
    }

    public void setAcname(String acname) {
        this.acname = acname;
    }

    public String getAgreementNumber() {
        return agreementNumber;
    }

    public void setAgreementNumber(String agreementNumber) {
        this.agreementNumber = agreementNumber;
    }


    /**
     * Returns the raw string from the response or the parcel. It is null when the key was absent,
     * and it is not checked as a number.
     */
    public String getBalanceAmount() {
        return balanceAmount;
    }

    public void setBalanceAmount(String balanceAmount) {
        this.balanceAmount = balanceAmount;
    }

    public String getBmid() {
        return bmid;
    }

    public void setBmid(String bmid) {
        this.bmid = bmid;
    }


    public String getCloseDate() {
        return closeDate;
    }

    public void setCloseDate(String closeDate) {
        this.closeDate = closeDate;
    }
    public String getCommissionCur() {
        return commissionCur;
    }

    public void setCommissionCur(String commissionCur) {
        this.commissionCur = commissionCur;
    }

    public String getComref() {
        return comref;
    }

    public void setComref(String comref) {
        this.comref = comref;
    }


    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * Returned as text, so any arithmetic on the day count has to parse it first.
     */
    public String getDayLeft() {
        return dayLeft;
    }

    public void setDayLeft(String dayLeft) {
        this.dayLeft = dayLeft;
    }


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDestId() {
        return destId;
    }

    public void setDestId(String destId) {
        this.destId = destId;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getDueMinPerc() {
        return dueMinPerc;
    }

    public void setDueMinPerc(String dueMinPerc) {
        this.dueMinPerc = dueMinPerc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInterestsAmount() {
        return interestsAmount;
    }

    public void setInterestsAmount(String interestsAmount) {
        this.interestsAmount = interestsAmount;
    }

    /**
     * A string rather than a boolean, so callers compare its text instead of testing it directly.
     */
    public String getIsTimed() {
        return isTimed;
    }

    public void setIsTimed(String isTimed) {
        this.isTimed = isTimed;
    }

    public String getLastPaymentAmount() {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(String lastPaymentAmount) {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public String getLastPaymentDate() {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(String lastPaymentDate) {
        this.lastPaymentDate = lastPaymentDate;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String loanAmount) {
        this.loanAmount = loanAmount;
    }

    public String getMaxPenaltyFeeValue() {
        return maxPenaltyFeeValue;
    }

    public void setMaxPenaltyFeeValue(String maxPenaltyFeeValue) {
        this.maxPenaltyFeeValue = maxPenaltyFeeValue;
    }

    public String getMinPenaltyFeeValue() {
        return minPenaltyFeeValue;
    }

    public void setMinPenaltyFeeValue(String minPenaltyFeeValue) {
        this.minPenaltyFeeValue = minPenaltyFeeValue;
    }

    public String getMonthlycommission() {
        return monthlycommission;
    }

    public void setMonthlycommission(String monthlycommission) {
        this.monthlycommission = monthlycommission;
    }

    public String getMonthlycommissionamount() {
        return monthlycommissionamount;
    }

    public void setMonthlycommissionamount(String monthlycommissionamount) {
        this.monthlycommissionamount = monthlycommissionamount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNextIntPay() {
        return nextIntPay;
    }

    public void setNextIntPay(String nextIntPay) {
        this.nextIntPay = nextIntPay;
    }

    public String getNextIntPaymant() {
        return nextIntPaymant;
    }

    public void setNextIntPaymant(String nextIntPaymant) {
        this.nextIntPaymant = nextIntPaymant;
    }

    public String getNextPay() {
        return nextPay;
    }

    public void setNextPay(String nextPay) {
        this.nextPay = nextPay;
    }

    public String getNextPaymant() {
        return nextPaymant;
    }

    public void setNextPaymant(String nextPaymant) {
        this.nextPaymant = nextPaymant;
    }

    public String getNextPaymentAmount() {
        return nextPaymentAmount;
    }

    public void setNextPaymentAmount(String nextPaymentAmount) {
        this.nextPaymentAmount = nextPaymentAmount;
    }

    public String getNextPaymentDate() {
        return nextPaymentDate;
    }

    public void setNextPaymentDate(String nextPaymentDate) {
        this.nextPaymentDate = nextPaymentDate;
    }

    public String getOffBalanceAmount() {
        return offBalanceAmount;
    }

    public void setOffBalanceAmount(String offBalanceAmount) {
        this.offBalanceAmount = offBalanceAmount;
    }
    public String getOffBalanceIntAmount() {
        return offBalanceIntAmount;
    }

    public void setOffBalanceIntAmount(String offBalanceIntAmount) {
        this.offBalanceIntAmount = offBalanceIntAmount;
    }

    public String getOverPayFine() {
        return overPayFine;
    }

    public void setOverPayFine(String overPayFine) {
        this.overPayFine = overPayFine;
    }

    public String getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(String paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPastDueAmount() {
        return pastDueAmount;
    }

    public void setPastDueAmount(String pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }

    public String getPastDueInterestsAmount() {
        return pastDueInterestsAmount;
    }

    public void setPastDueInterestsAmount(String pastDueInterestsAmount) {
        this.pastDueInterestsAmount = pastDueInterestsAmount;
    }

    public String getPastDuePrincipalAmount() {
        return pastDuePrincipalAmount;
    }

    public void setPastDuePrincipalAmount(String pastDuePrincipalAmount) {
        this.pastDuePrincipalAmount = pastDuePrincipalAmount;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPenaltyFee() {
        return penaltyFee;
    }

    public void setPenaltyFee(String penaltyFee) {
        this.penaltyFee = penaltyFee;
    }

    public String getPrincipalAmount() {
        return principalAmount;
    }

    public void setPrincipalAmount(String principalAmount) {
        this.principalAmount = principalAmount;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getTermDuration() {
        return termDuration;
    }

    public void setTermDuration(String termDuration) {
        this.termDuration = termDuration;
    }

    public String getTermEnd() {
        return termEnd;
    }

    public void setTermEnd(String termEnd) {
        this.termEnd = termEnd;
    }

    public String getTermStart() {
        return termStart;
    }

    public void setTermStart(String termStart) {
        this.termStart = termStart;
    }

    public String getVETAMD() {
        return vETAMD;
    }

    public void setVETAMD(String vETAMD) {
        this.vETAMD = vETAMD;
    }

    public String getVETCUR() {
        return vETCUR;
    }

    public void setVETCUR(String vETCUR) {
        this.vETCUR = vETCUR;
    }


    /**
     * Android looks up this static field by name to rebuild loans from a Parcel. createFromParcel
     * delegates to the protected Parcel constructor, and newArray returns an array of the
     * requested size filled with nulls.
     */
    public static final Creator<BankingLoanModel> CREATOR = new Creator<BankingLoanModel>() {
        @Override
        public BankingLoanModel createFromParcel(Parcel in) {
            return new BankingLoanModel(in);
        }

        @Override
        public BankingLoanModel[] newArray(int size) {
            return new BankingLoanModel[size];
        }
    };

    /**
     * Returns 0 because only strings are written, so there are no file descriptors to flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 51 fields as strings in declaration order; flags has no effect here because
     * nothing nested is written. Parcel.writeString accepts null, so absent values come back as
     * null after a round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position 1, so the Parcel constructor must read id first. If a write is inserted
        // anywhere in this list, a read must be added at the same position below; otherwise every
        // later field receives its neighbour's value.
        dest.writeString(this.id);
        dest.writeString(this.state);
        dest.writeString(this.description);
        dest.writeString(this.contract);
        dest.writeString(this.bmid);
        dest.writeString(this.comref);
        dest.writeString(this.closeDate);
        dest.writeString(this.commissionCur);
        dest.writeString(this.agreementNumber);
        dest.writeString(this.termStart);
        dest.writeString(this.termEnd);
        dest.writeString(this.termDuration);
        // Position 13 of 51. The reader assigns its 13th readString to loanAmount, so the two
        // lists have to stay aligned line for line.
        dest.writeString(this.loanAmount);
        dest.writeString(this.rate);
        dest.writeString(this.balanceAmount);
        dest.writeString(this.principalAmount);
        dest.writeString(this.interestsAmount);
        dest.writeString(this.penaltyAmount);
        dest.writeString(this.lastPaymentDate);
        dest.writeString(this.lastPaymentAmount);
        dest.writeString(this.pastDueAmount);
        dest.writeString(this.pastDuePrincipalAmount);
        dest.writeString(this.pastDueInterestsAmount);
        dest.writeString(this.nextPaymentDate);
        dest.writeString(this.nextPaymentAmount);
        // currency goes at position 26, between nextPaymentAmount and name, and is read back at
        // the same position.
        dest.writeString(this.currency);
        dest.writeString(this.name);
        dest.writeString(this.nextPay);
        dest.writeString(this.nextIntPay);
        dest.writeString(this.overPayFine);
        dest.writeString(this.monthlycommission);
        dest.writeString(this.monthlycommissionamount);
        dest.writeString(this.nextPaymant);
        dest.writeString(this.nextIntPaymant);
        dest.writeString(this.paidAmount);
        dest.writeString(this.destId);
        dest.writeString(this.destination);
        dest.writeString(this.acname);
        dest.writeString(this.dueMinPerc);
        // accNum goes at position 40, between dueMinPerc and offBalanceAmount.
        dest.writeString(this.accNum);
        dest.writeString(this.offBalanceAmount);
        dest.writeString(this.offBalanceIntAmount);
        dest.writeString(this.vETAMD);
        dest.writeString(this.vETCUR);
        dest.writeString(this.penaltyFee);
        dest.writeString(this.minPenaltyFeeValue);
        dest.writeString(this.maxPenaltyFeeValue);
        dest.writeString(this.isTimed);
        dest.writeString(this.dueDate);
        dest.writeString(this.dayLeft);
        // Position 51 is the last value. The type tag is not written, because the Parcel
        // constructor restores it as 9.
        dest.writeString(this.payPeriod);
    }

    /**
     * Protected, so outside code rebuilds loans through CREATOR. Each readString consumes the next
     * value in the order writeToParcel produced.
     */
    protected BankingLoanModel(Parcel in) {
        // type is not part of the parcel data, so it is set here just as in the no-argument
        // constructor.
        type = 9;
        // Reads position 1. Because all 51 values are plain strings, a parcel written in a
        // different order would load values into the wrong fields without raising any error.
        this.id = in.readString();
        this.state = in.readString();
        this.description = in.readString();
        this.contract = in.readString();
        this.bmid = in.readString();
        this.comref = in.readString();
        this.closeDate = in.readString();
        this.commissionCur = in.readString();
        this.agreementNumber = in.readString();
        this.termStart = in.readString();
        this.termEnd = in.readString();
        this.termDuration = in.readString();
        this.loanAmount = in.readString();
        this.rate = in.readString();
        this.balanceAmount = in.readString();
        this.principalAmount = in.readString();
        this.interestsAmount = in.readString();
        this.penaltyAmount = in.readString();
        this.lastPaymentDate = in.readString();
        this.lastPaymentAmount = in.readString();
        this.pastDueAmount = in.readString();
        this.pastDuePrincipalAmount = in.readString();
        this.pastDueInterestsAmount = in.readString();
        this.nextPaymentDate = in.readString();
        this.nextPaymentAmount = in.readString();
        // Position 26, matching the currency write.
        this.currency = in.readString();
        this.name = in.readString();
        this.nextPay = in.readString();
        this.nextIntPay = in.readString();
        this.overPayFine = in.readString();
        this.monthlycommission = in.readString();
        this.monthlycommissionamount = in.readString();
        this.nextPaymant = in.readString();
        this.nextIntPaymant = in.readString();
        this.paidAmount = in.readString();
        this.destId = in.readString();
        this.destination = in.readString();
        this.acname = in.readString();
        this.dueMinPerc = in.readString();
        this.accNum = in.readString();
        this.offBalanceAmount = in.readString();
        this.offBalanceIntAmount = in.readString();
        this.vETAMD = in.readString();
        this.vETCUR = in.readString();
        this.penaltyFee = in.readString();
        this.minPenaltyFeeValue = in.readString();
        this.maxPenaltyFeeValue = in.readString();
        this.isTimed = in.readString();
        this.dueDate = in.readString();
        this.dayLeft = in.readString();
        // The 51st and last read. Reading more or fewer values than writeToParcel wrote would
        // misalign whatever is read from the same Parcel after this object.
        this.payPeriod = in.readString();
    }
}
