/*
 * Picks the gservices content provider URI once, when the class is initialised, from the running
 * SDK level, and hands it out through getGservicesUri. The remaining static ints are counters that
 * move modulo 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

import org.jetbrains.annotations.NotNull;

public final class GservicesSource {

    @NotNull
    private static final String gservicesUri;
    private static int getFingerprint;
    private static int bindView = 1;
    private static int getRequestUrl;
    private static int getActives = 1;

    static {
        // Android 15 and newer use the prefixed gservices URI
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Only the counters change here; the URI itself depends on SDK_INT alone.
            getRequestUrl = ((getActives = (getRequestUrl + 73) % 128) + 53) % 128;
            gservicesUri = "content://com.google.android.gsf.gservices/prefix";
        } else {
            gservicesUri = "content://com.google.android.gsf.gservices";
        }
        // (a & 121) + (a | 121) equals a + 121, modulo 128.
        int i11 = getActives;
        getRequestUrl = ((i11 & 121) + (i11 | 121)) % 128;
    }

    @NotNull
    public static final String getGservicesUri() {
        // bindView starts at 1, so the first call computes 100 and stores 100 in getFingerprint.
        int i11 = bindView + 99;
        getFingerprint = i11 % 128;
        if (i11 % 2 == 0) {
            return gservicesUri;
        }
        throw null;
    }
}
