/*
 * Holds four text values that Gson reads from the DecisionId, Pin, FineSum and ViolatorFullname
 * keys, and parcels them so the record can pass between Android components.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Violation implements Parcelable {

    public static final Creator<Violation> CREATOR = new Creator<Violation>() {
        @Override
        public Violation createFromParcel(Parcel in) {
            return new Violation(in);
        }

        @Override
        public Violation[] newArray(int size) {
            return new Violation[size];
        }
    };

    @SerializedName(value = "DecisionId")
    private String decisionId;
    @SerializedName(value = "Pin")
    private String pin;
    /**
     * FineSum stays as text; nothing here parses it, so formatting such as commas reaches callers
     * unchanged.
     */
    @SerializedName(value = "FineSum")
    private String fineSum;
    @SerializedName(value = "ViolatorFullname")
    private String violatorFullname;



    /**
     * No-arg constructor for Gson; the fields stay null until they are set.
     */
    public Violation() {
    }

    public String getDecisionId() {
        return decisionId;
    }

    public String getFineSum() {
        return fineSum;
    }

    public String getPin() {
        return pin;
    }

    public String getViolatorFullname() {
        return violatorFullname;
    }

    public void setDecisionId(String decisionId) {
        this.decisionId = decisionId;
    }

    public void setFineSum(String fineSum) {
        this.fineSum = fineSum;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public void setViolatorFullname(String violatorFullname) {
        this.violatorFullname = violatorFullname;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings in this same order. Reordering one side
        // alone swaps values; for example, pin would receive the fine sum.
        dest.writeString(decisionId);
        dest.writeString(pin);
        dest.writeString(fineSum);
        dest.writeString(violatorFullname);
    }

    protected Violation(Parcel in) {
        decisionId = in.readString();
        pin = in.readString();
        fineSum = in.readString();
        violatorFullname = in.readString();
    }

    /**
     * Builds a record directly from its four values, without JSON or a Parcel.
     */
    public Violation(String decisionId, String pin, String fineSum, String violatorFullname) {
        this.decisionId = decisionId;
        this.pin = pin;
        this.fineSum = fineSum;
        this.violatorFullname = violatorFullname;
    }
}
