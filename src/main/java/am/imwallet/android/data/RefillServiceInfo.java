/*
 * A service location record with coordinates, phone, fax, hours and AM, RU and EN variants of
 * name, subtitle and address. It is read from JSON by Gson through the annotated keys. Three
 * static helpers pick one language variant from a language code. The class implements both
 * Serializable and Parcelable, and the parcel methods carry all seventeen fields in one fixed
 * order.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RefillServiceInfo implements Serializable, Parcelable {

    private String title;

    private String address;

    /**
     * A double, so it defaults to 0.0 when the key is absent, which is a real coordinate.
     */
    @SerializedName("LATITUDE")
    private double latitude;

    @SerializedName("LONGITUDE")
    private double longitude;

    @SerializedName("TEL")
    private String telephone;

    @SerializedName("FAX")
    private String fax;

    @SerializedName("HOURS")
    private String hours;

    @SerializedName("BREAKHOUR")
    private String breakHour;

    @SerializedName("NAME_AM")
    private String nameAM;

    @SerializedName("NAME_RU")
    private String nameRU;

    @SerializedName("NAME_EN")
    private String nameEN;

    @SerializedName("SUBTITLE_AM")
    private String subtitleAM;

    @SerializedName("SUBTITLE_RU")
    private String subtitleRU;

    @SerializedName("SUBTITLE_EN")
    private String subtitleEN;

    @SerializedName("ADDRESS_AM")
    private String addressAM;

    @SerializedName("ADDRESS_EN")
    private String addressEN;

    @SerializedName("ADDRESS_RU")
    private String addressRU;

    /**
     * Chooses a variant by exact, case-sensitive match: "en" gives addressEN, "ru" gives
     * addressRU, and any other code, such as "EN" or "hy", falls back to addressAM. A null lang
     * throws NullPointerException from lang.equals, as does a null refillServiceInfo.
     */
    public static String getAddress(RefillServiceInfo refillServiceInfo, String lang) {
        if (lang.equals("en")) {
            return refillServiceInfo.getAddressEN();
        } else if (lang.equals("ru")) {
            return refillServiceInfo.getAddressRU();
        } else {
            return refillServiceInfo.getAddressAM();
        }
    }

    /**
     * Same selection rule as getAddress(RefillServiceInfo, String), applied to the subtitle
     * fields. A null lang throws as well.
     */
    public static String getSubtitle(RefillServiceInfo refillServiceInfo, String lang) {
        if (lang.equals("en")) {
            return refillServiceInfo.getSubtitleEN();
        } else if (lang.equals("ru")) {
            return refillServiceInfo.getSubtitleRU();
        } else {
            return refillServiceInfo.getSubtitleAM();
        }
    }

    /**
     * Same selection rule, reading the name fields. For example, lang "ru" returns nameRU and "de"
     * returns nameAM. The title field is never consulted.
     */
    public static String getTitle(RefillServiceInfo refillServiceInfo, String lang) {
        if (lang.equals("en")) {
            return refillServiceInfo.getNameEN();
        } else if (lang.equals("ru")) {
            return refillServiceInfo.getNameRU();
        } else {
            return refillServiceInfo.getNameAM();
        }
    }

    /**
     * No-argument constructor used for plain creation. Every field starts null or 0.0.
     */
    public RefillServiceInfo() {
    }

    /**
     * Returns addressAM, not the address field.
     */
    public String getAddress() {
        return addressAM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAddressAM() {
        return addressAM;
    }

    public String getAddressEN() {
        return addressEN;
    }

    public String getAddressRU() {
        return addressRU;
    }

    public String getBreakHour() {
        return breakHour;
    }

    public String getFax() {
        return fax;
    }

    public String getHours() {
        return hours;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Null when "NAME_AM" is missing. The static getTitle falls back to this field for any code
     * other than "en" or "ru", so that fallback can also be null.
     */
    public String getNameAM() {
        return nameAM;
    }

    public String getNameEN() {
        return nameEN;
    }

    public String getNameRU() {
        return nameRU;
    }

    public String getSubtitleAM() {
        return subtitleAM;
    }

    public String getSubtitleEN() {
        return subtitleEN;
    }

    public String getSubtitleRU() {
        return subtitleRU;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Returns nameAM, not the title field.
     */
    public String getTitle() {
        return nameAM;
    }

    /**
     * Writes the address field, which getAddress() does not return. The field is still carried
     * through parcels.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressAM(String addressAM) {
        this.addressAM = addressAM;
    }

    public void setAddressEN(String addressEN) {
        this.addressEN = addressEN;
    }

    public void setAddressRU(String addressRU) {
        this.addressRU = addressRU;
    }

    public void setBreakHour(String breakHour) {
        this.breakHour = breakHour;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setNameAM(String nameAM) {
        this.nameAM = nameAM;
    }

    public void setNameEN(String nameEN) {
        this.nameEN = nameEN;
    }

    public void setNameRU(String nameRU) {
        this.nameRU = nameRU;
    }

    public void setSubtitleAM(String subtitleAM) {
        this.subtitleAM = subtitleAM;
    }

    public void setSubtitleEN(String subtitleEN) {
        this.subtitleEN = subtitleEN;
    }

    public void setSubtitleRU(String subtitleRU) {
        this.subtitleRU = subtitleRU;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * Writes the title field, which getTitle() does not return. The field is still carried through
     * parcels.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes all seventeen fields in declaration order. The parcel constructor must read them in
     * this same order, or every later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.address);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
        dest.writeString(this.telephone);
        dest.writeString(this.fax);
        dest.writeString(this.hours);
        dest.writeString(this.breakHour);
        dest.writeString(this.nameAM);
        dest.writeString(this.nameRU);
        dest.writeString(this.nameEN);
        dest.writeString(this.subtitleAM);
        dest.writeString(this.subtitleRU);
        dest.writeString(this.subtitleEN);
        dest.writeString(this.addressAM);
        dest.writeString(this.addressEN);
        dest.writeString(this.addressRU);
    }

    /**
     * Mirrors writeToParcel one for one. Adding a field means adding it at the same position in
     * both methods.
     */
    protected RefillServiceInfo(Parcel in) {
        this.title = in.readString();
        this.address = in.readString();
        // The two doubles sit between the strings at the same positions as in writeToParcel.
        // Reading them as strings would misalign the rest of the parcel.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
        this.telephone = in.readString();
        this.fax = in.readString();
        this.hours = in.readString();
        this.breakHour = in.readString();
        this.nameAM = in.readString();
        this.nameRU = in.readString();
        this.nameEN = in.readString();
        this.subtitleAM = in.readString();
        this.subtitleRU = in.readString();
        this.subtitleEN = in.readString();
        this.addressAM = in.readString();
        this.addressEN = in.readString();
        this.addressRU = in.readString();
    }

    public static final Parcelable.Creator<RefillServiceInfo> CREATOR = new Parcelable.Creator<RefillServiceInfo>() {
        @Override
        public RefillServiceInfo createFromParcel(Parcel source) {
            return new RefillServiceInfo(source);
        }

        @Override
        public RefillServiceInfo[] newArray(int size) {
            return new RefillServiceInfo[size];
        }
    };
}
