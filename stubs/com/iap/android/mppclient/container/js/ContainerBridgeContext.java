// Stand-in for the payment-network client's JS bridge reply (com.iap.android.mppclient.container.js.ContainerBridgeContext,
// outside code the tree lacks), written from GetAuthCodePlugin.
package com.iap.android.mppclient.container.js;

import org.json.JSONObject;

public interface ContainerBridgeContext {
    void sendBridgeResult(JSONObject result);
}
