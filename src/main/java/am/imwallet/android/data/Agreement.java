/*
 * Gson-mapped pair of agreement id and name, read from the JSON keys agrm_id and agrm_name, that
 * can be passed between Android components as a Parcelable. The parcel constructor reads the two
 * values back in the same order that writeToParcel writes them.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Agreement implements Parcelable {

    @SerializedName("agrm_id")
    private String agrmId;
    @SerializedName("agrm_name")
    private String agrmName;

    public static final Creator<Agreement> CREATOR = new Creator<Agreement>() {

        @Override
        public Agreement createFromParcel(Parcel source) {
            return new Agreement(source);
        }

        @Override
        public Agreement[] newArray(int size) {
            return new Agreement[size];
        }
    };

    public Agreement() {
    }

    protected Agreement(Parcel in) {
        // readValue pairs with writeValue, which tags the type of each value, so a null id or name
        // survives the round trip.
        this.agrmId = (String) in.readValue(String.class.getClassLoader());
        this.agrmName = (String) in.readValue(String.class.getClassLoader());
    }

    public String getAgrmId() {
        return agrmId;
    }

    public String getAgrmName() {
        return agrmName;
    }

    public void setAgrmId(String agrmId) {
        this.agrmId = agrmId;
    }

    public void setAgrmName(String agrmName) {
        this.agrmName = agrmName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(agrmId);
        dest.writeValue(agrmName);
    }
}
