// Stand-in for the payment-network client's HTTP method (com.iap.android.mppclient.basic.http.model.HttpMethod, outside
// code the tree lacks), written from BaseProcessor.
package com.iap.android.mppclient.basic.http.model;

public enum HttpMethod {
    GET,
    POST
}
