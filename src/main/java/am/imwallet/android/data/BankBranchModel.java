/*
 * Holds one bank branch: an int id and its title in three languages, read from the JSON keys
 * BranchId, TITLE_AM, TITLE_EN and TITLE_RU. It is Parcelable, so a branch can be passed between
 * Android components. writeToParcel and the Parcel constructor handle the id first and then the
 * three titles in a fixed order.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankBranchModel implements Parcelable {
    @SerializedName("BranchId")
    private int branchId;

    /**
     * Filled from TITLE_AM, so getTitle returns the AM title; the EN and RU titles have their own
     * fields.
     */
    @SerializedName("TITLE_AM")
    private String title;

    @SerializedName("TITLE_EN")
    private String titleEN;

    @SerializedName("TITLE_RU")
    private String titleRU;

    public int getBranchId() {
        return branchId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleEN() {
        return titleEN;
    }

    public String getTitleRU() {
        return titleRU;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleEN(String titleEN) {
        this.titleEN = titleEN;
    }

    public void setTitleRU(String titleRU) {
        this.titleRU = titleRU;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, AM title, EN title, RU title, and the Parcel constructor reads in
        // exactly this order. Adding a field means changing both places together, or values shift
        // into the wrong fields.
        dest.writeInt(this.branchId);
        dest.writeString(this.title);
        dest.writeString(this.titleEN);
        dest.writeString(this.titleRU);
    }

    public BankBranchModel() {
    }

    protected BankBranchModel(Parcel in) {
        this.branchId = in.readInt();
        this.title = in.readString();
        this.titleEN = in.readString();
        this.titleRU = in.readString();
    }

    public static final Parcelable.Creator<BankBranchModel> CREATOR = new Parcelable.Creator<BankBranchModel>() {
        @Override
        public BankBranchModel createFromParcel(Parcel source) {
            return new BankBranchModel(source);
        }

        @Override
        public BankBranchModel[] newArray(int size) {
            return new BankBranchModel[size];
        }
    };
}
