// Stand-in for the payment-network client's remote config response
// (com.iap.android.mppclient.basic.model.inner.RemoteConfigurationResult, outside code the tree lacks), written from
// RemoteConfigurationProcessor and RemoteConfigurationManager. Plain data.
package com.iap.android.mppclient.basic.model.inner;

import org.json.JSONObject;

public class RemoteConfigurationResult extends BaseResult {
    public JSONObject basicConfigs;
}
