// Stand-in for the payment-network client's merchant-QR entry (com.iap.android.mppclient.mpm.AlipayPlusClientMPM,
// outside code the tree lacks), written from PaymentViewModel (sets mpmService) and OneQrPaymentFragment (launch, reads
// mpmService). A launch needs the remote payment network, which can't be had here: it is answered on the main thread
// with the client's network failure ("1002", INVALID_NETWORK), or PARAM_ILLEGAL for a launch without a URL.
package com.iap.android.mppclient.mpm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.iap.android.mppclient.basic.callback.Callback;
import com.iap.android.mppclient.mpm.model.LaunchParams;
import com.iap.android.mppclient.mpm.model.LaunchResult;
import com.iap.android.mppclient.mpm.service.MPMService;

public class AlipayPlusClientMPM {
    private static final AlipayPlusClientMPM instance = new AlipayPlusClientMPM();

    public volatile MPMService mpmService;

    public static AlipayPlusClientMPM getInstance() {
        return instance;
    }

    public void launch(Context context, LaunchParams params, final Callback<LaunchResult> callback) {
        if (callback == null) {
            return;
        }
        final String code;
        final String message;
        if (params == null || TextUtils.isEmpty(params.url)) {
            code = "1001";
            message = "PARAM_ILLEGAL";
        } else {
            code = "1002";
            message = "INVALID_NETWORK";
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, message);
            }
        });
    }
}
