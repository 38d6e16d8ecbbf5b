/*
 * Holds a JSON response with a numeric value under "CEDKValue", a nested UserDahkInfo object and
 * an error code, all parsed by Gson.
 */
package am.imwallet.android.data.banking;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class UserCesInfo {

    @SerializedName(value = "CEDKValue")
    private String cedValue;

    @SerializedName(value = "DAHK")
    private UserDahkInfo userDahkInfo;

    @SerializedName(value = "ErrorCode")
    private String errorCode;

    public Double getCedValue() {
        // Null or empty yields 0.0; otherwise commas are removed before parsing, so "1,250.50"
        // becomes 1250.5, while other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(cedValue) ? 0 : Double.parseDouble(cedValue.replace(",", ""));
    }

    public void setCedValue(String cedValue) {
        this.cedValue = cedValue;
    }

    public UserDahkInfo getUserDahkInfo() {
        return userDahkInfo;
    }

    public void setUserDahkInfo(UserDahkInfo userDahkInfo) {
        this.userDahkInfo = userDahkInfo;
    }
}
