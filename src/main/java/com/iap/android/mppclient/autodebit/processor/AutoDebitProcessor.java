/*
 * Serializes an AuthenticationRequest for the prepare-authorization endpoint named by getPath and
 * parses its JSON reply into an AuthenticationResult. toJson flattens the merchant's original
 * request map into a nested JSON object, dropping entries with an empty key or value, and adds the
 * reference merchant ID and pass-through info. fromJson reads the authorization URL and, only when
 * present as an object, the four merchant authentication fields; a null reply gives null.
 */
package com.iap.android.mppclient.autodebit.processor;

import android.text.TextUtils;

import com.iap.android.mppclient.autodebit.model.inner.AuthenticationRequest;
import com.iap.android.mppclient.autodebit.model.inner.AuthenticationResult;
import com.iap.android.mppclient.basic.http.BaseProcessor;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Prepare authorization processor
 */

public class AutoDebitProcessor extends BaseProcessor<AuthenticationRequest, AuthenticationResult> {

    public String getPath() {
        return "api/open/common_json/extensions/prepareAuthorization";
    }

    public AuthenticationResult fromJson(JSONObject source) {
        if (source != null) {
            AuthenticationResult result = new AuthenticationResult();
            result.authUrl = source.optString("authUrl");
            // has() alone is not enough: a key mapped to a non-object value makes optJSONObject
            // return null, hence the second check.
            if (source.has("merchantAuthenticationResponse")) {
                JSONObject merchantAuthenticationResponseJson = source.optJSONObject("merchantAuthenticationResponse");
                if (merchantAuthenticationResponseJson != null) {
                    AuthenticationResult.MerchantAuthenticationResponse merchantAuthenticationResponse = new AuthenticationResult.MerchantAuthenticationResponse();
                    merchantAuthenticationResponse.gspAssociationId = merchantAuthenticationResponseJson.optString("gspAssociationId");
                    merchantAuthenticationResponse.gspAuthenticationResponse = merchantAuthenticationResponseJson.optString("gspAuthenticationResponse");
                    merchantAuthenticationResponse.gspCallbackUrl = merchantAuthenticationResponseJson.optString("gspCallbackUrl");
                    merchantAuthenticationResponse.gspMajorVersion = merchantAuthenticationResponseJson.optString("gspMajorVersion");
                    result.merchantAuthenticationResponse = merchantAuthenticationResponse;
                }
            }
            return result;
        }
        return null;
    }

    public String toJson(AuthenticationRequest request) {
        JSONObject result = new JSONObject();
        try {
            // The map becomes a JSONObject so it nests as an object in the body; a null map still
            // produces an empty object {}.
            result.put("merchantOriginalRequest", convertObject(request.merchantOriginalRequest));
            result.put("referenceMerchantId", request.referenceMerchantId);
            result.put("passThroughInfo", request.passThroughInfo);
        } catch (JSONException e) {
        }
        return result.toString();
    }

    private JSONObject convertObject(Map<String, String> connectParams) {
        JSONObject jsonObject = new JSONObject();
        if (connectParams != null) {
            for (Map.Entry<String, String> next : connectParams.entrySet()) {
                // Entries with a null or empty key or value are skipped, so {"a":"1","b":""}
                // becomes {"a":"1"}.
                if (next != null && !TextUtils.isEmpty(next.getKey()) && !TextUtils.isEmpty(next.getValue())) {
                    try {
                        jsonObject.put(next.getKey(), next.getValue());
                    } catch (JSONException e) {
                    }
                }
            }
        }
        return jsonObject;
    }
}
