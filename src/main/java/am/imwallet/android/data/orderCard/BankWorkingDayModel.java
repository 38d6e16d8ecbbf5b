/*
 * Carries a date and a work value, filled by Gson from the "Date" and "Work" JSON keys, and can be
 * passed between Android components as a Parcelable.
 */
package am.imwallet.android.data.orderCard;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BankWorkingDayModel implements Parcelable {
    /**
     * Android uses CREATOR to rebuild instances from a Parcel through the protected constructor,
     * and to size arrays of them.
     */
    public static final Creator<BankWorkingDayModel> CREATOR = new Creator<BankWorkingDayModel>() {
        @Override
        public BankWorkingDayModel createFromParcel(Parcel in) {
            return new BankWorkingDayModel(in);
        }

        @Override
        public BankWorkingDayModel[] newArray(int size) {
            return new BankWorkingDayModel[size];
        }
    };
    @SerializedName("Date")
    private String date;
    @SerializedName("Work")
    private String work;

    /**
     * Reads the two strings in the same order writeToParcel wrote them, date then work; swapping
     * either side would put each value into the other field.
     */
    protected BankWorkingDayModel(Parcel in) {
        date = in.readString();
        work = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getDate() {
        return date;
    }

    public String getWork() {
        return work;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setWork(String work) {
        this.work = work;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(work);
    }
}
