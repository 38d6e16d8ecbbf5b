/*
 * Describes one source a payment can be drawn from, such as an account or a card, as read by Gson
 * from JSON and passed between Android components as a Parcelable. Raw values are kept as received
 * and converted on read: the integer card type becomes a BankCardType, the verification type a
 * CardVerificationType, and a numeric currency code a letter code. Sorting uses accountType alone,
 * and the parcel write and read methods must keep the same field order.
 */
package am.imwallet.android.data.banking;

import am.idram.library.payment_screen.data.CardVerificationType;
import am.imwallet.android.data.BankCardType;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentSource implements Comparable<PaymentSource>, Parcelable {

    @Expose
    @SerializedName("AccountNumber")
    private String accountNumber;

    @Expose
    @SerializedName("AccountCategory")
    private String accountCategory;

    @Expose
    @SerializedName("AccountCategoryName")
    private String accountCategoryName;

    @Expose
    @SerializedName("Balance")
    private String balance;

    @Expose
    @SerializedName("Currency")
    private String currency;

    @Expose
    @SerializedName("CardId")
    private String cardId;

    @Expose
    @SerializedName("BindingId")
    private String bindingId;

    @Expose
    @SerializedName("CardType")
    private int cardType;

    @Expose
    @SerializedName("ExpiryDate")
    private String expiryDate;

    @Expose
    @SerializedName("ImageUrl")
    private String imageUrl;

    @Expose
    @SerializedName("AccountType")
    private Integer accountType;

    @SerializedName("CardVerificationType")
    private Integer cardVerificationType;


    public PaymentSource() {
    }

    public String getAccountCategory() {
        return accountCategory;
    }

    public String getAccountCategoryName() {
        return accountCategoryName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Integer getAccountType() {
        return accountType;
    }

    public String getBalance() {
        return balance;
    }

    public String getBindingId() {
        return bindingId;
    }

    public String getCardId() {
        return cardId;
    }

    /**
     * The stored int is converted on every call; what happens for a number with no matching type
     * is decided inside BankCardType.valueOf.
     */
    public BankCardType getCardType() {
        return BankCardType.valueOf(cardType);
    }

    public CardVerificationType getCardVerificationType() {
        // A missing value is stored back as 0 before conversion, so the field is no longer null
        // after the first call.
        if (cardVerificationType == null) {
            cardVerificationType = 0;
        }
        return CardVerificationType.fromInt(cardVerificationType);
    }

    public String getCurrency() {
        // Null or empty is returned as is, which also keeps a null out of the string switch below,
        // where it would throw.
        if (TextUtils.isEmpty(currency)) {
            return currency;
        }
        return getCurrencyByCode(currency);
    }

    public String getCurrencyByCode(String currency) {
        // Maps ISO 4217 numeric codes to letter codes, for example "840" gives "USD" and "978"
        // gives "EUR"; any other string, including one that is already alphabetic like "USD",
        // comes back unchanged. Leading zeros matter, since "51" does not match "051".
        switch (currency) {
            case "051":
                return "AMD";
            case "348":
                return "HUF";
            case "398":
                return "KZT";
            case "554":
                return "NZD";
            case "578":
                return "NOK";
            case "643":
                return "RUR";
            case "752":
                return "SEK";
            case "840":
                return "USD";
            case "959":
                return "XAU";
            case "961":
                return "XAG";
            case "962":
                return "XPT";
            case "978":
                return "EUR";
            case "985":
                return "PLN";
            default:
                return currency;
        }
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setAccountCategory(String accountCategory) {
        this.accountCategory = accountCategory;
    }

    public void setAccountCategoryName(String accountCategoryName) {
        this.accountCategoryName = accountCategoryName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int compareTo(PaymentSource paymentSource) {
        // Orders by accountType only, ascending; both values are unboxed, so each compared source
        // needs a non-null accountType, and sources of equal type compare as 0 whatever else
        // differs.
        if (this.accountType < paymentSource.accountType) {
            return -1;
        } else if (this.accountType > paymentSource.accountType) {
            return 1;
        }
        return 0;
    }

    /**
     * Parcel implementation
     */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // sequence; adding, removing or reordering a field on one side only shifts every later
        // value.
        dest.writeString(this.accountNumber);
        dest.writeString(this.accountCategory);
        dest.writeString(this.accountCategoryName);
        dest.writeString(this.balance);
        dest.writeString(this.currency);
        dest.writeString(this.cardId);
        dest.writeString(this.bindingId);
        dest.writeInt(this.cardType);
        dest.writeString(this.expiryDate);
        dest.writeString(this.imageUrl);
        // A flag byte records whether accountType was present, so null survives the round trip
        // instead of turning into a number.
        if (this.accountType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.accountType);
        }
        // Null is written as 0, so a parcelled copy has a non-null verification type equal to what
        // the getter would report.
        dest.writeInt(cardVerificationType == null ? 0 : cardVerificationType);
    }

    protected PaymentSource(Parcel in) {
        this.accountNumber = in.readString();
        this.accountCategory = in.readString();
        this.accountCategoryName = in.readString();
        this.balance = in.readString();
        this.currency = in.readString();
        this.cardId = in.readString();
        this.bindingId = in.readString();
        this.cardType = in.readInt();
        this.expiryDate = in.readString();
        this.imageUrl = in.readString();
        // Reads the presence flag written above; 0 means no int follows.
        byte hasAccountType = in.readByte();
        if (hasAccountType == 0) {
            this.accountType = null;
        } else {
            this.accountType = in.readInt();
        }
        this.cardVerificationType = in.readInt();
    }

    public static final Creator<PaymentSource> CREATOR = new Creator<PaymentSource>() {
        @Override
        public PaymentSource createFromParcel(Parcel source) {
            return new PaymentSource(source);
        }

        @Override
        public PaymentSource[] newArray(int size) {
            return new PaymentSource[size];
        }
    };
}
