/*
 * Holds a branch record parsed by Gson, with an integer id and three name strings taken from the
 * JSON keys BranchNameAM, BranchNameEN and BranchNameRU. Callers choose which of the three names
 * to show; this class does not choose one.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class GasBranchModel {

    /**
     * A primitive int, so a BranchID missing from the JSON leaves 0 instead of null, and 0 cannot
     * be told apart from a real id of 0.
     */
    @SerializedName("BranchID")
    private int branchId;
    @SerializedName("BranchNameAM")
    private String branchNameAM;
    @SerializedName("BranchNameEN")
    private String branchNameEN;
    @SerializedName("BranchNameRU")
    private String branchNameRU;

    public GasBranchModel() {
    }

    public int getBranchId() {
        return branchId;
    }

    public String getBranchNameAM() {
        return branchNameAM;
    }

    public String getBranchNameEN() {
        return branchNameEN;
    }

    public String getBranchNameRU() {
        return branchNameRU;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setBranchNameAM(String branchNameAM) {
        this.branchNameAM = branchNameAM;
    }

    public void setBranchNameEN(String branchNameEN) {
        this.branchNameEN = branchNameEN;
    }

    public void setBranchNameRU(String branchNameRU) {
        this.branchNameRU = branchNameRU;
    }
}
