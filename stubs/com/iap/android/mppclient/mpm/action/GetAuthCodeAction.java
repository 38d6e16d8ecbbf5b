// Stand-in for the payment-network client's auth-code action (com.iap.android.mppclient.mpm.action.GetAuthCodeAction,
// outside code the tree lacks), written from GetAuthCodePlugin. The auth code comes from the remote payment network,
// which can't be had here: the answer is an unsuccessful response with the client's network failure code.
package com.iap.android.mppclient.mpm.action;

import com.iap.android.mppclient.mpm.callback.IActionCallback;
import com.iap.android.mppclient.mpm.request.GetAuthCodeRequest;
import com.iap.android.mppclient.mpm.response.GetAuthCodeResponse;

public class GetAuthCodeAction {
    public void handleAction(GetAuthCodeRequest request, IActionCallback<GetAuthCodeResponse> callback) {
        if (callback == null) {
            return;
        }
        GetAuthCodeResponse response = new GetAuthCodeResponse();
        response.isSuccess = false;
        response.resultCode = "1002";
        response.resultMessage = "INVALID_NETWORK";
        callback.onResult(response);
    }
}
