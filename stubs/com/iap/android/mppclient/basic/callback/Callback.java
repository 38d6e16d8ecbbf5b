// Stand-in for the payment-network client's result callback (com.iap.android.mppclient.basic.callback.Callback, outside
// code the tree lacks), written from its callers: AlipayPlusClient, SignContractManager, GoogleAutoDebitActivity,
// IdramMPMService and OneQrPaymentFragment.
package com.iap.android.mppclient.basic.callback;

public interface Callback<T> {
    void onSuccess(T result);

    void onFailure(String errorCode, String errorMessage);
}
