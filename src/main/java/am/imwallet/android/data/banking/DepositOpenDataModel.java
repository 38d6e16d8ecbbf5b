/*
 * Holds the deposit-opening values that Gson reads from a JSON object, one field per key named in
 * each @SerializedName annotation, and hands them back unchanged through plain getters and
 * setters. All ten values stay strings, including the amounts, rates, terms and the end date, so
 * any parsing, formatting or comparison happens in the callers.
 */
package am.imwallet.android.data.banking;

import com.google.gson.annotations.SerializedName;

public class DepositOpenDataModel {

    /**
     * The annotation value, not the field name, is the JSON key, so renaming a field does not
     * change the mapping, but changing the string does.
     */
    @SerializedName(value = "EndDate")
    private String endDate;

    @SerializedName(value = "IntAmount")
    private String intAmount;

    @SerializedName(value = "MaxAmount")
    private String maxAmount;

    @SerializedName(value = "MaxRate")
    private String maxRate;

    @SerializedName(value = "MaxTerm")
    private String maxTerm;

    /**
     * The min and max fields are independent strings; nothing in this class checks that a minimum
     * is not above its maximum.
     */
    @SerializedName(value = "MinAmount")
    private String minAmount;

    @SerializedName(value = "MinRate")
    private String minRate;

    @SerializedName(value = "MinTerm")
    private String minTerm;

    @SerializedName(value = "PatternId")
    private String patternId;

    @SerializedName(value = "Rate")
    private String rate;

    public String getEndDate() {
        return endDate;
    }

    public String getIntAmount() {
        return intAmount;
    }

    public String getMaxAmount() {
        return maxAmount;
    }

    public String getMaxRate() {
        return maxRate;
    }

    public String getMaxTerm() {
        return maxTerm;
    }

    public String getMinAmount() {
        return minAmount;
    }

    public String getMinRate() {
        return minRate;
    }

    public String getMinTerm() {
        return minTerm;
    }

    public String getPatternId() {
        return patternId;
    }

    public String getRate() {
        return rate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIntAmount(String intAmount) {
        this.intAmount = intAmount;
    }

    public void setMaxAmount(String maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setMaxRate(String maxRate) {
        this.maxRate = maxRate;
    }

    public void setMaxTerm(String maxTerm) {
        this.maxTerm = maxTerm;
    }

    public void setMinAmount(String minAmount) {
        this.minAmount = minAmount;
    }

    public void setMinRate(String minRate) {
        this.minRate = minRate;
    }

    public void setMinTerm(String minTerm) {
        this.minTerm = minTerm;
    }

    public void setPatternId(String patternId) {
        this.patternId = patternId;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
