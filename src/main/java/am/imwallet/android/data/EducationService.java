/*
 * Gson model of an education payment service, mapped from upper-case JSON keys, with nested lists
 * of branches and purposes, that can be carried in an Android Parcel. The parcel constructor must
 * read the fields in exactly the order writeToParcel writes them: two ints, five strings, two
 * ints, one string, then the branch list and the purpose list, each rebuilt through its element
 * type's CREATOR. A separate list of child services is held in memory only and is neither part of
 * the JSON mapping nor of the parcel.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EducationService implements Parcelable {

    @SerializedName("SERVICE_ID")
    private int serviceId;

    @SerializedName("ID")
    private int id;

    @SerializedName("BANK_ACCOUNT")
    private String bankAccount;

    @SerializedName("PARAMS")
    private String params;

    @SerializedName("TITLE")
    private String title;

    @SerializedName("LOGO")
    private String logo;

    @SerializedName("LOGO_MOBILE")
    private String logoMobile;

    @SerializedName("PARENT_ID")
    private int parentId;

    @SerializedName("TYPE_ID")
    private int typeId;

    @SerializedName("PARENT_NAME")
    private String parentName;

    @SerializedName("BRANCHES")
    private List<EduBranch> branches;

    @SerializedName("PURPOSES")
    private List<EduPurpose> purposes;

    /**
     * This field has no SerializedName. It is assigned only through setEducationServiceList, and
     * neither writeToParcel nor the parcel constructor touches it, so an instance rebuilt from a
     * parcel holds null here.
     */
    private ArrayList<EducationService> educationServiceList;


    public static final Creator<EducationService> CREATOR = new Creator<EducationService>() {

        @Override
        public EducationService createFromParcel(Parcel source) {
            return new EducationService(source);
        }

        @Override
        public EducationService[] newArray(int size) {
            return new EducationService[size];
        }
    };

    public EducationService(Parcel in) {
        this.serviceId = in.readInt();
        this.id = in.readInt();
        this.bankAccount = in.readString();
        this.params = in.readString();
        this.title = in.readString();
        this.logo = in.readString();
        this.logoMobile = in.readString();
        this.parentId = in.readInt();
        this.typeId = in.readInt();
        this.parentName = in.readString();

        // Fresh lists are created first because readTypedList fills the list it is given rather
        // than returning a new one.
        branches = new ArrayList<>();
        in.readTypedList(branches, EduBranch.CREATOR);

        purposes = new ArrayList<>();
        in.readTypedList(purposes, EduPurpose.CREATOR);
    }

    /**
     * This constructor leaves id, params, logo, logoMobile, parentName, branches and purposes
     * unset, so their getters return 0 or null for objects built this way.
     */
    public EducationService(int serviceId, String title, int parentId, int typeId, String bankAccount) {
        this.serviceId = serviceId;
        this.title = title;
        this.parentId = parentId;
        this.typeId = typeId;
        this.bankAccount = bankAccount;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public List<EduBranch> getBranches() {
        return branches;
    }

    public ArrayList<EducationService> getEducationServiceList() {
        return educationServiceList;
    }

    public int getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getLogoMobile() {
        return logoMobile;
    }

    public String getParams() {
        return params;
    }

    public int getParentId() {
        return parentId;
    }

    public String getParentName() {
        return parentName;
    }

    public List<EduPurpose> getPurposes() {
        return purposes;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBranches(List<EduBranch> branches) {
        this.branches = branches;
    }

    public void setEducationServiceList(ArrayList<EducationService> educationServiceList) {
        this.educationServiceList = educationServiceList;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setLogoMobile(String logoMobile) {
        this.logoMobile = logoMobile;
    }

    public void setPurposes(List<EduPurpose> purposes) {
        this.purposes = purposes;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.serviceId);
        dest.writeInt(this.id);
        dest.writeString(this.bankAccount);
        dest.writeString(this.params);
        dest.writeString(this.title);
        dest.writeString(this.logo);
        dest.writeString(this.logoMobile);
        dest.writeInt(this.parentId);
        dest.writeInt(this.typeId);
        dest.writeString(this.parentName);
        // The lists are written last, matching the read order in the constructor. Changing the
        // order on one side alone would shift every later field.
        dest.writeTypedList(branches);
        dest.writeTypedList(purposes);
    }

    /**
     * Appends to the list passed to setEducationServiceList. That list must be set first, because
     * no constructor creates it.
     */
    public void addItem(EducationService item) {
        educationServiceList.add(item);
    }

}
