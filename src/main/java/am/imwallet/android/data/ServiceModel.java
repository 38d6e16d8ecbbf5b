/*
 * Describes one service entry bound by Gson from upper-case JSON keys: names, logo paths, parent
 * and tab, titles in three languages, form and service ids, rate, currency, commission and integer
 * amount bounds. Rate and commission stay raw strings and are parsed to double on each getter
 * call, with commas removed and 0 for null or bad text. As a Parcelable, it writes sixteen values
 * in one fixed order that the Parcel constructor reads back identically.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ServiceModel implements Parcelable {
    @SerializedName("SERVICE_NAME")
    private String serviceName;
    @SerializedName("TYPE")
    private String type;
    @SerializedName("LOGO")
    private String logo;
    @SerializedName("LOGO_MOBILE")
    private String mobileLogo;
    @SerializedName("PARENT")
    private String parent;
    @SerializedName("TAB")
    private String tab;
    /**
     * One title per language key; this class picks none of them and applies no fallback between
     * them.
     */
    @SerializedName("TITLE_AM")
    private String titleAM;
    @SerializedName("TITLE_RU")
    private String titleRU;
    @SerializedName("TITLE_EN")
    private String titleEN;
    @SerializedName("FORM_ID")
    private String formId;
    @SerializedName("SERVICE_ID")
    private String serviceId;
    /**
     * Kept as text from the JSON; getRate turns it into a number only when called.
     */
    @SerializedName("RATE")
    private String rate;
    @SerializedName("CURRENCY")
    private String currency;
    /**
     * Commission here is a single string value, not a list of tiers, and is parsed by
     * getCommission.
     */
    @SerializedName("COMMISSION")
    private String commission;
    /**
     * Unlike rate and commission, the bounds are bound by Gson directly as int, so no comma
     * stripping or 0 fallback applies to them.
     */
    @SerializedName("MIN_AMOUNT")
    private int minAmount;
    @SerializedName("MAX_AMOUNT")
    private int maxAmount;

    /**
     * No-argument constructor for building an instance through setters; Gson can also use it.
     */
    public ServiceModel() {
    }

    /**
     * Reads fourteen strings and then two ints, in exactly the order writeToParcel writes them.
     */
    protected ServiceModel(Parcel in) {
        serviceName = in.readString();
        type = in.readString();
        logo = in.readString();
        mobileLogo = in.readString();
        parent = in.readString();
        tab = in.readString();
        titleAM = in.readString();
        titleRU = in.readString();
        titleEN = in.readString();
        formId = in.readString();
        serviceId = in.readString();
        rate = in.readString();
        currency = in.readString();
        commission = in.readString();
        minAmount = in.readInt();
        maxAmount = in.readInt();
    }

    public static final Creator<ServiceModel> CREATOR = new Creator<ServiceModel>() {
        @Override
        public ServiceModel createFromParcel(Parcel in) {
            return new ServiceModel(in);
        }

        @Override
        public ServiceModel[] newArray(int size) {
            return new ServiceModel[size];
        }
    };

    /**
     * Parses the commission text after dropping commas, so "1,250" gives 1250.0; a null or
     * non-numeric value gives 0.
     */
    public double getCommission() {
        try{
            return Double.parseDouble(commission.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public String getCurrency() {
        return currency;
    }

    public String getFormId() {
        return formId;
    }

    public String getLogo() {
        return logo;
    }

    public int getMaxAmount() {
        return maxAmount;
    }

    public int getMinAmount() {
        return minAmount;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getParent() {
        return parent;
    }

    /**
     * Same parse as getCommission: "0,5" becomes "05" and yields 5.0, because every comma is
     * treated as a thousands separator.
     */
    public double getRate() {
        try{
            return Double.parseDouble(rate.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e){
            return 0;
        }
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTab() {
        return tab;
    }

    public String getTitleAM() {
        return titleAM;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleRU() {
        return titleRU;
    }

    public String getType() {
        return type;
    }

    /**
     * Takes the raw string, while getCommission returns the parsed double.
     */
    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFormId(String formId) {
        this.formId = formId;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMaxAmount(int maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(int minAmount) {
        this.minAmount = minAmount;
    }

    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void setTitleAM(String titleAM) {
        this.titleAM = titleAM;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleRU(String titleRU) {
        this.titleRU = titleRU;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(serviceName);
        dest.writeString(type);
        dest.writeString(logo);
        dest.writeString(mobileLogo);
        dest.writeString(parent);
        dest.writeString(tab);
        dest.writeString(titleAM);
        dest.writeString(titleRU);
        dest.writeString(titleEN);
        dest.writeString(formId);
        dest.writeString(serviceId);
        dest.writeString(rate);
        dest.writeString(currency);
        dest.writeString(commission);
        dest.writeInt(minAmount);
        dest.writeInt(maxAmount);
    }
}
