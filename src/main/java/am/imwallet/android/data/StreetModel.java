/*
 * Holds one street record that Gson maps from the JSON keys StreetName, Region, ZIP, CityId and
 * BuildData. All five values, including the ZIP and the city id, stay strings exactly as received,
 * and the class only stores and returns them without any checks.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

public class StreetModel {
	@SerializedName("StreetName")
	private String streetName;

	@SerializedName("Region")
	private String region;

	@SerializedName("ZIP")
	private String zip;

	@SerializedName("CityId")
	private String cityId;

	@SerializedName("BuildData")
	private String buildData;

	public String getBuildData() {
		return buildData;
	}

	public String getCityId() {
		return cityId;
	}

	public String getRegion() {
		return region;
	}

	public String getStreetName() {
		return streetName;
	}

	public String getZIP() {
		return zip;
	}

	public void setBuildData(String buildData) {
		this.buildData = buildData;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setStreetName(String streetName) {
		this.streetName = streetName;
	}

	public void setZIP(String zip) {
		this.zip = zip;
	}
}
