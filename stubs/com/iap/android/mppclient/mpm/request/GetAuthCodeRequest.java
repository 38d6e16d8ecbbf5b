// Stand-in for the payment-network client's auth-code request (com.iap.android.mppclient.mpm.request.GetAuthCodeRequest,
// outside code the tree lacks), written from GetAuthCodePlugin. Plain data.
package com.iap.android.mppclient.mpm.request;

import java.util.List;

public class GetAuthCodeRequest {
    public String authClientId;
    public List<String> scopes;
}
