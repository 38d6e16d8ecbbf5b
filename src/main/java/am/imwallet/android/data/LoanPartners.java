/*
 * Describes a loan partner as parsed by Gson from JSON: names in three language variants, an
 * identifier, a scale type with a list of Amount entries, and URLs for an agreement, an info page
 * and two logos. It is passed between Android components as a Parcelable, and the Parcel
 * constructor reads the fields in exactly the order writeToParcel writes them.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LoanPartners implements Parcelable{


    /**
     * Each language's name is a separate field, so choosing which one to display is left to
     * callers, and any of them is null when the JSON lacks that key.
     */
    @SerializedName("PartnerName_AM")
    private String partnerNameAm;

    @SerializedName("PartnerName_EN")
    private String partnerNameEn;

    @SerializedName("PartnerName_RU")
    private String partnerNameRu;

    @SerializedName("PartnerId")
    private String partnerId;

    @SerializedName("ScaleType")
    private String scaleType;

    @SerializedName("AgreementUrl")
    private String agreementUrl;

    @SerializedName("InfoUrl")
    private String infoUrl;

    @SerializedName("Scale")
    private ArrayList<Amount> scale;

    /**
     * The Java names differ from the JSON keys here, LogoMobileUrl to mobileLogo and LogoUrl to
     * logo, so trace incoming data by the key.
     */
    @SerializedName("LogoMobileUrl")
    private String mobileLogo;

    @SerializedName("LogoUrl")
    private String logo;

    public LoanPartners() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAgreementUrl() {
        return agreementUrl;
    }

    public String getInfoUrl() {
        return infoUrl;
    }

    public String getLogo() {
        return logo;
    }

    public String getMobileLogo() {
        return mobileLogo;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getPartnerNameAm() {
        return partnerNameAm;
    }

    public String getPartnerNameEn() {
        return partnerNameEn;
    }

    public String getPartnerNameRu() {
        return partnerNameRu;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are seen by this object and
     * by the next writeToParcel.
     */
    public ArrayList<Amount> getScale() {
        return scale;
    }

    public String getScaleType() {
        return scaleType;
    }

    public void setAgreementUrl(String agreementUrl) {
        this.agreementUrl = agreementUrl;
    }

    public void setInfoUrl(String infoUrl) {
        this.infoUrl = infoUrl;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setMobileLogo(String mobileLogo) {
        this.mobileLogo = mobileLogo;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPartnerNameAm(String partnerNameAm) {
        this.partnerNameAm = partnerNameAm;
    }

    public void setPartnerNameEn(String partnerNameEn) {
        this.partnerNameEn = partnerNameEn;
    }

    public void setPartnerNameRu(String partnerNameRu) {
        this.partnerNameRu = partnerNameRu;
    }

    public void setScale(ArrayList<Amount> scale) {
        this.scale = scale;
    }

    public void setScaleType(String scaleType) {
        this.scaleType = scaleType;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.partnerNameAm);
        dest.writeString(this.partnerNameEn);
        dest.writeString(this.partnerNameRu);
        dest.writeString(this.partnerId);
        dest.writeString(this.scaleType);
        dest.writeString(this.agreementUrl);
        dest.writeString(this.infoUrl);
        // The scale list sits between strings, so adding or moving a field here without the same
        // change at the matching spot in the constructor would make mobileLogo and logo read the
        // wrong bytes. A null scale is written as length -1 and comes back null.
        dest.writeTypedList(this.scale);
        dest.writeString(this.mobileLogo);
        dest.writeString(this.logo);
    }

    protected LoanPartners(Parcel in) {
        this.partnerNameAm = in.readString();
        this.partnerNameEn = in.readString();
        this.partnerNameRu = in.readString();
        this.partnerId = in.readString();
        this.scaleType = in.readString();
        this.agreementUrl = in.readString();
        this.infoUrl = in.readString();
        // Amount.CREATOR rebuilds each element, so the element type must remain a Parcelable with
        // a CREATOR for this read to stay in step with writeTypedList.
        this.scale = in.createTypedArrayList(Amount.CREATOR);
        this.mobileLogo = in.readString();
        this.logo = in.readString();
    }

    public static final Parcelable.Creator<LoanPartners> CREATOR = new Parcelable.Creator<LoanPartners>() {
        @Override
        public LoanPartners createFromParcel(Parcel source) {
            return new LoanPartners(source);
        }

        @Override
        public LoanPartners[] newArray(int size) {
            return new LoanPartners[size];
        }
    };
}
