/*
 * Handles the remote configuration fetch: the request body carries only passThroughInfo, and from
 * the response only the basicConfigs object is kept.
 */
package com.iap.android.mppclient.basic.business;

import com.iap.android.mppclient.basic.http.BaseProcessor;
import com.iap.android.mppclient.basic.model.inner.BaseRequest;
import com.iap.android.mppclient.basic.model.inner.RemoteConfigurationResult;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteConfigurationProcessor extends BaseProcessor<BaseRequest, RemoteConfigurationResult> {

    @Override
    public String getPath() {
        return "api/open/common_json/extensions/fetchConfig";
    }

    @Override
    public RemoteConfigurationResult fromJson(JSONObject object) {
        if (object != null) {
            RemoteConfigurationResult remoteConfigurationResult = new RemoteConfigurationResult();
            // basicConfigs is null when the key is absent or not an object, which the region
            // lookups treat as missing config.
            remoteConfigurationResult.basicConfigs = object.optJSONObject("basicConfigs");
            return remoteConfigurationResult;
        }

        return null;
    }

    @Override
    public String toJson(BaseRequest request) {
        JSONObject object = new JSONObject();
        try {
            // A null passThroughInfo leaves the body as an empty JSON object.
            object.put("passThroughInfo", request.passThroughInfo);
        } catch (JSONException ignored) {
        }

        return object.toString();
    }
}
