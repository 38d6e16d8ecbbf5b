/*
 * Gson model for one currency rate entry: ISO code and text, a nested RateName, and several buy
 * and sell figures plus loan, country and external id values. Every figure is kept as a String
 * exactly as it arrives in the JSON, so callers must parse it themselves. There is no logic beyond
 * getters and setters.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class RateItemInfo {

    @SerializedName("IsoCode")
    private String isoCode;

    @SerializedName("IsoTxt")
    private String isoTxt;

    /**
     * A nested RateName object, not a string, so Gson expects a JSON object under "Name".
     */
    @SerializedName("Name")
    private RateName name;

    @SerializedName("Cb")
    private String cb;

    /**
     * Stored as a String rather than a number, so its formatting is whatever the JSON held. Any
     * field whose key is missing stays null, so parse with a null or empty check.
     */
    @SerializedName("Buy")
    private String buy;

    @SerializedName("Sell")
    private String sell;

    @SerializedName("CshBuy")
    private String cshBuy;

    @SerializedName("CshSell")
    private String cshSell;

    @SerializedName("CshBuyTrf")
    private String cshBuyTrf;

    @SerializedName("CshSellTrf")
    private String cshSellTrf;

    /**
     * Held as a String. No parsing or lookup happens in this class.
     */
    @SerializedName("ExternalId")
    private String externalId;

    @SerializedName("Loan")
    private String loan;

    @SerializedName("Country")
    private String country;

    @SerializedName("CardsBuy")
    private String cardsBuy;

    @SerializedName("CardsSell")
    private String cardsSell;

    /**
     * Like every getter here, this returns the raw string and does no conversion, so a missing key
     * gives null.
     */
    public String getBuy() {
        return buy;
    }

    public String getCardsBuy() {
        return cardsBuy;
    }

    public String getCardsSell() {
        return cardsSell;
    }

    public String getCb() {
        return cb;
    }

    public String getCountry() {
        return country;
    }

    public String getCshBuy() {
        return cshBuy;
    }

    public String getCshBuyTrf() {
        return cshBuyTrf;
    }

    public String getCshSell() {
        return cshSell;
    }

    public String getCshSellTrf() {
        return cshSellTrf;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getIsoTxt() {
        return isoTxt;
    }

    public String getLoan() {
        return loan;
    }

    /**
     * Returns the nested object itself, not a copy.
     */
    public RateName getName() {
        return name;
    }

    public String getSell() {
        return sell;
    }

    public void setBuy(String buy) {
        this.buy = buy;
    }

    public void setCardsBuy(String cardsBuy) {
        this.cardsBuy = cardsBuy;
    }

    public void setCardsSell(String cardsSell) {
        this.cardsSell = cardsSell;
    }

    public void setCb(String cb) {
        this.cb = cb;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCshBuy(String cshBuy) {
        this.cshBuy = cshBuy;
    }

    public void setCshBuyTrf(String cshBuyTrf) {
        this.cshBuyTrf = cshBuyTrf;
    }

    public void setCshSell(String cshSell) {
        this.cshSell = cshSell;
    }

    public void setCshSellTrf(String cshSellTrf) {
        this.cshSellTrf = cshSellTrf;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setIsoTxt(String isoTxt) {
        this.isoTxt = isoTxt;
    }

    public void setLoan(String loan) {
        this.loan = loan;
    }

    public void setName(RateName name) {
        this.name = name;
    }

    public void setSell(String sell) {
        this.sell = sell;
    }

}
