// Stand-in for the payment-network client's decode parameters (com.iap.android.mppclient.basic.model.DecodeServiceParams,
// outside code the tree lacks), written from IdramMPMService and OneQrPaymentFragment (codeValue). Plain data.
package com.iap.android.mppclient.basic.model;

public class DecodeServiceParams {
    public String codeValue;
}
