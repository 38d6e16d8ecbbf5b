/*
 * Describes one bank as a JSON-mapped, parcelable record. Gson fills the name, logo, prefix,
 * transfer type, deposit flag and identifiers from the response keys. writeToParcel and the Parcel
 * constructor carry all nine fields between components in one fixed order. getTransferType and
 * isDepositEnabled turn raw values into forms that callers can use without null or number checks.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class WithdrawBank implements Parcelable {
    public static final Creator<WithdrawBank> CREATOR = new Creator<WithdrawBank>() {
        @Override
        public WithdrawBank createFromParcel(Parcel in) {
            return new WithdrawBank(in);
        }

        @Override
        public WithdrawBank[] newArray(int size) {
            return new WithdrawBank[size];
        }
    };
    /**
     * These are the spellings of the transfer types. getTransferType returns the stored text
     * unchanged, so matching is case-sensitive: "fullOnline" matches, but "FullOnline" does not.
     */
    public static final String TRANSFER_TYPE_ONLINE = "online";
    public static final String TRANSFER_TYPE_OFFLINE = "offline";
    public static final String TRANSFER_TYPE_FULL_ONLINE = "fullOnline";
    @SerializedName("Name")
    private String bankName;
    @SerializedName("Logo_Mobile")
    private String logo;
    @SerializedName("Prefix")
    private String prefix;
    @SerializedName("TransferType")
    private String transferType;
    /**
     * Arrives as a number rather than a boolean, and isDepositEnabled interprets it.
     */
    @SerializedName("depositEnabled")
    private int depositEnabled;
    @SerializedName("depositReplenishmentServiceId")
    private int depositReplenishmentServiceId;
    @SerializedName("BankId")
    private String bankId;


    @SerializedName("ServiceId")
    private int serviceId;

    /**
     * No setter exists for serviceType; it is set only by Gson from SERVICE_TYPE or by
     * unparceling.
     */
    @SerializedName("SERVICE_TYPE")
    private String serviceType;


    public WithdrawBank() {
    }

    public String getName() {
        return bankName;
    }

    public String getId() {
        return bankId;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getLogo() {
        return logo;
    }

    public String getPrefix() {
        return prefix;
    }

    /**
     * Returns "" rather than null when TransferType was absent, so calls like
     * getTransferType().equals(TRANSFER_TYPE_ONLINE) cannot throw. An absent type then matches
     * none of the constants.
     */
    public String getTransferType() {
        if (transferType != null)
            return transferType;
        return "";
    }

    public int getDepositReplenishmentServiceId() {
        return depositReplenishmentServiceId;
    }

    /**
     * Only the value 1 counts as enabled. A 0, an absent key (left at 0) or any other number such
     * as 2 gives false.
     */
    public boolean isDepositEnabled() {
        return depositEnabled == 1;
    }

    public void setDepositEnabled(int depositEnabled) {
        this.depositEnabled = depositEnabled;
    }

    public void setDepositReplenishmentServiceId(int depositReplenishmentServiceId) {
        this.depositReplenishmentServiceId = depositReplenishmentServiceId;
    }

    public void setId(String bankId) {
        this.bankId = bankId;
    }

    public void setName(String bankName) {
        this.bankName = bankName;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setTransferType(String transferType) {
        this.transferType = transferType;
    }

    /**
     * These convenience constructors set only the listed fields, and the rest keep null or 0. So
     * isDepositEnabled is false, and getTransferType returns "" when no type is given.
     */
    public WithdrawBank(String bankName, String bankId) {
        this.bankName = bankName;
        this.bankId = bankId;
    }

    public WithdrawBank(String bankName, String bankId, String transferType) {
        this.bankName = bankName;
        this.bankId = bankId;
        this.transferType = transferType;
    }

    public WithdrawBank(String bankName, String bankId, String transferType, int serviceId) {
        this.bankName = bankName;
        this.bankId = bankId;
        this.transferType = transferType;
        this.serviceId = serviceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bankId is written first even though it is declared later. The Parcel constructor mirrors
        // this exact order, including the three ints, so both sides must change together.
        dest.writeString(bankId);
        dest.writeString(bankName);
        dest.writeString(logo);
        dest.writeString(prefix);
        dest.writeString(transferType);
        dest.writeInt(depositEnabled);
        dest.writeInt(depositReplenishmentServiceId);
        dest.writeInt(serviceId);
        dest.writeString(serviceType);
    }

    protected WithdrawBank(Parcel in) {
        bankId = in.readString();
        bankName = in.readString();
        logo = in.readString();
        prefix = in.readString();
        transferType = in.readString();
        depositEnabled = in.readInt();
        depositReplenishmentServiceId = in.readInt();
        serviceId = in.readInt();
        serviceType = in.readString();
    }
}
