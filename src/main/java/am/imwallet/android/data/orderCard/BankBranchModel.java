/*
 * Holds one bank branch as Gson maps it from JSON, with the branch address and name kept as
 * BankTranslationList values and the bank, branch code and county code as plain strings. Getters
 * and setters only read and write the fields, with no checks, so any key missing from the JSON
 * leaves its field null.
 */
package am.imwallet.android.data.orderCard;

import com.google.gson.annotations.SerializedName;

public class BankBranchModel {
    @SerializedName("Address")
    private BankTranslationList address;
    @SerializedName("Bank")
    private String bank;
    @SerializedName("BranchCode")
    private String branchCode;
    @SerializedName("CountyCode")
    private String countyCode;
    @SerializedName("Name")
    private BankTranslationList name;


    public BankTranslationList getAddress() {
        return address;
    }

    public String getBank() {
        return bank;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public String getCountyCode() {
        return countyCode;
    }

    public BankTranslationList getName() {
        return name;
    }

    public void setAddress(BankTranslationList address) {
        this.address = address;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setCountyCode(String countyCode) {
        this.countyCode = countyCode;
    }

    public void setName(BankTranslationList name) {
        this.name = name;
    }
}
