/*
 * Holds one bank account as Gson maps it from JSON keys such as "AccountId" or
 * "AccountCategoryName", and can be written to and read back from an Android Parcel. Most values,
 * including yes/no flags like IsOpen and IsLocked, stay as the strings received. AccountType,
 * State and AccountCategoryName map to typed objects, and Accesses and CloseDate are kept as
 * untyped Object. The parcel carries the strings and booleans but not those five fields, so a copy
 * rebuilt from a Parcel has them null.
 */
package am.imwallet.android.data.banking;

import am.idram.library.payment_screen.data.BankingAccountCategory;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankingAccountModel extends BaseBankingType {


    /**
     * Gson uses this no-arg constructor, so accounts built from JSON get type 7. The Parcel
     * constructor also assigns type 7.
     */
    public BankingAccountModel() {
        type = 7;
    }

    @SerializedName("AccountId")
    private String accountId;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("AccountCategory")
    private String accountCategory;

    @SerializedName("OpenDate")
    private String openDate;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("CreditAllowed")
    private String creditAllowed;

    /**
     * Untyped, so Gson fills it with its generic values (maps, lists, Double numbers or strings),
     * depending on the JSON shape. It is not written to the parcel.
     */
    @SerializedName("Accesses")
    private Object accesses;

    @SerializedName("DebitAllowed")
    private String debitAllowed;

    /**
     * Flag-like values such as this, CreditAllowed, DebitAllowed and IsTransable are Strings, and
     * the class never converts them to booleans.
     */
    @SerializedName("IsOpen")
    private String isOpen;

    @SerializedName("IsLocked")
    private String isLocked;

    @SerializedName("CodeCurrency")
    private String codeCurrency;

    @SerializedName("LastTransactionDate")
    private String lastTransactionDate;

    @SerializedName("IsTransable")
    private String isTransable;

    @SerializedName("AcName")
    private String acName;

    @SerializedName("CardId")
    private String cardId;

    @SerializedName("Maxdebit")
    private String maxDebit;

    @SerializedName("Ballimit")
    private String balLimit;

    /**
     * Untyped like accesses, and also left out of the parcel.
     */
    @SerializedName("CloseDate")
    private Object closeDate;

    /**
     * Gson builds this as a BankingAccountType. Like state and accountCategoryName, it is not
     * parcelled, so it is null after a round trip.
     */
    @SerializedName("AccountType")
    private BankingAccountType accountType;

    @SerializedName("State")
    private BankingAccountState state;

    @SerializedName("AccountCategoryName")
    private BankingAccountCategory accountCategoryName;

    /**
     * Primitive booleans default to false when the key is absent and travel in the parcel as ints
     * 1 or 0.
     */
    @SerializedName("IsAliasAllowed")
    private boolean isAliasAllowed;

    @SerializedName("IsAliasEnabled")
    private boolean isAliasEnabled;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("IsTransferAllowed")
    private boolean isTransferAllowed;

    @SerializedName("IsTopUpAllowed")
    private boolean isTopUpAllowed;

    public String getAccountId() {
        return accountId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getAccountCategory() {
        return accountCategory;
    }

    public String getOpenDate() {
        return openDate;
    }

    /**
     * Unlike the card model's getBalance, this returns null when "Balance" was absent.
     */
    public String getBalance() {
        return balance;
    }

    public String getCreditAllowed() {
        return creditAllowed;
    }

    public String getDebitAllowed() {
        return debitAllowed;
    }

    public String getIsOpen() {
        return isOpen;
    }

    public String getIsLocked() {
        return isLocked;
    }

    public String getCodeCurrency() {
        return codeCurrency;
    }

    public String getLastTransactionDate() {
        return lastTransactionDate;
    }

    public String getIsTransable() {
        return isTransable;
    }

    public String getAcName() {
        return acName;
    }

    public BankingAccountType getAccountType() {
        return accountType;
    }

    public BankingAccountState getState() {
        return state;
    }

    public String getCardId() {
        return cardId;
    }

    public String getMaxDebit() {
        return maxDebit;
    }

    public String getBalLimit() {
        return balLimit;
    }

    /**
     * Returns whatever Gson produced for CloseDate, so callers must check its runtime type before
     * using it.
     */
    public Object getCloseDate() {
        return closeDate;
    }

    public BankingAccountCategory getAccountCategoryName() {
        return accountCategoryName;
    }

    public Object getAccesses() {
        return accesses;
    }

    public boolean getIsAliasAllowed(){
        return isAliasAllowed;
    }

    public boolean getIsAliasEnabled(){
        return isAliasEnabled;
    }

    public String getPhone(){
        return phone;
    }

    public boolean isTransferAllowed() {
        return isTransferAllowed;
    }

    public boolean isTopUpAllowed() {
        return isTopUpAllowed;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountCategory(String accountCategory) {
        this.accountCategory = accountCategory;
    }

    public void setOpenDate(String openDate) {
        this.openDate = openDate;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setCreditAllowed(String creditAllowed) {
        this.creditAllowed = creditAllowed;
    }

    public void setDebitAllowed(String debitAllowed) {
        this.debitAllowed = debitAllowed;
    }

    public void setIsOpen(String isOpen) {
        this.isOpen = isOpen;
    }

    public void setIsLocked(String isLocked) {
        this.isLocked = isLocked;
    }

    public void setCodeCurrency(String codeCurrency) {
        this.codeCurrency = codeCurrency;
    }

    public void setLastTransactionDate(String lastTransactionDate) {
        this.lastTransactionDate = lastTransactionDate;
    }

    public void setIsTransable(String isTransable) {
        this.isTransable = isTransable;
    }

    public void setAcName(String acName) {
        this.acName = acName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setMaxDebit(String maxDebit) {
        this.maxDebit = maxDebit;
    }

    public void setBalLimit(String balLimit) {
        this.balLimit = balLimit;
    }

    public void setCloseDate(Object closeDate) {
        this.closeDate = closeDate;
    }

    public void setAccountType(BankingAccountType accountType) {
        this.accountType = accountType;
    }

    public void setState(BankingAccountState state) {
        this.state = state;
    }

    public void setAccountCategoryName(BankingAccountCategory accountCategoryName) {
        this.accountCategoryName = accountCategoryName;
    }

    public void setAccesses(Object accesses) {
        this.accesses = accesses;
    }

    public void setAliasAllowed(boolean aliasAllowed) {
        isAliasAllowed = aliasAllowed;
    }

    public void setAliasEnabled(boolean aliasEnabled) {
        isAliasEnabled = aliasEnabled;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTopUpAllowed(boolean topUpAllowed) {
        isTopUpAllowed = topUpAllowed;
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountCategory);
        dest.writeString(this.openDate);
        dest.writeString(this.balance);
        dest.writeString(this.creditAllowed);
        dest.writeString(this.debitAllowed);
        dest.writeString(this.isOpen);
        dest.writeString(this.isLocked);
        dest.writeString(this.codeCurrency);
        dest.writeString(this.lastTransactionDate);
        dest.writeString(this.isTransable);
        dest.writeString(this.acName);
        dest.writeString(this.cardId);
        dest.writeString(this.maxDebit);
        dest.writeString(this.balLimit);
        // Booleans are written as int 1 or 0, and the reader treats only 1 as true.
        dest.writeInt(this.isAliasAllowed? 1:0);
        dest.writeInt(this.isAliasEnabled? 1:0);
        dest.writeString(this.phone);
        dest.writeInt(this.isTransferAllowed? 1:0);
        dest.writeInt(this.isTopUpAllowed? 1:0);

    }

    /**
     * Mirrors writeToParcel read for read. Fields that aren't parcelled stay null, and type is
     * fixed to 7 whatever it was before writing.
     */
    protected BankingAccountModel(Parcel in) {
        type = 7;
        this.accountId = in.readString();
        this.accountNumber = in.readString();
        this.accountCategory = in.readString();
        this.openDate = in.readString();
        this.balance = in.readString();
        this.creditAllowed = in.readString();
        this.debitAllowed = in.readString();
        this.isOpen = in.readString();
        this.isLocked = in.readString();
        this.codeCurrency = in.readString();
        this.lastTransactionDate = in.readString();
        this.isTransable = in.readString();
        this.acName = in.readString();
        this.cardId = in.readString();
        this.maxDebit = in.readString();
        this.balLimit = in.readString();
        this.isAliasAllowed = in.readInt() == 1;
        this.isAliasEnabled = in.readInt() == 1;
        this.phone = in.readString();
        this.isTransferAllowed = in.readInt() == 1;
        this.isTopUpAllowed = in.readInt() == 1;
    }

    /**
     * Android finds this static field by name to rebuild accounts; createFromParcel hands the
     * Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BankingAccountModel> CREATOR = new Parcelable.Creator<BankingAccountModel>() {
        @Override
        public BankingAccountModel createFromParcel(Parcel source) {
            return new BankingAccountModel(source);
        }

        @Override
        public BankingAccountModel[] newArray(int size) {
            // Returns an array of nulls of the requested size for Parcel to fill.
            return new BankingAccountModel[size];
        }
    };

    /**
     * Changes the inherited type only in memory; the parcel does not carry it, and the Parcel
     * constructor sets 7 again.
     */
    @Override
    public void setType(int type) {
        this.type = type;
    }
}
