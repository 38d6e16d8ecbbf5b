/*
 * Pairs a code with a list of Country entries, both read by Gson from the keys Code and Country.
 * The list stays null when its key is absent.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CountryModel {

    @SerializedName("Code")
    private String code;
    @SerializedName("Country")
    private List<Country> country = null;

    public String getCode() {
        return code;
    }

    public List<Country> getCountry() {
        return country;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(List<Country> country) {
        this.country = country;
    }

}
