/*
 * Holds one loan service entry as mapped from JSON by Gson: service identity, logos, three
 * localized titles, a commission flag, amount limits kept as text, and a list of
 * OnlineLoanDetailsModel items. It implements Parcelable so the whole entry, items included, can
 * pass through an Android Parcel. writeToParcel emits the fields in a fixed sequence, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same sequence. The amount
 * limits stay strings until their getters parse them into numbers.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MyLoan implements Parcelable {

    @SerializedName("SERVICE_ID")
    private String id;
    @SerializedName("SERVICE_NAME")
    private String serviceName;
    @SerializedName("LOGO")
    private String logo;
    @SerializedName("TYPE")
    private String type;
    @SerializedName("TITLE_AM")
    private String titleAm;
    @SerializedName("TITLE_EN")
    private String titleEn;
    @SerializedName("TITLE_RU")
    private String titleRu;
    @SerializedName("HAS_COMM")
    private boolean hasComm;
    /**
     * Limits arrive as text that may contain comma group separators; getMinAmount and getMaxAmount
     * strip them before parsing.
     */
    @SerializedName("MIN_AMOUNT")
    private String minAmount;
    @SerializedName("MAX_AMOUNT")
    private String maxAmount;
    @SerializedName("LOGO_MOBILE")
    private String logoMobile;
    /**
     * Each element is a full OnlineLoanDetailsModel, parcelled as a typed list in writeToParcel
     * and rebuilt with that class's CREATOR.
     */
    @SerializedName("ITEMS")
    private ArrayList<OnlineLoanDetailsModel> items;

    /**
     * Stores every argument as given, including the items list reference, without validating or
     * parsing the amount strings.
     */
    public MyLoan(String id, String serviceName, String logo, String type, String titleAm, String titleEn, String titleRu, boolean hasComm, String minAmount, String maxAmount, String logoMobile, ArrayList<OnlineLoanDetailsModel> items) {
        this.id = id;
        this.serviceName = serviceName;
        this.logo = logo;
        this.type = type;
        this.titleAm = titleAm;
        this.titleEn = titleEn;
        this.titleRu = titleRu;
        this.hasComm = hasComm;
        this.minAmount = minAmount;
        this.maxAmount = maxAmount;
        this.logoMobile = logoMobile;
        this.items = items;
    }

    public String getId() {
        return id;
    }

    public ArrayList<OnlineLoanDetailsModel> getItems() {
        return items;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoMobile() {
        return logoMobile;
    }

    /**
     * Removes every comma and parses the rest, e.g. "1,500,000" becomes 1500000.0. A null
     * maxAmount throws NullPointerException and non-numeric text throws NumberFormatException;
     * neither is caught here.
     */
    public Double getMaxAmount() {
        return Double.valueOf(maxAmount.replace(",", ""));
    }

    /**
     * Same parsing as getMaxAmount: "50,000" gives 50000.0, while null or non-numeric text throws.
     */
    public Double getMinAmount() {
        return Double.valueOf(minAmount.replace(",", ""));
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getTitleAm() {
        return titleAm;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public String getType() {
        return type;
    }

    public boolean isHasComm() {
        return hasComm;
    }

    public void setHasComm(boolean hasComm) {
        this.hasComm = hasComm;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(ArrayList<OnlineLoanDetailsModel> items) {
        this.items = items;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoMobile(String logoMobile) {
        this.logoMobile = logoMobile;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setTitleAm(String titleAm) {
        this.titleAm = titleAm;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This field sequence is the wire format. The Parcel constructor must read the same fields in
     * the same order, so adding or reordering a field means changing both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.serviceName);
        dest.writeString(this.logo);
        dest.writeString(this.type);
        dest.writeString(this.titleAm);
        dest.writeString(this.titleEn);
        dest.writeString(this.titleRu);
        // The flag travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.hasComm ? (byte) 1 : (byte) 0);
        dest.writeString(this.minAmount);
        dest.writeString(this.maxAmount);
        dest.writeString(this.logoMobile);
        // Written as a typed list so the reader can rebuild it with
        // OnlineLoanDetailsModel.CREATOR.
        dest.writeTypedList(this.items);
    }


    /**
     * Leaves every field at its default: null strings and list, false flag.
     */
    public MyLoan() {
    }

    /**
     * Reads back in exactly the writeToParcel order; a mismatch would shift every following value
     * into the wrong field.
     */
    protected MyLoan(Parcel in) {
        this.id = in.readString();
        this.serviceName = in.readString();
        this.logo = in.readString();
        this.type = in.readString();
        this.titleAm = in.readString();
        this.titleEn = in.readString();
        this.titleRu = in.readString();
        // Any non-zero byte counts as true, matching the 1/0 written above.
        this.hasComm = in.readByte() != 0;
        this.minAmount = in.readString();
        this.maxAmount = in.readString();
        this.logoMobile = in.readString();
        this.items = in.createTypedArrayList(OnlineLoanDetailsModel.CREATOR);
    }

    /**
     * Android uses this static field to rebuild instances and arrays; createFromParcel delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<MyLoan> CREATOR = new Parcelable.Creator<MyLoan>() {
        @Override
        public MyLoan createFromParcel(Parcel source) {
            return new MyLoan(source);
        }

        @Override
        public MyLoan[] newArray(int size) {
            return new MyLoan[size];
        }
    };
}
