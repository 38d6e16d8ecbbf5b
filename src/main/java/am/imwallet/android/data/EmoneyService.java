/*
 * Represents one service entry that can be built three ways: empty with neutral defaults, from an
 * org.json object or from a Parcel. Rate and commission are stored as text and parsed into numbers
 * only when read, using the same comma-stripping rule for both. readFromParcel and writeToParcel
 * must keep the same field order, because the parcel constructor delegates straight to
 * readFromParcel.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class EmoneyService implements Parcelable {
    private String name;
    private long id;
    private String rate;
    private String commission;
    private String logo;
    private String currency;

    /**
     * Defaults keep every field non-null, and rate and commission hold "0.0", so both numeric
     * getters return 0.0 instead of hitting the catch branch.
     */
    public EmoneyService() {
        this.name = "";
        this.id = 0;
        this.rate = String.valueOf(0.0);
        this.commission = String.valueOf(0.0);
        this.logo = "";
        this.currency = "";
    }

    public EmoneyService(Parcel parcel) {
        readFromParcel(parcel);
    }

    /**
     * getString returns numbers as text, so rate and commission keep whatever form the JSON had. A
     * missing key throws JSONException, and commission comes from the key "commision" as the
     * server names it.
     */
    public EmoneyService(JSONObject jsonObject) throws JSONException {
        name = jsonObject.getString("name");
        id = jsonObject.getLong("id");
        rate = jsonObject.getString("rate");
        commission = jsonObject.getString("commision");
        logo = jsonObject.getString("logo");
        currency = jsonObject.getString("currency");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Commas are treated as separators and removed, so "2,500.75" parses to 2500.75. Null or
     * unparseable text falls back to 0.0 without an exception.
     */
    public double getCommission() {
        double value = 0.0;
        try {
            value = Double.parseDouble(commission.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
        }
        return value;
    }

    public String getCurrency() {
        return currency;
    }

    public long getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    /**
     * Uses the same parsing rule as getCommission; a rate of "abc" yields 0.0.
     */
    public double getRate() {
        double value = 0.0;
        try {
            value = Double.parseDouble(rate.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
        }
        return value;
    }

    /**
     * Reads the long id between two strings because writeToParcel writes it in that position;
     * reading it as a string would misalign every later field.
     */
    public void readFromParcel(Parcel parcel) {
        this.name = parcel.readString();
        this.id = parcel.readLong();
        this.rate = parcel.readString();
        this.commission = parcel.readString();
        this.logo = parcel.readString();
        this.currency = parcel.readString();
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Replaces the value that getLogo returns.
     */
    public void setLogoUrlString(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.id);
        dest.writeString(this.rate);
        dest.writeString(this.commission);
        dest.writeString(this.logo);
        dest.writeString(this.currency);
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        @Override
        public EmoneyService createFromParcel(Parcel parcel) {
            return new EmoneyService(parcel);
        }

        @Override
        public EmoneyService[] newArray(int size) {
            return new EmoneyService[size];
        }
    };
}
