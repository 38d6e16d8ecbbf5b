/*
 * Maps a postal address from JSON through Gson's SerializedName keys and formats it for display.
 * Each getter returns an empty string in place of null or empty text, which lets toString join the
 * fields without ever printing "null".
 */
package am.imwallet.android.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class Address {
    @SerializedName("Apartment")
    private String apartment;

    @SerializedName("Building")
    private String building;

    @SerializedName("BuildingType")
    private String buildingType;

    @SerializedName("Community")
    private String community;

    @SerializedName("CountryName")
    private String countryName;

    @SerializedName("Region")
    private String region;

    @SerializedName("Street")
    private String street;

    /**
     * TextUtils.isEmpty treats null and "" alike, so this getter and the ones below never return
     * null.
     */
    public String getApartment() {
        return TextUtils.isEmpty(apartment) ? "" : apartment;
    }

    public String getBuilding() {
        return TextUtils.isEmpty(building) ? "" : building;
    }

    public String getBuildingType() {
        return TextUtils.isEmpty(buildingType) ? "" : buildingType;
    }

    public String getCommunity() {
        return TextUtils.isEmpty(community) ? "" : community;
    }

    public String getCountryName() {
        return TextUtils.isEmpty(countryName) ? "" : countryName;
    }

    public String getRegion() {
        return TextUtils.isEmpty(region) ? "" : region;
    }

    public String getStreet() {
        return TextUtils.isEmpty(street) ? "" : street;
    }

    public void setApartment(String apartment) {
        this.apartment = apartment;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public void setBuildingType(String buildingType) {
        this.buildingType = buildingType;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    /**
     * Gives "Country, Region", then the street on a new line, then building type, building and
     * apartment with no separator between them. For example, A, R, S, B, 12 and 5 give "A,
     * R\nS\nB125". Community is left out.
     */
    @Override
    public String toString() {
        return getCountryName().concat(", ")
                .concat(getRegion().concat("\n")
                        .concat(getStreet()).concat("\n")
                        .concat(getBuildingType())
                        .concat(getBuilding())
                        .concat(getApartment()));
    }
}
