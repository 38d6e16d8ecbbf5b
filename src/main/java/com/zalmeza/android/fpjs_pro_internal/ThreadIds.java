/*
 * Reads the calling thread's id, and narrows a long to an Integer when it fits.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class ThreadIds {
    public static int callCount;
    public static int cachedTid;

    public static int getThreadId() {
        return android.os.Process.myTid();
    }

    @Nullable
    public static final Integer toInt(long x) {
        // Out-of-range values give null instead of wrapping: 2147483648 returns null, while
        // -2147483648 is kept.
        if (Integer.MIN_VALUE <= x && x <= Integer.MAX_VALUE) {
            return (int) x;
        }
        return null;
    }
}
