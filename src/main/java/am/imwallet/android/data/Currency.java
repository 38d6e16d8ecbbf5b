/*
 * Holds one currency's exchange-rate record as parsed from JSON by Gson and lets it travel between
 * Android components through a Parcel. Each JSON key maps to one field through @SerializedName,
 * and every field is kept as text, so numeric rates reach callers unparsed. The parcel constructor
 * and writeToParcel must handle the fields in exactly the same order, because a Parcel has no
 * field names and is read back purely by position. The getters and setters only read or replace
 * single fields.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Currency implements Parcelable {

    @Expose
    @SerializedName("ExternalId")
    private String externalId;
    @Expose
    @SerializedName("IsoCode")
    private String isoCode;
    @Expose
    @SerializedName("IsoTxt")
    private String isoTxt;
    @Expose
    @SerializedName("Cb")
    private String cb;
    @Expose
    @SerializedName("Sell")
    private String sell;
    @Expose
    @SerializedName("Buy")
    private String buy;
    @Expose
    @SerializedName("CshSell")
    private String cshSell;
    @Expose
    @SerializedName("CshBuy")
    private String cshBuy;
    @Expose
    @SerializedName("CshBuyTrf")
    private String cshBuyTrf;
    @Expose
    @SerializedName("CshSellTrf")
    private String cshSellTrf;
    @Expose
    @SerializedName("CardsBuy")
    private String cardsBuy;
    @Expose
    @SerializedName("CardsSell")
    private String cardsSell;
    @Expose
    @SerializedName("Name")
    private Name name;
    @Expose
    @SerializedName("Country")
    private String country;
    @Expose
    @SerializedName("Loan")
    private String loan;

    /**
     * Android uses this creator to rebuild instances, and arrays of them, from a Parcel; it must
     * stay public static final and named CREATOR.
     */
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };

    /**
     * Reads fields in the same order writeToParcel writes them; swapping two lines here without
     * swapping them there puts values into the wrong fields, for example a buy rate into sell.
     * readValue pairs with writeValue, which records a type tag before each value, so a null field
     * comes back as null instead of failing.
     */
    protected Currency(Parcel in) {
        externalId = (String) in.readValue(String.class.getClassLoader());
        isoCode = (String) in.readValue(String.class.getClassLoader());
        isoTxt = (String) in.readValue(String.class.getClassLoader());
        cb = (String) in.readValue(String.class.getClassLoader());
        sell = (String) in.readValue(String.class.getClassLoader());
        buy = (String) in.readValue(String.class.getClassLoader());
        cshSell = (String) in.readValue(String.class.getClassLoader());
        cshBuy = (String) in.readValue(String.class.getClassLoader());
        cshBuyTrf = (String) in.readValue(String.class.getClassLoader());
        cshSellTrf = (String) in.readValue(String.class.getClassLoader());
        cardsBuy = (String) in.readValue(String.class.getClassLoader());
        cardsSell = (String) in.readValue(String.class.getClassLoader());
        // The cast assumes the value written for name was a Name; readValue rebuilds whatever type
        // writeValue tagged, and the class loader passed lets it find that class.
        name = (Name) in.readValue(Name.class.getClassLoader());
        country = (String) in.readValue(String.class.getClassLoader());
        loan = (String) in.readValue(String.class.getClassLoader());
    }


    /**
     * Empty constructor used by Gson and by code that fills the fields through setters.
     */
    public Currency() {
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public String getIsoTxt() {
        return isoTxt;
    }

    public void setIsoTxt(String isoTxt) {
        this.isoTxt = isoTxt;
    }

    public String getCb() {
        return cb;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public String getSell() {
        return sell;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

    public String getBuy() {
        return buy;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public String getCshSell() {
        return cshSell;
    }

    public void setCshSell(String cshSell) {
        this.cshSell = cshSell;
    }

    public String getCshBuy() {
        return cshBuy;
    }

    public void setCshBuy(String cshBuy) {
        this.cshBuy = cshBuy;
    }

    public String getCshBuyTrf() {
        return cshBuyTrf;
    }

    public void setCshBuyTrf(String cshBuyTrf) {
        this.cshBuyTrf = cshBuyTrf;
    }

    public String getCshSellTrf() {
        return cshSellTrf;
    }

    public void setCshSellTrf(String cshSellTrf) {
        this.cshSellTrf = cshSellTrf;
    }

    public String getCardsBuy() {
        return cardsBuy;
    }

    public void setCardsBuy(String cardsBuy) {
        this.cardsBuy = cardsBuy;
    }

    public String getCardsSell() {
        return cardsSell;
    }

    public void setCardsSell(String cardsSell) {
        this.cardsSell = cardsSell;
    }

    public Name getName() {
        return name;
    }

    public void setName(Name name) {
        this.name = name;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getLoan() {
        return loan;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here is the contract the parcel constructor reads back; both lists of fields
     * must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(externalId);
        dest.writeValue(isoCode);
        dest.writeValue(isoTxt);
        dest.writeValue(cb);
        dest.writeValue(sell);
        dest.writeValue(buy);
        dest.writeValue(cshSell);
        dest.writeValue(cshBuy);
        dest.writeValue(cshBuyTrf);
        dest.writeValue(cshSellTrf);
        dest.writeValue(cardsBuy);
        dest.writeValue(cardsSell);
        dest.writeValue(name);
        dest.writeValue(country);
        dest.writeValue(loan);
    }
}
