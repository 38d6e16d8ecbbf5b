/*
 * A ProbeBase for SingletonSlot22 with an optional tag, plus a cached read of the calling thread's
 * id.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ProcessProbe extends ProbeBase {
    public static int count;
    public static int intResult;

    public ProcessProbe(@Nullable String tag, @NotNull ProbeBase.ProbeConfig config) {
        super(Slots.SingletonSlot22.INSTANCE.getSlotValue(), tag, config);
    }

    /**
     * Calls myTid only when count is a multiple of 6746660, first at count 0. The 6746659 calls in
     * between return the stored value.
     */
    public static int getIntResult() {
        int current = count;
        int remainder = current % 6746660;
        count = current + 1;

        if (remainder != 0) {
            return intResult;
        }

        return intResult = android.os.Process.myTid();
    }
}
