/*
 * Holds a client's identity document data, which Gson reads from a server reply by the JSON name
 * on each field. Every field is an object type, so a key missing from the JSON leaves its field
 * null and its getter returns null. The one exception is getDocumentDepartment, which turns null
 * or an empty string into "". The reply's OpCode travels on the same object, so a caller can check
 * it beside the document fields. Dates stay as the strings the server sends, and nothing here
 * parses or checks their format.
 */
package am.imwallet.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class ClientPassportInfo {
    /**
     * Gson fills this from the nested Address object in the reply.
     */
    @SerializedName("Address")
    private Address address;
    /**
     * Kept as a raw string, so parse it before comparing or sorting dates.
     */
    @SerializedName("BirthDate")
    private String birthDate;
    @SerializedName("Citizenship")
    private String citizenship;
    @SerializedName("DocumentDepartment")
    private String documentDepartment;
    @SerializedName("DocumentNumber")
    private String documentNumber;
    @SerializedName("EnglishFirstName")
    private String englishFirstName;
    @SerializedName("EnglishLastName")
    private String englishLastName;
    @SerializedName("EnglishMiddleName")
    private String englishMiddleName;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("Gender")
    private String gender;
    @SerializedName("IssuanceDate")
    private String issuanceDate;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("MiddleName")
    private String middleName;
    /**
     * Boxed, so a reply without OpCode leaves it null, unlike BaseAPIResponse where the same key
     * defaults to 0.
     */
    @SerializedName("OpCode")
    private Integer opCode;
    @SerializedName("Residency")
    private String residency;
    /**
     * The field name starts with a lower-case s, while its JSON key and accessors use SSN.
     */
    @SerializedName("SSN")
    private String sSN;
    @SerializedName("ValidityDate")
    private String validityDate;

    public Address getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getCitizenship() {
        return citizenship;
    }

    public String getDocumentDepartment() {
        // TextUtils.isEmpty is true for both null and "", so callers can build text from the
        // result without a null check.
        if (TextUtils.isEmpty(documentDepartment)) {
            return "";
        }
        return documentDepartment;
    }

    public String getDocumentNumber() {
        return documentNumber;
    }

    public String getEnglishFirstName() {
        return englishFirstName;
    }

    public String getEnglishLastName() {
        return englishLastName;
    }

    public String getEnglishMiddleName() {
        return englishMiddleName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getIssuanceDate() {
        return issuanceDate;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public Integer getOpCode() {
        return opCode;
    }

    public String getResidency() {
        return residency;
    }

    public String getSSN() {
        return sSN;
    }

    public String getValidityDate() {
        return validityDate;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public void setCitizenship(String citizenship) {
        this.citizenship = citizenship;
    }

    public void setDocumentDepartment(String documentDepartment) {
        this.documentDepartment = documentDepartment;
    }

    public void setDocumentNumber(String documentNumber) {
        this.documentNumber = documentNumber;
    }

    public void setEnglishFirstName(String englishFirstName) {
        this.englishFirstName = englishFirstName;
    }

    public void setEnglishLastName(String englishLastName) {
        this.englishLastName = englishLastName;
    }

    public void setEnglishMiddleName(String englishMiddleName) {
        this.englishMiddleName = englishMiddleName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setIssuanceDate(String issuanceDate) {
        this.issuanceDate = issuanceDate;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
    }

    public void setOpCode(Integer opCode) {
        this.opCode = opCode;
    }

    public void setResidency(String residency) {
        this.residency = residency;
    }

    public void setSSN(String sSN) {
        this.sSN = sSN;
    }

    public void setValidityDate(String validityDate) {
        this.validityDate = validityDate;
    }

}
