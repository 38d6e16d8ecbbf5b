// Stand-in for the payment-network client's task callback (com.iap.android.mppclient.basic.async.AsyncCallback, outside
// code the tree lacks), written from AsyncTask, which reports a result or the Exception thrown.
package com.iap.android.mppclient.basic.async;

public interface AsyncCallback<T> {
    void onSuccess(T result);

    void onFailure(Exception exception);
}
