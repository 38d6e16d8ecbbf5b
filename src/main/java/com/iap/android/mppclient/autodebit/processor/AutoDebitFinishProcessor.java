/*
 * Serializes an AuthFinishRequest to a JSON string and parses the reply into an AuthFinishResult
 * for the finish-authorization endpoint named by getPath; only authRedirectUrl is read back.
 */
package com.iap.android.mppclient.autodebit.processor;

import com.iap.android.mppclient.autodebit.model.inner.AuthFinishRequest;
import com.iap.android.mppclient.autodebit.model.inner.AuthFinishResult;
import com.iap.android.mppclient.basic.http.BaseProcessor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Finish authorization processor
 */

public class AutoDebitFinishProcessor extends BaseProcessor<AuthFinishRequest, AuthFinishResult> {
    public String getPath() {
        return "api/open/common_json/extensions/finishAuthorization";
    }

    public AuthFinishResult fromJson(JSONObject source) {
        if (source != null) {
            AuthFinishResult result = new AuthFinishResult();
            // optString yields an empty string rather than null when the key is absent, so callers
            // see "" for a missing URL.
            result.authRedirectUrl = source.optString("authRedirectUrl");
            return result;
        }
        return null;
    }

    public String toJson(AuthFinishRequest request) {
        JSONObject result = new JSONObject();
        try {
            // Null fields are left out of the body, since JSONObject.put with a null value removes
            // the key rather than writing null.
            result.put("authCode", request.authCode);
            result.put("authState", request.authState);
            result.put("authRedirectUrl", request.authRedirectUrl);
            result.put("passThroughInfo", request.passThroughInfo);
        } catch (JSONException e) {
        }
        return result.toString();
    }
}
