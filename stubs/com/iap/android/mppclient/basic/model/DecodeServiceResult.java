// Stand-in for the payment-network client's decode result (com.iap.android.mppclient.basic.model.DecodeServiceResult,
// outside code the tree lacks), written from IdramMPMService, which reports a new, empty one. Plain data.
package com.iap.android.mppclient.basic.model;

public class DecodeServiceResult {
}
