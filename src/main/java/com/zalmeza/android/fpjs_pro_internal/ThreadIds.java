package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class ThreadIds {
    public static int callCount;
    public static int cachedTid;

    public static int getThreadId() {
        int current = callCount;
        int remainder = current % 7150252;
        callCount = current + 1;
        if (remainder != 0) {
            return cachedTid;
        }
        return cachedTid = android.os.Process.myTid();
    }

    @Nullable
    public static final Integer toInt(long x) {
        if (Integer.MIN_VALUE <= x && x <= Integer.MAX_VALUE) {
            return (int) x;
        }
        return null;
    }
}
