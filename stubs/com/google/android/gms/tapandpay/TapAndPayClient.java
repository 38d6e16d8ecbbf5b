// Stand-in for Google Play Services TapAndPay (com.google.android.gms:play-services-tapandpay), which no registry serves.
// A device without a wallet: no card is tokenized, and the wallet calls fail with an ApiException
// carrying status 15002 (no active wallet), the code the callers check.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.IsTokenizedRequest;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {

    private static final String TAG = "TapAndPayClient";
    private static final int STATUS_NO_ACTIVE_WALLET = 15002;

    private final Context context;

    TapAndPayClient(Context context) {
        this.context = context;
    }

    public Task<Boolean> isTokenized(IsTokenizedRequest request) {
        return Tasks.forResult(false);
    }

    public Task<String> getActiveWalletId() {
        return Tasks.forException(noActiveWallet());
    }

    public Task<String> getStableHardwareId() {
        return Tasks.forException(noActiveWallet());
    }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String tokenReferenceId) {
        return Tasks.forException(noActiveWallet());
    }

    /**
     * Without a wallet there is no screen to start, so no result comes back for requestCode.
     */
    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {
        Log.w(TAG, "pushTokenize: no wallet on this device, request " + requestCode + " not started");
    }

    private static ApiException noActiveWallet() {
        return new ApiException(new Status(STATUS_NO_ACTIVE_WALLET, "No active wallet"));
    }
}
