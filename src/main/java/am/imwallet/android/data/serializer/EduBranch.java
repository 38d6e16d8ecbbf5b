/*
 * Holds one branch name, which Gson fills from the "Branch" key and which passes between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel each move only that one
 * string, so their read and write order must stay matched if fields are added.
 */
package am.imwallet.android.data.serializer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class EduBranch implements Parcelable {
    @SerializedName("Branch")
    private String branch;

    public EduBranch(Parcel in) {
        branch = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(branch);
    }

    /**
     * CREATOR is the static field the Android framework looks up to rebuild instances, or arrays
     * of them, from a Parcel.
     */
    public static final Creator<EduBranch> CREATOR = new Creator<EduBranch>() {
        @Override
        public EduBranch createFromParcel(Parcel in) {
            return new EduBranch(in);
        }

        @Override
        public EduBranch[] newArray(int size) {
            return new EduBranch[size];
        }
    };

    public EduBranch(String branch) {
        this.branch = branch;
    }

    public EduBranch() {
    }
}
