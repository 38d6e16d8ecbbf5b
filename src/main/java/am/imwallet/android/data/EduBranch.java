/*
 * Single-field Gson model that holds a branch name from the JSON key Branch and is parcelled as
 * one string. writeToParcel and the parcel constructor handle only that string, so a null name
 * comes back as null.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EduBranch implements Parcelable {

    @SerializedName("Branch")
    private String branch;

    public static final Creator<EduBranch> CREATOR = new Creator<EduBranch>() {

        @Override
        public EduBranch createFromParcel(Parcel source) {
            return new EduBranch(source);
        }

        @Override
        public EduBranch[] newArray(int size) {
            return new EduBranch[size];
        }
    };

    public EduBranch() {
    }

    public EduBranch(String branchName) {
        this.branch = branchName;
    }

    public EduBranch(Parcel in) {
        this.branch = in.readString();
    }

    public String getBranch() {
        return branch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branch);
    }
}
