/*
 * Describes a client's card as JSON returns it: account and card numbers, balance, status, expiry,
 * corporation and delivery details, plus a currency. Gson fills the annotated fields by key, while
 * currency has no annotation and so maps to a JSON key spelled like the field itself, or is set
 * through its setter. The object can cross Android component boundaries as a Parcelable:
 * writeToParcel writes all thirteen fields in a fixed order and the protected Parcel constructor
 * reads them back in that same order.
 */
package am.imwallet.android.data.orderCard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CardFiltredData implements Parcelable {
    public static final Creator<CardFiltredData> CREATOR = new Creator<CardFiltredData>() {
        @Override
        public CardFiltredData createFromParcel(Parcel in) {
            return new CardFiltredData(in);
        }

        @Override
        public CardFiltredData[] newArray(int size) {
            return new CardFiltredData[size];
        }
    };
    @SerializedName("Url")
    private String url;
    @SerializedName("BankAccount")
    private String bankAccount;
    @SerializedName("CardNumber")
    private String cardNumber;
    @SerializedName("Balance")
    private String balance;
    /**
     * The JSON key is spelled "IsDeliveried"; changing the annotation value would stop Gson from
     * filling this flag, which then stays false.
     */
    @SerializedName("IsDeliveried")
    private boolean isDelivered;
    @SerializedName("State")
    private String state;
    /**
     * A primitive int, so an absent key leaves it at 0 rather than null.
     */
    @SerializedName("CardStatusValue")
    private int cardStatusValue;
    @SerializedName("ExpiryDate")
    private String expiryDate;
    @SerializedName("Corporation")
    private String corporation;
    @SerializedName("DeliveryDate")
    private String deliveryDate;
    @SerializedName("DeliveryAddress")
    private String deliveryAddress;
    @SerializedName("DeliveryDuration")
    private String deliveryDuration;
    private String currency;

    /**
     * No-argument constructor for building an empty instance and filling it through setters; Gson
     * can also use it when deserializing.
     */
    public CardFiltredData() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBalance() {
        return balance;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCardStatusValue() {
        return cardStatusValue;
    }

    public String getCorporation() {
        return corporation;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryDuration() {
        return deliveryDuration;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public boolean isDelivered() {
        return isDelivered;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setCardStatusValue(int cardStatusValue) {
        this.cardStatusValue = cardStatusValue;
    }

    public void setCorporation(String corporation) {
        this.corporation = corporation;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDelivered(boolean delivered) {
        isDelivered = delivered;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDeliveryDuration(String deliveryDuration) {
        this.deliveryDuration = deliveryDuration;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The order of writes here is the parcel layout: each write must line up with the matching
     * read in the Parcel constructor, otherwise fields shift and the int or byte reads land on
     * string data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(bankAccount);
        dest.writeString(cardNumber);
        dest.writeString(balance);
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isDelivered ? 1 : 0));
        dest.writeString(state);
        dest.writeInt(cardStatusValue);
        dest.writeString(expiryDate);
        dest.writeString(corporation);
        dest.writeString(deliveryDate);
        dest.writeString(deliveryAddress);
        dest.writeString(deliveryDuration);
        dest.writeString(currency);
    }

    protected CardFiltredData(Parcel in) {
        url = in.readString();
        bankAccount = in.readString();
        cardNumber = in.readString();
        balance = in.readString();
        // Any nonzero byte reads as true, matching the 1 written for true.
        isDelivered = in.readByte() != 0;
        state = in.readString();
        cardStatusValue = in.readInt();
        expiryDate = in.readString();
        corporation = in.readString();
        deliveryDate = in.readString();
        deliveryAddress = in.readString();
        deliveryDuration = in.readString();
        // currency is read last because writeToParcel writes it last.
        currency=in.readString();
    }
}
