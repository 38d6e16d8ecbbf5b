// Stand-in for Google Play Services TapAndPay (com.google.android.gms:play-services-tapandpay), which no registry serves.
// Written from the app's calls only; it answers as a device without a wallet would.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {

    /** Token state read by the callers; no token is ever created here, so nothing reports it. */
    public static final int TOKEN_STATE_PENDING = 2;

    private TapAndPay() {
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient(context);
    }
}
