// Stand-in for the payment-network client's HTTP request (com.iap.android.mppclient.basic.http.model.HttpRequest,
// outside code the tree lacks), written from BaseProcessor. Plain data.
package com.iap.android.mppclient.basic.http.model;

import java.util.Map;

public class HttpRequest {
    public String url;
    public HttpMethod method;
    public Map<String, String> headers;
    public String data;
    public int timeoutMilliseconds;
}
