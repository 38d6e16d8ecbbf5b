// Stand-in for the liveness SDK's logger (com.jallelor.sdk.logging.IPLog, outside code the tree lacks), written from
// JalleLorActivity.
package com.jallelor.sdk.logging;

import android.util.Log;

public class IPLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
