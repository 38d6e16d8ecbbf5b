/*
 * Describes how a payment is funded: a type, either a bank card model or card filter data, a 3-D
 * Secure flag and a loan agreement id. It implements Parcelable so instances can pass between
 * Android components. writeToParcel and the Parcel constructor write and read the fields in one
 * fixed order.
 */
package am.imwallet.android.data;

import am.imwallet.android.data.orderCard.CardFiltredData;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentMethod implements Parcelable {

    private PaymentMethodType paymentMethodType;

    private BankCardModel bankCard;

    private CardFiltredData cardFiltredData;

    private boolean passed3dSecure = false;

    private String loanAgreementId;

    /**
     * cardFiltredData stays null with this constructor, and passed3dSecure starts false.
     */
    public PaymentMethod(PaymentMethodType paymentMethodType, BankCardModel bankCard) {
        super();
        this.paymentMethodType = paymentMethodType;
        this.bankCard = bankCard;
    }

    /**
     * The type follows from the flag: true gives ID_BANK_CARD and false gives ID_BANK_ACCOUNT.
     * bankCard stays null here.
     */
    public PaymentMethod(CardFiltredData cardFiltredData, boolean hasBankCard) {
        this.paymentMethodType = hasBankCard ? PaymentMethodType.ID_BANK_CARD : PaymentMethodType.ID_BANK_ACCOUNT;
        this.cardFiltredData = cardFiltredData;
    }

    /**
     * All references start null and passed3dSecure starts false, so the setters must fill in
     * whatever the caller needs.
     */
    public PaymentMethod() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public BankCardModel getBankCard() {
        return bankCard;
    }

    public CardFiltredData getCardFiltredData() {
        return cardFiltredData;
    }

    public String getLoanAgreementId() {
        return loanAgreementId;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public boolean isPassed3dSecure() {
        return passed3dSecure;
    }

    public void setBankCard(BankCardModel bankCard) {
        this.bankCard = bankCard;
    }

    public void setCardFiltredData(CardFiltredData cardFiltredData) {
        this.cardFiltredData = cardFiltredData;
    }

    public void setLoanAgreementId(String loanAgreementId) {
        this.loanAgreementId = loanAgreementId;
    }

    public void setPassed3dSecure(boolean passed3dSecure) {
        this.passed3dSecure = passed3dSecure;
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is sent as its ordinal, with -1 standing for null. Reordering or inserting
        // constants in PaymentMethodType therefore changes what an older parcel decodes to.
        dest.writeInt(this.paymentMethodType == null ? -1 : this.paymentMethodType.ordinal());
        dest.writeParcelable(this.bankCard, flags);
        dest.writeParcelable(this.cardFiltredData, flags);
        dest.writeByte(this.passed3dSecure ? (byte) 1 : (byte) 0);
        dest.writeString(this.loanAgreementId);
    }

    /**
     * Must read in exactly the order writeToParcel writes. Changing one side without the other
     * shifts every later field.
     */
    protected PaymentMethod(Parcel in) {
        int tmpPaymentMethodType = in.readInt();
        // For example, 2 maps to ID_BANK_CARD and -1 restores null. An ordinal outside the enum's
        // range throws ArrayIndexOutOfBoundsException.
        this.paymentMethodType = tmpPaymentMethodType == -1 ? null : PaymentMethodType.values()[tmpPaymentMethodType];
        this.bankCard = in.readParcelable(BankCardModel.class.getClassLoader());
        this.cardFiltredData = in.readParcelable(CardFiltredData.class.getClassLoader());
        // Any nonzero byte counts as true, matching the 1 or 0 that writeToParcel writes.
        this.passed3dSecure = in.readByte() != 0;
        this.loanAgreementId = in.readString();
    }

    public static final Parcelable.Creator<PaymentMethod> CREATOR = new Parcelable.Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };

    /**
     * Parcels store these constants by position, so their order is part of the wire format.
     */
    public enum PaymentMethodType {
        ACCOUNT_BALANCE,
        BANK_CARD,
        ID_BANK_CARD,
        ID_BANK_ACCOUNT,
    }

}
