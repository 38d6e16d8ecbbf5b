// Stand-in for the payment-network client's HTTP response (com.iap.android.mppclient.basic.http.model.HttpResponse,
// outside code the tree lacks), written from BaseProcessor, which reads the body bytes and the headers. Plain data.
package com.iap.android.mppclient.basic.http.model;

import java.util.List;
import java.util.Map;

public class HttpResponse {
    public int statusCode;
    public byte[] data;
    public Map<String, List<String>> headers;
}
