// Stand-in for the payment-network client's request settings (com.iap.android.mppclient.basic.http.core.HttpRequestSponsor,
// outside code the tree lacks), written from BaseProcessor, which looks up a gateway per environment type in the extra
// parameters. Nothing in the tree sets one, so the map stays empty and the default gateways are used.
package com.iap.android.mppclient.basic.http.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HttpRequestSponsor {
    private static final HttpRequestSponsor instance = new HttpRequestSponsor();

    private final Map<String, String> extraParameter = new ConcurrentHashMap<>();

    public static HttpRequestSponsor getInstance() {
        return instance;
    }

    public Map<String, String> getExtraParameter() {
        return extraParameter;
    }
}
