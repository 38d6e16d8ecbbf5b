/*
 * Gathers the data for one vehicle and its policy holder as received through Gson. This covers
 * owner names and contacts, vehicle details, a token, a suggested start date, and lookup lists of
 * use types and banks. Each field maps to a JSON key through SerializedName and carries Expose, so
 * a Gson instance that honours Expose still reads and writes all of them. The class is
 * Serializable, and the element types AppaUseType and AppaBank are Serializable too. Getters and
 * setters pass values through unchanged, so numeric-looking fields such as horse power stay
 * strings.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AppaCarInfo implements Serializable {
    /**
     * Lookup list of vehicle use types, each an AppaUseType with its own id and translations.
     */
    @Expose
    @SerializedName("VehiclesUseTypes")
    private List<AppaUseType> appaUseTypes;
    /**
     * Lookup list of banks from the same response, as AppaBank entries.
     */
    @Expose
    @SerializedName("Banks")
    private List<AppaBank> banks;
    @Expose
    @SerializedName("BonusMalus")
    private String bonusMalus;
    @Expose
    @SerializedName("Email")
    private String email;
    @Expose
    @SerializedName("FirstName")
    private String firstName;
    @Expose
    @SerializedName("HorsePower")
    private String horsePower;
    @Expose
    @SerializedName("IdNumber")
    private String idNumber;
    @Expose
    @SerializedName("LastName")
    private String lastName;
    @Expose
    @SerializedName("Phone")
    private String phone;
    @Expose
    @SerializedName("PlateNumber")
    private String plateNumber;
    @Expose
    @SerializedName("PolicyHolderId")
    private String policyHolderId;
    /**
     * Kept as raw text. The AppaType enum below names LEGAL and INDVD, but nothing in this class
     * converts between the string and the enum.
     */
    @Expose
    @SerializedName("PolicyHolderType")
    private String policyHolderType;
    /**
     * The start date comes in two forms, a text date and a separate stamp. Both are stored as
     * strings and neither is derived from the other.
     */
    @Expose
    @SerializedName("SuggestedStartDate")
    private String suggestedStartDate;
    @Expose
    @SerializedName("SuggestedStartDateStamp")
    private String suggestedStartDateStamp;
    /**
     * Carried along with the other data; this class never reads or checks it.
     */
    @Expose
    @SerializedName("Token")
    private String token;
    @Expose
    @SerializedName("VehicleMark")
    private String vehicleMark;
    @Expose
    @SerializedName("VehicleModel")
    private String vehicleModel;

    public List<AppaUseType> getAppaUseTypes() {
        return appaUseTypes;
    }

    public List<AppaBank> getBanks() {
        return banks;
    }

    public String getBonusMalus() {
        return bonusMalus;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getHorsePower() {
        return horsePower;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPolicyHolderId() {
        return policyHolderId;
    }

    public String getPolicyHolderType() {
        return policyHolderType;
    }

    public String getSuggestedStartDate() {
        return suggestedStartDate;
    }

    public String getSuggestedStartDateStamp() {
        return suggestedStartDateStamp;
    }

    public String getToken() {
        return token;
    }

    public String getVehicleMark() {
        return vehicleMark;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public void setAppaUseTypes(List<AppaUseType> appaUseTypes) {
        this.appaUseTypes = appaUseTypes;
    }

    public void setBanks(List<AppaBank> banks) {
        this.banks = banks;
    }

    public void setBonusMalus(String bonusMalus) {
        this.bonusMalus = bonusMalus;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setHorsePower(String horsePower) {
        this.horsePower = horsePower;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPolicyHolderId(String policyHolderId) {
        this.policyHolderId = policyHolderId;
    }

    public void setPolicyHolderType(String policyHolderType) {
        this.policyHolderType = policyHolderType;
    }

    public void setSuggestedStartDate(String suggestedStartDate) {
        this.suggestedStartDate = suggestedStartDate;
    }

    public void setSuggestedStartDateStamp(String suggestedStartDateStamp) {
        this.suggestedStartDateStamp = suggestedStartDateStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVehicleMark(String vehicleMark) {
        this.vehicleMark = vehicleMark;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    /**
     * Enum.valueOf on a policyHolderType string would throw IllegalArgumentException for any text
     * other than these two exact names, including a difference in case.
     */
    public enum AppaType {
        LEGAL,
        INDVD,
    }

}
