// Stand-in for the payment-network client's MPM launch result (com.iap.android.mppclient.mpm.model.LaunchResult, outside
// code the tree lacks), written from OneQrPaymentFragment, which reads nothing from it. Plain data.
package com.iap.android.mppclient.mpm.model;

public class LaunchResult {
}
