// Stand-in for the payment-network client's MPM launch parameters (com.iap.android.mppclient.mpm.model.LaunchParams,
// outside code the tree lacks), written from OneQrPaymentFragment. Plain data.
package com.iap.android.mppclient.mpm.model;

public class LaunchParams {
    public String url;
}
