/*
 * Holds decode settings parsed from a JSON string: a router type, a user agent and a flag that
 * forces HTTPS, which defaults to false.
 */
package com.iap.android.mppclient.mpm.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AcDecodeConfig {
    public Boolean forceHttps = false;
    public String routerType;
    public String userAgent;

    /**
     * Returns null for a null or empty string, and also for malformed JSON, because the parser
     * throws before any object is made; absent keys become empty strings or false.
     */
    public static AcDecodeConfig parseConfig(String decodeConfigStr) {
        AcDecodeConfig acDecodeConfig = null;
        if (TextUtils.isEmpty(decodeConfigStr)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(decodeConfigStr);
            acDecodeConfig = new AcDecodeConfig();
            acDecodeConfig.routerType = jsonObject.optString("routerType");
            acDecodeConfig.userAgent = jsonObject.optString("userAgent");
            acDecodeConfig.forceHttps = Boolean.valueOf(jsonObject.optBoolean("forceHttps"));
            return acDecodeConfig;
        } catch (JSONException e) {
            return acDecodeConfig;
        }
    }
}
