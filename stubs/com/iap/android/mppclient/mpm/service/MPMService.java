// Stand-in for the payment-network client's wallet decode service (com.iap.android.mppclient.mpm.service.MPMService,
// outside code the tree lacks), written from its implementation IdramMPMService.
package com.iap.android.mppclient.mpm.service;

import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.basic.model.DecodeServiceParams;
import com.iap.android.mppclient.basic.model.DecodeServiceResult;

public interface MPMService {
    void decode(DecodeServiceParams params, Callback<DecodeServiceResult> callback);
}
