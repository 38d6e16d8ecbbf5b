/*
 * Holds one bookmaker entry, built from an org.json object or from a Parcel and written back to a
 * Parcel in the field order readFromParcel uses. Rate and commission stay as the server's strings
 * and become numbers only in their getters. Those getters strip commas and fall back to 0 when the
 * text is null or not a number. The no-argument constructor sets "0.0" for both, so they parse
 * cleanly to 0.
 */
package am.imwallet.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmakerService implements Parcelable {
    private String name;
    private long id;
    private String rate;
    private String commission;
    private String logo;
    private String currency;

    public BookmakerService() {
        name = "";
        id = 0;
        rate = String.valueOf(0.0);
        commission = String.valueOf(0.0);
        logo = "";
        currency = "";
    }

    /**
     * Each getString or getLong throws JSONException if its key is missing, so one absent field
     * fails the whole object. The commission is read from the key spelled "commision".
     */
    public BookmakerService(JSONObject object) throws JSONException {
        name = object.getString("name");
        id = object.getLong("id");
        rate = object.getString("rate");
        commission = object.getString("commision");
        logo = object.getString("logo");
        currency = object.getString("currency");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Commas are removed before parsing, so "1,250.5" gives 1250.5. A null string or unparsable
     * text is caught and gives 0.
     */
    public double getCommission() {
        double commissionAsDouble = 0;
        try {
            commissionAsDouble = Double.parseDouble(commission.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            // falls back to 0
        }
        return commissionAsDouble;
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
     * Parses the same way as getCommission: "12" gives 12.0 and "abc" gives 0.
     */
    public double getRate() {
        double rateAsDouble = 0;
        try {
            rateAsDouble = Double.parseDouble(rate.replace(",", ""));
        } catch (NumberFormatException | NullPointerException e) {
            // falls back to 0
        }
        return rateAsDouble;
    }

    /**
     * Reads in exactly the order writeToParcel writes, and changing one side alone shifts every
     * later field.
     */
    public void readFromParcel(Parcel source) {
        name = source.readString();
        id = source.readLong();
        rate = source.readString();
        commission = source.readString();
        logo = source.readString();
        currency = source.readString();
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

    public void setLogo(String logo) {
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
        dest.writeString(name);
        dest.writeLong(id);
        dest.writeString(rate);
        dest.writeString(commission);
        dest.writeString(logo);
        dest.writeString(currency);
    }

    public BookmakerService(Parcel parcel) {
        readFromParcel(parcel);
    }

    public static final Creator CREATOR = new Creator() {
        public BookmakerService createFromParcel(Parcel source) {
            return new BookmakerService(source);
        }
        public BookmakerService[] newArray(int size) {
            return new BookmakerService[size];
        }
    };
}
