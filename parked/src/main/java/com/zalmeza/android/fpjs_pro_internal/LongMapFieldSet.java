/*
 * Wraps a String-to-Long map as a signal value that is always in Present mode. A static helper
 * also returns the process's elapsed CPU time, read once and then cached between refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public final class LongMapFieldSet extends SignalValue {
    public static int callCount = 0;
    public static int cachedElapsed = 0;

    public LongMapFieldSet(@NotNull Map<String, Long> values) {
        super(SlotRegistry.SingletonSlot23.INSTANCE.decodeValue(), values, SignalValue.Mode.Present.INSTANCE);
    }

    // Refreshes the cached CPU time only once every 7011686 calls
    public static int getElapsedTimeCached() {
        // Call number 0 lands on slot 0, so the cache is filled on the first call; the int cast
        // keeps only the low 32 bits of the millisecond count.
        int c = callCount;
        int slot = c % 7011686;
        callCount = c + 1;

        if (slot != 0) {
            return cachedElapsed;
        } else {
            cachedElapsed = (int) android.os.Process.getElapsedCpuTime();
            return cachedElapsed;
        }
    }
}
