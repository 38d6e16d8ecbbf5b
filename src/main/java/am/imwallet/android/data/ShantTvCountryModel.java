/*
 * Holds one entry that Gson maps from the JSON keys Id, NameRU, NameEN and NameAM: an integer id
 * plus one name for each of three language variants. The class only stores and returns these
 * values, with no checks or defaults.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class ShantTvCountryModel {
	@SerializedName("Id")
	private int branchId;

	@SerializedName("NameRU")
	private String branchNameRU;

	@SerializedName("NameEN")
	private String branchNameEN;

	@SerializedName("NameAM")
	private String branchNameAM;

	/**
	 * Returns 0 when the JSON had no Id key, because the primitive int field keeps its default.
	 */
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
