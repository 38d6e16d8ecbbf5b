/*
 * Holds the string fields of an overdraft card record. Gson fills them from the JSON keys named on
 * each field, and the object is carried between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor move the eleven fields one string at a time in the same order, and
 * CREATOR calls that constructor to rebuild instances. Accessors read and replace the fields
 * directly, except that getUsedCredit substitutes a default for a missing value.
 */
package am.imwallet.android.activity.banking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class OverdraftCardInfo implements Parcelable {
    /**
     * Each annotation gives the JSON key Gson reads into the field below; renaming a field leaves
     * parsing intact, but changing a key stops that value from being read.
     */
    @SerializedName("PayPeriod")
    private String payPeriod;
    @SerializedName("Debitor")
    private String debitor;
    @SerializedName("ReducedBalanceAmount")
    private String reducedBalanceAmount;
    @SerializedName("InterestsCurrentAmount")
    private String interestsCurrentAmount;
    @SerializedName("MainAmountRequiredCir")
    private String mainAmountRequiredCir;
    @SerializedName("PastDueInterestsAmount")
    private String pastDueInterestsAmount;
    @SerializedName("PastDueAmount")
    private String pastDueAmount;
    @SerializedName("PenaltyAmount")
    private String penaltyAmount;
    @SerializedName("PenaltyUnusedAmount")
    private String penaltyUnusedAmount;
    @SerializedName("VETCUR")
    private String vetcur;
    @SerializedName("UsedCredit")
    private String usedCredit;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A Parcel carries no names, so
     * reordering either side shifts every later value into the wrong field.
     */
    protected OverdraftCardInfo(Parcel in) {
        payPeriod = in.readString();
        debitor = in.readString();
        reducedBalanceAmount = in.readString();
        interestsCurrentAmount = in.readString();
        mainAmountRequiredCir = in.readString();
        pastDueInterestsAmount = in.readString();
        pastDueAmount = in.readString();
        penaltyAmount = in.readString();
        penaltyUnusedAmount = in.readString();
        vetcur = in.readString();
        usedCredit = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel and to allocate typed arrays of the
     * requested size.
     */
    public static final Creator<OverdraftCardInfo> CREATOR = new Creator<OverdraftCardInfo>() {
        @Override
        public OverdraftCardInfo createFromParcel(Parcel in) {
            return new OverdraftCardInfo(in);
        }

        @Override
        public OverdraftCardInfo[] newArray(int size) {
            return new OverdraftCardInfo[size];
        }
    };

    public String getDebitor() {
        return debitor;
    }

    public String getInterestsCurrentAmount() {
        return interestsCurrentAmount;
    }

    public String getMainAmountRequiredCir() {
        return mainAmountRequiredCir;
    }

    public String getPastDueAmount() {
        return pastDueAmount;
    }

    public String getPastDueInterestsAmount() {
        return pastDueInterestsAmount;
    }

    public String getPayPeriod() {
        return payPeriod;
    }

    public String getPenaltyAmount() {
        return penaltyAmount;
    }

    public String getPenaltyUnusedAmount() {
        return penaltyUnusedAmount;
    }

    public String getReducedBalanceAmount() {
        return reducedBalanceAmount;
    }

    /**
     * Returns "0.00" when the value is null, for example when the JSON lacked UsedCredit; an empty
     * string is returned unchanged.
     */
    public String getUsedCredit() {
        return usedCredit != null ? usedCredit : "0.00";
    }

    public String getVetcur() {
        return vetcur;
    }

    public void setDebitor(String debitor) {
        this.debitor = debitor;
    }

    public void setInterestsCurrentAmount(String interestsCurrentAmount) {
        this.interestsCurrentAmount = interestsCurrentAmount;
    }

    public void setMainAmountRequiredCir(String mainAmountRequiredCir) {
        this.mainAmountRequiredCir = mainAmountRequiredCir;
    }

    public void setPastDueAmount(String pastDueAmount) {
        this.pastDueAmount = pastDueAmount;
    }

    public void setPastDueInterestsAmount(String pastDueInterestsAmount) {
        this.pastDueInterestsAmount = pastDueInterestsAmount;
    }

    public void setPayPeriod(String payPeriod) {
        this.payPeriod = payPeriod;
    }

    public void setPenaltyAmount(String penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public void setPenaltyUnusedAmount(String penaltyUnusedAmount) {
        this.penaltyUnusedAmount = penaltyUnusedAmount;
    }

    public void setReducedBalanceAmount(String reducedBalanceAmount) {
        this.reducedBalanceAmount = reducedBalanceAmount;
    }

    public void setUsedCredit(String usedCredit) {
        this.usedCredit = usedCredit;
    }

    public void setVetcur(String vetcur) {
        this.vetcur = vetcur;
    }

    @Override
    public int describeContents() {
        // Zero flags, since the object holds only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(payPeriod);
        dest.writeString(debitor);
        dest.writeString(reducedBalanceAmount);
        dest.writeString(interestsCurrentAmount);
        dest.writeString(mainAmountRequiredCir);
        dest.writeString(pastDueInterestsAmount);
        dest.writeString(pastDueAmount);
        dest.writeString(penaltyAmount);
        dest.writeString(penaltyUnusedAmount);
        dest.writeString(vetcur);
        dest.writeString(usedCredit);
    }
}
