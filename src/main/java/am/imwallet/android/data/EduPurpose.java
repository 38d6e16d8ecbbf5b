/*
 * Single-field Gson model that holds a purpose text from the JSON key Purpose and is parcelled as
 * one string. The parcel constructor reads exactly the one string that writeToParcel writes, and a
 * null purpose is restored as null.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EduPurpose implements Parcelable {

    @SerializedName("Purpose")
    private String purpose;

    public static final Creator<EduPurpose> CREATOR = new Creator<EduPurpose>() {

        @Override
        public EduPurpose createFromParcel(Parcel source) {
            return new EduPurpose(source);
        }

        @Override
        public EduPurpose[] newArray(int size) {
            return new EduPurpose[size];
        }
    };

    public EduPurpose() {
    }

    public EduPurpose(String purpose) {
        this.purpose = purpose;
    }

    public EduPurpose(Parcel in) {
        this.purpose = in.readString();
    }

    public String getPurpose() {
        return purpose;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(purpose);
    }
}
