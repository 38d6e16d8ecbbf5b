/*
 * Holds one bank card as Gson maps it from JSON keys such as "Number" or "CardStatusValue", and
 * lets it pass between Android components as a Parcelable. Values mostly stay as the strings
 * received. The class does no parsing except two cases: it turns the status code into a
 * BankCardStatusType, and it falls back to "0" for a missing balance. writeToParcel and the Parcel
 * constructor form one fixed binary layout, so both must list fields in the same order with the
 * same encodings. The inherited numeric type is set to 6 here, while the account model in this
 * package uses 7.
 */
package am.imwallet.android.data.banking;

import am.idram.library.banking_new.data.BankCardStatusType;
import am.idram.library.payment_screen.data.BankCurrencyBalance;
import am.imwallet.android.activity.banking.OverdraftCardInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankCardModel extends BaseBankingType implements Parcelable {

    private boolean isShowCvv = false;

    @SerializedName("Id")
    private String id;

    @SerializedName("Number")
    private String number;

    @SerializedName("RealNumber")
    private String realNumber;

    @SerializedName("Description")
    private String description;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("State")
    private String state;

    @SerializedName("IssueDate")
    private String issueDate;

    @SerializedName("ExpiryDate")
    private String expiryDate;

    @SerializedName("Main")
    private String main;

    /**
     * The JSON "Type" value lands here, not in the inherited int type. setType(String) writes this
     * field, while setType(int) writes the inherited one.
     */
    @SerializedName("Type")
    private String typeModel;

    @SerializedName("Ctype")
    private String ctype;

    @SerializedName("Limit")
    private String limit;

    @SerializedName("Yearrate")
    private String yearrate;

    @SerializedName("Profname")
    private String profname;

    @SerializedName("Daylimit")
    private String daylimit;

    @SerializedName("Acname")
    private String acname;

    @SerializedName("Account")
    private String account;

    @SerializedName("Offbal")
    private String offbal;

    @SerializedName("Color")
    private String color;

    @SerializedName("Profile")
    private String profile;

    @SerializedName("ImageUrl")
    private String imageUrl;

    /**
     * Boxed, so a missing key stays null. The parcel keeps null apart from false with a
     * three-state byte.
     */
    @SerializedName("IsDeliveried")
    private Boolean isDeliveried;

    /**
     * Boxed and nullable. getCardStatusValueOriginal unboxes it, so that getter throws
     * NullPointerException when no status was received.
     */
    @SerializedName("CardStatusValue")
    private Integer cardStatusValue;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("HotStatus")
    private String hotStatus;

    @SerializedName("Corporation")
    private String corporation;

    @SerializedName("DeliveryDate")
    private String deliveryDate;

    @SerializedName("DeliveryAddress")
    private String deliveryAddress;

    @SerializedName("DeliveryDuration")
    private String deliveryDuration;

    @SerializedName("EmbossedName")
    private String embossedName;

    @SerializedName("Srvcamount")
    private String srvcAmount;

    @SerializedName("CommissionRate")
    private String commissionRate;

    @SerializedName("OverdraftCardInfo")
    private OverdraftCardInfo overdraftCardInfo;

    @SerializedName("Contract")
    private String contract;

    @SerializedName("ComAtmRate")
    private String comAtmRate;

    /**
     * Primitive, so an absent key leaves false. In the parcel it travels as an int 1 or 0.
     */
    @SerializedName("IsAliasAllowed")
    private boolean isAliasAllowed;

    @SerializedName("IsAliasEnabled")
    private boolean isAliasEnabled;

    @SerializedName("Phone")
    private String phone;

    @SerializedName("AllowCreditLine")
    private boolean allowCreditLine;

    @SerializedName("IsVirtual")
    private boolean isVirtual;

    @SerializedName("VirtualCardNumber")
    private String virtualCardNumber;

    @SerializedName("CurrencyBalance")
    private BankCurrencyBalance bankCurrencyBalance;

    @SerializedName("AccountNumber")
    private String accountNumber;


    @SerializedName("CardRef")
    private String cardRef;

    /**
     * Primitive int; it stays 0 when the key is absent.
     */
    @SerializedName("CardTypeId")
    private int cardTypeId;

    @SerializedName("IsGooglePayAllowed")
    private boolean isGooglePayAllowed;

    @SerializedName("IsGooglePayEnabled")
    private boolean isGooglePayEnabled;

    private String cardCvv;

    /**
     * Gson uses this no-arg constructor, so cards built from JSON get type 6. The Parcel
     * constructor also assigns type 6.
     */
    public BankCardModel() {
        type = 6;
    }

    public String getColor() {
        return color;
    }

    public String getProfile() {
        return profile;
    }

    public String getAccount() {
        return account;
    }

    public String getId() {
        return id;
    }

    public String getTypeModel() {
        return typeModel;
    }

    /**
     * Returns the raw balance, which is null when the JSON had no "Balance"; getBalance gives a
     * non-null string instead.
     */
    public String getMainBalance() {
        return balance;
    }

    /**
     * Substitutes "0" only for null, so callers can parse or show it without a null check. An
     * empty string is returned as it is.
     */
    public String getBalance() {
        return balance == null ? "0" : balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getNumber() {
        return number;
    }

    public String getMain() {
        return main;
    }

    public String getOffbal() {
        return offbal;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getCtype() {
        return ctype;
    }

    public String getLimit() {
        return limit;
    }

    public String getYearrate() {
        return yearrate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getAcname() {
        return acname;
    }

    public String getProfname() {
        return profname;
    }

    public String getDaylimit() {
        return daylimit;
    }

    public String getRealNumber() {
        return realNumber;
    }

    public String getState() {
        return state;
    }

    /**
     * Despite the name, this sets the JSON "Type" string (typeModel). The overload setType(int) at
     * the end of the class sets the inherited numeric type.
     */
    public void setType(String type) {
        this.typeModel = type;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setRealNumber(String realNumber) {
        this.realNumber = realNumber;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIssueDate(String issueDate) {
        this.issueDate = issueDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setMain(String main) {
        this.main = main;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setYearrate(String yearrate) {
        this.yearrate = yearrate;
    }

    public void setProfname(String profname) {
        this.profname = profname;
    }

    public void setDaylimit(String daylimit) {
        this.daylimit = daylimit;
    }

    public void setAcname(String acname) {
        this.acname = acname;
    }

    public void setOffbal(String offbal) {
        this.offbal = offbal;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Converts the raw code through BankCardStatusType.fromInt on every call, so the
     * code-to-constant mapping lives in that type, not here.
     */
    public BankCardStatusType getCardStatusValue() {
        return BankCardStatusType.fromInt(cardStatusValue);
    }

    /**
     * Returns the raw code. The Integer is unboxed here, so a null status throws
     * NullPointerException.
     */
    public int getCardStatusValueOriginal() {
        return cardStatusValue;
    }

    public String getHotStatus() {
        return hotStatus;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryDuration() {
        return deliveryDuration;
    }

    public Boolean getIsDeliveried() {
        return isDeliveried;
    }

    public String getEmbossedName() {
        return embossedName;
    }

    public String getSrvcAmount() {
        return srvcAmount;
    }

    public String getCommissionRate() {
        return commissionRate;
    }

    public OverdraftCardInfo getOverdraftCardInfo() {
        return overdraftCardInfo;
    }

    public String getContract() {
        return contract;
    }

    public String getComAtmRate() {
        return comAtmRate;
    }

    public boolean getIsAliasAllowed() {
        return isAliasAllowed;
    }

    public boolean getIsAliasEnabled() {
        return isAliasEnabled;
    }

    public String getPhone() {
        return phone;
    }

    public boolean isAllowCreditLine() {
        return allowCreditLine;
    }

    public boolean isVirtual() {
        return isVirtual;
    }

    public String getVirtualCardNumber() {
        return virtualCardNumber;
    }

    public boolean isShowCvv() {
        return isShowCvv;
    }

    public void setShowCvv(boolean showCvv) {
        isShowCvv = showCvv;
    }

    public String getCardCvv() {
        return cardCvv;
    }

    public BankCurrencyBalance getBankCurrencyBalance() {
        return bankCurrencyBalance;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public String getCardRef() {
        return cardRef;
    }

    public int getCardTypeId() {
        return cardTypeId;
    }

    public boolean isGooglePayAllowed() {
        return isGooglePayAllowed;
    }

    public boolean isGooglePayEnabled() {
        return isGooglePayEnabled;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Accepts null, which writeToParcel then records as a 0 presence byte with no int after it.
     */
    public void setCardStatusValue(Integer cardStatusValue) {
        this.cardStatusValue = cardStatusValue;
    }

    public void setHotStatus(String hotStatus) {
        this.hotStatus = hotStatus;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryDuration(String deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
    }

    public void setIsDeliveried(Boolean isDeliveried) {
        this.isDeliveried = isDeliveried;
    }

    public void setEmbossedName(String embossedName) {
        this.embossedName = embossedName;
    }

    public void setSrvcAmount(String srvcAmount) {
        this.srvcAmount = srvcAmount;
    }

    public void setCommissionRate(String commissionRate) {
        this.commissionRate = commissionRate;
    }

    public void setOverdraftCardInfo(OverdraftCardInfo overdraftCardInfo) {
        this.overdraftCardInfo = overdraftCardInfo;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public void setComAtmRate(String comAtmRate) {
        this.comAtmRate = comAtmRate;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAliasAllowed(boolean aliasAllowed) {
        isAliasAllowed = aliasAllowed;
    }

    public void setAllowCreditLine(boolean allowCreditLine) {
        this.allowCreditLine = allowCreditLine;
    }

    public void setVirtual(boolean virtual) {
        isVirtual = virtual;
    }

    public void setVirtualCardNumber(String virtualCardNumber) {
        this.virtualCardNumber = virtualCardNumber;
    }

    public void setCardCvv(String cardCvv) {
        this.cardCvv = cardCvv;
    }

    public void setBankCurrencyBalance(BankCurrencyBalance bankCurrencyBalance) {
        this.bankCurrencyBalance = bankCurrencyBalance;
    }

    public void setAliasEnabled(boolean aliasEnabled) {
        isAliasEnabled = aliasEnabled;
    }

    public void setGooglePayEnabled(boolean googlePayEnabled) {
        isGooglePayEnabled = googlePayEnabled;
    }

    /**
     * Returns 0 because no file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.number);
        dest.writeString(this.realNumber);
        dest.writeString(this.description);
        dest.writeString(this.currency);
        dest.writeString(this.state);
        dest.writeString(this.issueDate);
        dest.writeString(this.expiryDate);
        dest.writeString(this.main);
        dest.writeString(this.typeModel);
        dest.writeString(this.ctype);
        dest.writeString(this.limit);
        dest.writeString(this.yearrate);
        dest.writeString(this.profname);
        dest.writeString(this.daylimit);
        dest.writeString(this.acname);
        dest.writeString(this.account);
        dest.writeString(this.offbal);
        dest.writeString(this.color);
        dest.writeString(this.profile);
        dest.writeString(this.imageUrl);
        // Three-state byte: 0 for null, 1 for true, 2 for false. For example, Boolean.FALSE writes
        // 2, which the reader maps to false because it is neither 0 nor 1.
        dest.writeByte(this.isDeliveried == null ? 0 : (byte) (this.isDeliveried ? 1 : 2));
        // A presence byte comes before the int so that a null status survives the round trip
        // instead of turning into 0.
        if (this.cardStatusValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.cardStatusValue);
        }
        dest.writeString(this.balance);
        dest.writeString(this.hotStatus);
        dest.writeString(this.corporation);
        dest.writeString(this.deliveryDate);
        dest.writeString(this.deliveryAddress);
        dest.writeString(this.deliveryDuration);
        dest.writeString(this.embossedName);
        dest.writeString(this.srvcAmount);
        dest.writeString(this.commissionRate);
        // writeParcelable stores the nested object's class name before its data so the reader can
        // recreate it; a null value is written as a null marker.
        dest.writeParcelable(this.overdraftCardInfo, flags);
        dest.writeString(this.contract);
        dest.writeString(this.comAtmRate);
        // Booleans go out as ints 1 or 0 and come back true only for 1.
        dest.writeInt(this.isAliasAllowed ? 1 : 0);
        dest.writeInt(this.isAliasEnabled ? 1 : 0);
        dest.writeString(this.phone);
        dest.writeInt(this.allowCreditLine ? 1 : 0);
        dest.writeInt(this.isVirtual ? 1 : 0);
        dest.writeString(this.virtualCardNumber);
        // Nested Parcelable again, read back with BankCurrencyBalance's class loader.
        dest.writeParcelable(this.bankCurrencyBalance, flags);
        dest.writeString(this.accountNumber);
        dest.writeString(this.cardRef);
        dest.writeInt(this.cardTypeId);
        dest.writeInt(this.isGooglePayAllowed ? 1 : 0);
        dest.writeInt(this.isGooglePayEnabled ? 1 : 0);
    }

    /**
     * Reads in exactly the writeToParcel order. type is not in the parcel, so a value changed
     * through setType(int) before writing is lost after a round trip.
     */
    protected BankCardModel(Parcel in) {
        type = 6;
        this.id = in.readString();
        this.number = in.readString();
        this.realNumber = in.readString();
        this.description = in.readString();
        this.currency = in.readString();
        this.state = in.readString();
        this.issueDate = in.readString();
        this.expiryDate = in.readString();
        this.main = in.readString();
        this.typeModel = in.readString();
        this.ctype = in.readString();
        this.limit = in.readString();
        this.yearrate = in.readString();
        this.profname = in.readString();
        this.daylimit = in.readString();
        this.acname = in.readString();
        this.account = in.readString();
        this.offbal = in.readString();
        this.color = in.readString();
        this.profile = in.readString();
        this.imageUrl = in.readString();
        byte tmpIsDeliveried = in.readByte();
        // Reverses the three-state byte: 0 gives null, 1 gives true, and any other value, such as
        // 2, gives false.
        this.isDeliveried = tmpIsDeliveried == 0 ? null : tmpIsDeliveried == 1;
        // Consumes the presence byte first and reads the int only when that byte was non-zero,
        // matching the write side.
        if (in.readByte() == 0) {
            this.cardStatusValue = null;
        } else {
            this.cardStatusValue = in.readInt();
        }
        this.balance = in.readString();
        this.hotStatus = in.readString();
        this.corporation = in.readString();
        this.deliveryDate = in.readString();
        this.deliveryAddress = in.readString();
        this.deliveryDuration = in.readString();
        this.embossedName = in.readString();
        this.srvcAmount = in.readString();
        this.commissionRate = in.readString();
        // OverdraftCardInfo's class loader lets readParcelable resolve the class name stored on
        // write.
        this.overdraftCardInfo = in.readParcelable(OverdraftCardInfo.class.getClassLoader());
        this.contract = in.readString();
        this.comAtmRate = in.readString();
        this.isAliasAllowed = in.readInt() == 1;
        this.isAliasEnabled = in.readInt() == 1;
        this.phone = in.readString();
        this.allowCreditLine = in.readInt() == 1;
        this.isVirtual = in.readInt() == 1;
        this.virtualCardNumber = in.readString();
        this.bankCurrencyBalance = in.readParcelable(BankCurrencyBalance.class.getClassLoader());
        this.accountNumber = in.readString();
        this.cardRef = in.readString();
        this.cardTypeId = in.readInt();
        this.isGooglePayAllowed = in.readInt() == 1;
        this.isGooglePayEnabled = in.readInt() == 1;
    }

    /**
     * Android looks up this static field by name to rebuild cards from a Parcel; createFromParcel
     * passes the Parcel to the protected constructor.
     */
    public static final Parcelable.Creator<BankCardModel> CREATOR = new Parcelable.Creator<BankCardModel>() {
        @Override
        public BankCardModel createFromParcel(Parcel source) {
            return new BankCardModel(source);
        }

        @Override
        public BankCardModel[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // typed arrays.
            return new BankCardModel[size];
        }
    };

    /**
     * Sets the inherited numeric type in memory only; the Parcel constructor resets it to 6, so
     * this value does not travel through a parcel.
     */
    @Override
    public void setType(int type) {
        this.type = type;
    }
}
