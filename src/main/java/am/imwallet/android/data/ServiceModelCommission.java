/*
 * Describes one service entry like ServiceModel, but with commission as a list of CommissionModel
 * tiers and an added step rating, all bound by Gson from JSON keys. Only the rate is kept as text
 * and parsed on demand, with commas removed and 0 on null or bad input. The Parcel constructor and
 * writeToParcel share one field order; the commission list is written with writeList and read back
 * with readList into the list that already exists.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import am.idram.library.payment_screen.data.responce_model.CommissionModel;

public class ServiceModelCommission implements Parcelable {
    @SerializedName("COMMISSION")
    private List<CommissionModel> commission = new ArrayList<>();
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
    @SerializedName("RATE")
    private String rate;
    @SerializedName("CURRENCY")
    private String currency;
    @SerializedName("MIN_AMOUNT")
    private int minAmount;
    @SerializedName("MAX_AMOUNT")
    private int maxAmount;
    @SerializedName("StepRating")
    private StepRatingModel stepRatingModel;

    public ServiceModelCommission() {
    }

    /**
     * Reads thirteen strings, the commission list, two ints and a parcelable, matching
     * writeToParcel step for step.
     */
    protected ServiceModelCommission(Parcel in) {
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
        // readList appends elements to the existing list instead of creating one, so it depends on
        // the field initializer above. The CommissionModel class loader lets each element's type
        // be resolved.
        in.readList(commission, CommissionModel.class.getClassLoader());
        minAmount = in.readInt();
        maxAmount = in.readInt();
        // A null step rating written by writeParcelable is read back as null.
        stepRatingModel = in.readParcelable(StepRatingModel.class.getClassLoader());
    }

    public static final Creator<ServiceModelCommission> CREATOR = new Creator<ServiceModelCommission>() {
        @Override
        public ServiceModelCommission createFromParcel(Parcel in) {
            return new ServiceModelCommission(in);
        }

        @Override
        public ServiceModelCommission[] newArray(int size) {
            return new ServiceModelCommission[size];
        }
    };

    public List<CommissionModel> getCommission() {
        return commission;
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
     * Removes commas before parsing, so "1,000.5" gives 1000.5; null or unparsable text returns 0.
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

    public StepRatingModel getStepRatingModel() {
        return stepRatingModel;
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
     * Replaces the list reference, so the empty default no longer applies after this call.
     */
    public void setCommission(List<CommissionModel> commission) {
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

    /**
     * Stores the raw text; getRate does the parsing and the 0 fallback.
     */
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
        // Writes the layout the Parcel constructor reads: thirteen strings first, in this exact
        // sequence.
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
        // writeList writes each element with type information via writeValue, unlike
        // writeTypedList in the other models; it pairs with readList in the constructor.
        dest.writeList(commission);
        dest.writeInt(minAmount);
        dest.writeInt(maxAmount);
        // Written last, so it is the final value the constructor reads.
        dest.writeParcelable(stepRatingModel, flags);
    }
}
