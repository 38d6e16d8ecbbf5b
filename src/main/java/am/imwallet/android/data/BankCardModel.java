/*
 * Holds one saved bank card binding, filled from JSON by Gson, and carries it between Android
 * components as a Parcelable. Values come in through Gson, the setters or createTestModel, and
 * leave through the getters or writeToParcel. The Parcel constructor reads the fields back in the
 * same order writeToParcel writes them, so the two must change together. A missing verification
 * type reads as 0, both from the getter and after a parcel round trip.
 */
package am.imwallet.android.data;

import am.idram.library.payment_screen.data.CardVerificationType;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankCardModel implements Parcelable {

    /**
     * Fills every field except the verification type, which stays null and so reads as type 0
     * through getCardVerificationType.
     */
    public static BankCardModel createTestModel(String id, BankCardType type, String name, String tail, String expiry) {
        BankCardModel model = new BankCardModel();

        model.setBindingId(id);
        model.setCardType(type);
        model.setCardName(name);
        model.setCardNumberTail(tail);
        model.setExpiry(expiry);

        return model;
    }

    @SerializedName("bindingId")
    private String bindingId;

    @SerializedName("cardType")
    private BankCardType cardType;

    @SerializedName("bindingName")
    private String cardName;

    @SerializedName("maskedPan")
    private String cardNumberTail;

    @SerializedName("expiryDate")
    private String expiry;

    /**
     * Boxed, so a JSON reply without this key leaves it null instead of 0.
     */
    @SerializedName("cardVerificationType")
    private Integer cardVerificationType;

    public BankCardModel() {
    }

    public String getBindingId() {
        return bindingId;
    }

    public String getCardName() {
        return cardName;
    }

    public String getCardNumberTail() {
        return cardNumberTail;
    }

    public BankCardType getCardType() {
        return cardType;
    }

    public CardVerificationType getCardVerificationType() {
        // The null case is written back into the field, so after the first call it holds 0 rather
        // than null.
        if (cardVerificationType == null) {
            cardVerificationType = 0;
        }
        return CardVerificationType.fromInt(cardVerificationType);
    }

    public String getExpiry() {
        return expiry;
    }

    public void setBindingId(String bindingId) {
        this.bindingId = bindingId;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public void setCardNumberTail(String cardNumberTail) {
        this.cardNumberTail = cardNumberTail;
    }

    public void setCardType(BankCardType cardType) {
        this.cardType = cardType;
    }

    public void setCardVerificationType(Integer cardVerificationType) {
        this.cardVerificationType = cardVerificationType;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bindingId);
        // The enum is stored by ordinal, with -1 for null. Reading looks that ordinal up in
        // BankCardType.values(), so reordering the enum constants changes what a parcel decodes
        // to.
        parcel.writeInt(cardType == null ? -1 : cardType.ordinal());
        parcel.writeString(cardName);
        parcel.writeString(cardNumberTail);
        parcel.writeString(expiry);
        // Null is written as 0 to match the getter's default, so a round trip turns null into 0.
        parcel.writeInt(cardVerificationType == null ? 0 : cardVerificationType);
    }

    public static final Parcelable.Creator<BankCardModel> CREATOR
            = new Parcelable.Creator<BankCardModel>() {
        public BankCardModel createFromParcel(Parcel in) {
            return new BankCardModel(in);
        }

        public BankCardModel[] newArray(int size) {
            return new BankCardModel[size];
        }
    };

    protected BankCardModel(Parcel in) {
        bindingId = in.readString();
        int tmpCardType = in.readInt();
        // With the constant order AMEX, VISA, MASTER_CARD, ARCA, ordinal 1 maps back to VISA and
        // -1 maps back to null.
        cardType = tmpCardType == -1 ? null : BankCardType.values()[tmpCardType];
        cardName = in.readString();
        cardNumberTail = in.readString();
        expiry = in.readString();
        cardVerificationType = in.readInt();
    }
}
