/*
 * Describes a loan service from a JSON response, with titles in three languages, amount limits and
 * a list of OnlineLoanDetailsModel entries, and carries it between Android components as a
 * Parcelable. Gson fills the annotated fields; currentItem has no annotation, so Gson uses its
 * field name as the key. Every constructor sets the type tag to 10, and unlike BankingLoanModel,
 * setType here stores its argument. The parcel write and read orders match field by field,
 * including the boolean byte, the typed list and the nested parcelable.
 */
package am.imwallet.android.data.banking;

import am.imwallet.android.data.OnlineLoanDetailsModel;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BankingMyLoanModel extends BaseBankingType {

    @SerializedName("SERVICE_ID")
    private String id;
    @SerializedName("SERVICE_NAME")
    private String serviceName;
    @SerializedName("LOGO")
    private String logo;
    @SerializedName("TYPE")
    private String typeModel;
    @SerializedName("TITLE_AM")
    private String titleAm;
    @SerializedName("TITLE_EN")
    private String titleEn;
    @SerializedName("TITLE_RU")
    private String titleRu;
    @SerializedName("HAS_COMM")
    private boolean hasComm;
    @SerializedName("MIN_AMOUNT")
    private String minAmount;
    @SerializedName("MAX_AMOUNT")
    private String maxAmount;
    @SerializedName("LOGO_MOBILE")
    private String logoMobile;
    @SerializedName("ITEMS")
    private ArrayList<OnlineLoanDetailsModel> items;
    /**
     * Set only through setCurrentItem or the parcel. It is written after items and read back with
     * OnlineLoanDetailsModel's class loader.
     */
    private OnlineLoanDetailsModel currentItem;

    /**
     * Copies the scalar fields of another instance; items and currentItem are not copied and stay
     * null. minAmount and maxAmount are read as fields because their getters return parsed Double
     * values rather than the raw text. A null argument throws NullPointerException on the first
     * call.
     */
    public BankingMyLoanModel(BankingMyLoanModel bankingMyLoanModel) {
        this.id = bankingMyLoanModel.getId();
        this.serviceName = bankingMyLoanModel.getServiceName();
        this.logo = bankingMyLoanModel.getLogo();
        this.typeModel = bankingMyLoanModel.getTypeModel();
        this.titleAm = bankingMyLoanModel.getTitleAm();
        this.titleEn = bankingMyLoanModel.getTitleEn();
        this.titleRu = bankingMyLoanModel.getTitleRu();
        this.hasComm = bankingMyLoanModel.isHasComm();
        this.minAmount = bankingMyLoanModel.minAmount;
        this.maxAmount = bankingMyLoanModel.maxAmount;
        this.logoMobile = bankingMyLoanModel.getLogoMobile();
        // type is set to 10 instead of being taken from the source, whose tag may have been
        // changed through setType.
        type = 10;
    }

    public BankingMyLoanModel() {
        type = 10;
    }

    public OnlineLoanDetailsModel getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(OnlineLoanDetailsModel currentItem) {
        this.currentItem = currentItem;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTypeModel() {
        return typeModel;
    }

    public void setTypeModel(String typeModel) {
        this.typeModel = typeModel;
    }

    public String getTitleAm() {
        return titleAm;
    }

    public void setTitleAm(String titleAm) {
        this.titleAm = titleAm;
    }

    public String getTitleEn() {
        return titleEn;
    }

    public void setTitleEn(String titleEn) {
        this.titleEn = titleEn;
    }

    public String getTitleRu() {
        return titleRu;
    }

    public void setTitleRu(String titleRu) {
        this.titleRu = titleRu;
    }

    public boolean isHasComm() {
        return hasComm;
    }

    public void setHasComm(boolean hasComm) {
        this.hasComm = hasComm;
    }


    public String getLogoMobile() {
        return logoMobile;
    }

    public void setLogoMobile(String logoMobile) {
        this.logoMobile = logoMobile;
    }

    public ArrayList<OnlineLoanDetailsModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<OnlineLoanDetailsModel> items) {
        this.items = items;
    }

    /**
     * Removes every comma and parses what remains, so "1,500.50" becomes 1500.5. A null minAmount
     * throws NullPointerException, and text that is not a number throws NumberFormatException.
     */
    public Double getMinAmount() {
        return Double.valueOf(minAmount.replace(",", ""));
    }
    /**
     * Parses maxAmount the same way. Each call parses again and returns a new Double; nothing is
     * cached.
     */
    public Double getMaxAmount() {
        return Double.valueOf(maxAmount.replace(",", ""));
    }



    /**
     * Stores the text without parsing it, so a value that will not parse fails only later, when
     * getMinAmount is called.
     */
    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public static final Creator<BankingMyLoanModel> CREATOR = new Creator<BankingMyLoanModel>() {
        @Override
        public BankingMyLoanModel createFromParcel(Parcel in) {
            return new BankingMyLoanModel(in);
        }

        @Override
        public BankingMyLoanModel[] newArray(int size) {
            return new BankingMyLoanModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.serviceName);
        dest.writeString(this.logo);
        dest.writeString(this.typeModel);
        dest.writeString(this.titleAm);
        dest.writeString(this.titleEn);
        dest.writeString(this.titleRu);
        // The boolean is written as one byte, 1 for true and 0 for false, and is read back as true
        // for any non-zero byte.
        dest.writeByte(this.hasComm ? (byte) 1 : (byte) 0);
        dest.writeString(this.minAmount);
        dest.writeString(this.maxAmount);
        dest.writeString(this.logoMobile);
        // items is written as a typed list and rebuilt with OnlineLoanDetailsModel.CREATOR;
        // currentItem follows as a nested parcelable. The reader must take them in this same
        // order.
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.currentItem, flags);
    }

    protected BankingMyLoanModel(Parcel in) {
        this.id = in.readString();
        this.serviceName = in.readString();
        this.logo = in.readString();
        this.typeModel = in.readString();
        this.titleAm = in.readString();
        this.titleEn = in.readString();
        this.titleRu = in.readString();
        this.hasComm = in.readByte() != 0;
        this.minAmount = in.readString();
        this.maxAmount = in.readString();
        this.logoMobile = in.readString();
        this.items = in.createTypedArrayList(OnlineLoanDetailsModel.CREATOR);
        this.currentItem = in.readParcelable(OnlineLoanDetailsModel.class.getClassLoader());
        // type is not parceled, so a tag changed through setType comes back as 10 after a round
        // trip.
        type = 10;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }
}
