/*
 * Holds bank card data as Gson maps it from JSON, with the @SerializedName on each field tying it
 * to a capitalized key. The accessors only read or replace the fields. Amounts, rates, discounts
 * and service values all arrive as String, so any arithmetic needs the caller to parse them first.
 * A key absent from the JSON leaves its field null. Unlike Child, the class is not Serializable
 * and its fields carry no @Expose. A Gson instance set to exclude fields lacking @Expose would
 * therefore leave every field null.
 */
package am.idram.library.service_new.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderBankCardModel
{
    /**
     * Gson's String handling also accepts a JSON number or boolean under this key and stores its
     * text form, so "AvgBal": 12.5 becomes "12.5".
     */
    @SerializedName("AvgBal")
    private String avgBal;
    @SerializedName("BalAmount")
    private String balAmount;
    /**
     * The field name differs from its key CardColors. Gson matches on the annotation, so renaming
     * the field keeps parsing working, but editing the key text does not.
     */
    @SerializedName("CardColors")
    private List<OrderBankCardColorModel> cardColorModelList;
    @SerializedName("Cashback")
    private String cashBack;
    @SerializedName("ComArcaAtmRate")
    private String comArcaAtmRate;
    @SerializedName("ComAtmRate")
    private String comAtmRate;
    @SerializedName("ComRate")
    private String comRate;
    @SerializedName("Currency")
    private String currency;
    @SerializedName("FreeService")
    private String freeService;
    @SerializedName("ImageUrl")
    private String imageUrl;
    /**
     * Boxed Boolean that stays null when IsVirtual is absent, so unboxing it directly throws
     * NullPointerException.
     */
    @SerializedName("IsVirtual")
    private Boolean isVirtual;
    @SerializedName("MaxDiscount")
    private String maxDiscount;
    @SerializedName("MinDiscount")
    private String minDiscount;
    @SerializedName("OpenAmount")
    private String openAmount;
    @SerializedName("OpenPayStage")
    private String openPayStage;
    @SerializedName("Profile")
    private String profile;
    @SerializedName("Servcom")
    private String servcom;
    @SerializedName("SmsMinAmount")
    private String smsMinAmount;
    @SerializedName("SmsPrice")
    private String smsPrice;
    @SerializedName("SrvcAmount")
    private String srvcAmount;
    @SerializedName("SrvcForMonth")
    private String srvcForMonth;
    @SerializedName("SrvcPerKind")
    private String srvcPerKind;
    @SerializedName("YearRate")
    private String yearRate;
    
    public String getAvgBal() {
        return this.avgBal;
    }
    
    public String getBalAmount() {
        return this.balAmount;
    }
    
    /**
     * Returns the stored list, not a copy, and null when CardColors was absent from the JSON.
     */
    public List<OrderBankCardColorModel> getCardColorModelList() {
        return this.cardColorModelList;
    }
    
    public String getCashBack() {
        return this.cashBack;
    }
    
    public String getComArcaAtmRate() {
        return this.comArcaAtmRate;
    }
    
    public String getComAtmRate() {
        return this.comAtmRate;
    }
    
    public String getComRate() {
        return this.comRate;
    }
    
    public String getCurrency() {
        return this.currency;
    }
    
    public String getFreeService() {
        return this.freeService;
    }
    
    public String getImageUrl() {
        return this.imageUrl;
    }
    
    public String getMaxDiscount() {
        return this.maxDiscount;
    }
    
    public String getMinDiscount() {
        return this.minDiscount;
    }
    
    public String getOpenAmount() {
        return this.openAmount;
    }
    
    public String getOpenPayStage() {
        return this.openPayStage;
    }
    
    public String getProfile() {
        return this.profile;
    }
    
    public String getServcom() {
        return this.servcom;
    }
    
    public String getSmsMinAmount() {
        return this.smsMinAmount;
    }
    
    public String getSmsPrice() {
        return this.smsPrice;
    }
    
    public String getSrvcAmount() {
        return this.srvcAmount;
    }
    
    public String getSrvcForMonth() {
        return this.srvcForMonth;
    }
    
    public String getSrvcPerKind() {
        return this.srvcPerKind;
    }
    
    public String getYearRate() {
        return this.yearRate;
    }
    
    /**
     * Returns Boolean rather than boolean. Gson reads and writes the field directly, so this
     * accessor's name has no effect on the JSON.
     */
    public Boolean isVirtual() {
        return this.isVirtual;
    }
    
    public void setAvgBal(final String avgBal) {
        this.avgBal = avgBal;
    }
    
    public void setBalAmount(final String balAmount) {
        this.balAmount = balAmount;
    }
    
    /**
     * Stores the caller's list reference, so later changes to that list are visible through
     * getCardColorModelList.
     */
    public void setCardColorModelList(final List<OrderBankCardColorModel> cardColorModelList) {
        this.cardColorModelList = cardColorModelList;
    }
    
    public void setCashBack(final String cashBack) {
        this.cashBack = cashBack;
    }
    
    public void setComArcaAtmRate(final String comArcaAtmRate) {
        this.comArcaAtmRate = comArcaAtmRate;
    }
    
    public void setComAtmRate(final String comAtmRate) {
        this.comAtmRate = comAtmRate;
    }
    
    public void setComRate(final String comRate) {
        this.comRate = comRate;
    }
    
    public void setCurrency(final String currency) {
        this.currency = currency;
    }
    
    public void setFreeService(final String freeService) {
        this.freeService = freeService;
    }
    
    public void setImageUrl(final String imageUrl) {
        this.imageUrl = imageUrl;
    }
    
    public void setMaxDiscount(final String maxDiscount) {
        this.maxDiscount = maxDiscount;
    }
    
    public void setMinDiscount(final String minDiscount) {
        this.minDiscount = minDiscount;
    }
    
    public void setOpenAmount(final String openAmount) {
        this.openAmount = openAmount;
    }
    
    public void setOpenPayStage(final String openPayStage) {
        this.openPayStage = openPayStage;
    }
    
    public void setProfile(final String profile) {
        this.profile = profile;
    }
    
    public void setServcom(final String servcom) {
        this.servcom = servcom;
    }
    
    public void setSmsMinAmount(final String smsMinAmount) {
        this.smsMinAmount = smsMinAmount;
    }
    
    public void setSrvcAmount(final String srvcAmount) {
        this.srvcAmount = srvcAmount;
    }
    
    public void setSrvcForMonth(final String srvcForMonth) {
        this.srvcForMonth = srvcForMonth;
    }
    
    public void setSrvcPerKind(final String srvcPerKind) {
        this.srvcPerKind = srvcPerKind;
    }
    
    /**
     * Drops the is prefix of the field name; it changes only this object, not the IsVirtual key
     * Gson uses.
     */
    public void setVirtual(final Boolean isVirtual) {
        this.isVirtual = isVirtual;
    }
    
    public void setYearRate(final String yearRate) {
        this.yearRate = yearRate;
    }
}
