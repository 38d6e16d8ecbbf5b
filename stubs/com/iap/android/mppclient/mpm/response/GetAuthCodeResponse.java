// Stand-in for the payment-network client's auth-code response (com.iap.android.mppclient.mpm.response.GetAuthCodeResponse,
// outside code the tree lacks), written from GetAuthCodePlugin. Plain data.
package com.iap.android.mppclient.mpm.response;

public class GetAuthCodeResponse {
    public boolean isSuccess;
    public String authCode;
    public String resultCode;
    public String resultMessage;
}
