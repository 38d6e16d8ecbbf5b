// Stand-in for the liveness SDK's display policy (com.jallelor.sdk.config.DisplayPolicy, outside code the tree lacks),
// written from JalleLorActivity: the debug views are shown only in a debuggable build.
package com.jallelor.sdk.config;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public class DisplayPolicy {
    private final boolean debugEnabled;

    public DisplayPolicy(Context context) {
        debugEnabled = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }
}
