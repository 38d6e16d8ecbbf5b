/*
 * Holds two strings and two booleans describing an account to open, with getters and setters, and
 * serializes them to a JSON string through Gson. The JSON keys come from the @SerializedName
 * annotations, which here match the field names.
 */
package am.imwallet.android.data;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class OpenBankSelectedAccount {

    @SerializedName("openAccountCurrency")
    private String openAccountCurrency;

    @SerializedName("openAccountType")
    private String openAccountType;

    /**
     * Defaults to false until set, so it always appears in the JSON output, unlike the string
     * fields.
     */
    @SerializedName("acceptTermsAndCondition")
    private boolean acceptTermsAndCondition;

    @SerializedName("acceptTermsAndConditionSecond")
    private boolean acceptTermsAndConditionSecond;

    public String getOpenAccountCurrency() {
        return openAccountCurrency;
    }

    public String getOpenAccountType() {
        return openAccountType;
    }

    public boolean isAcceptTermsAndCondition() {
        return acceptTermsAndCondition;
    }

    public boolean isAcceptTermsAndConditionSecond() {
        return acceptTermsAndConditionSecond;
    }

    public void setAcceptTermsAndCondition(boolean t) {
        acceptTermsAndCondition = t;
    }

    public void setAcceptTermsAndConditionSecond(boolean t){
        acceptTermsAndConditionSecond = t;
    }

    public void setOpenAccountCurrency(String openAccountCurrency) {
        this.openAccountCurrency = openAccountCurrency;
    }

    public void setOpenAccountType(String openAccountType) {
        this.openAccountType = openAccountType;
    }

    /**
     * A new Gson is built on every call, and this object is serialized with default settings.
     * Those settings leave null strings out of the output, so an unset currency or type produces
     * no key at all.
     */
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }

}
