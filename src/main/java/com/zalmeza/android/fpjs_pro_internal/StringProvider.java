/*
 * Returns the empty string while stepping two static counters, each reduced mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class StringProvider {
    private static int stateCounter = 1;
    private static int stateIndex;

    @NotNull
    public static final String emptyString() {
        int step = stateCounter + 59;
        int next = step % 128;
        stateIndex = next;
        if (step % 2 != 0) {
            throw null;
        }
        // The second step adds 57 to the already reduced value: stateCounter 1 gives stateIndex 60
        // and then stateCounter 117.
        next += 57;
        stateCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return "";
    }
}
