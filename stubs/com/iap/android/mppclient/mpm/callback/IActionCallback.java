// Stand-in for the payment-network client's action callback (com.iap.android.mppclient.mpm.callback.IActionCallback,
// outside code the tree lacks), written from GetAuthCodePlugin.
package com.iap.android.mppclient.mpm.callback;

public interface IActionCallback<T> {
    void onResult(T response);
}
