/*
 * Gson wrapper whose list is filled from the JSON array under "CurrencyRate". The list is null
 * when that key is absent.
 */
package am.imwallet.android.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RateInfo {

    @SerializedName("CurrencyRate")
    private List<RateItemInfo> rateInfo;

    public List<RateItemInfo> getRateInfo() {
        return rateInfo;
    }

    public void setRateInfo(List<RateItemInfo> rateInfo) {
        this.rateInfo = rateInfo;
    }

}
