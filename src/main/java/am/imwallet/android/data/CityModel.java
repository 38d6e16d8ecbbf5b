/*
 * Holds one city entry that Gson reads from the keys CITY, CITY_ID and COMMUNITY. All three are
 * strings and stay null when a key is absent.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class CityModel {

    @SerializedName("CITY")
    private String city;
    /**
     * The id is kept as a string, so compare it with equals rather than as a number.
     */
    @SerializedName("CITY_ID")
    private String cityId;
    @SerializedName("COMMUNITY")
    private String community;

    public String getCity() {
        return city;
    }

    public String getCityId() {
        return cityId;
    }

    public String getCommunity() {
        return community;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

}
