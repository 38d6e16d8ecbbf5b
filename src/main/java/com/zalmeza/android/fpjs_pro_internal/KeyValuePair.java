/*
 * Stores a fixed key and value string pair. Each getter also advances one of two private static
 * counters that feed each other: getKey reads state and writes counter, while getValue reads
 * counter and writes state. A static helper also returns the elapsed CPU time, read once and then
 * cached between refreshes.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class KeyValuePair {
    private static int state = 1;
    private static int counter = 0;
    public static int callCount = 0;
    public static int cachedElapsed = 0;

    @NotNull
    private final String key;
    @NotNull
    private final String value;

    public KeyValuePair(@NotNull String key, @NotNull String value) {
        this.key = key;
        this.value = value;
    }

    // Refreshes the cached CPU time only once every 8801045 calls
    public static int getCpuTimeCached() {
        // Call number 0 lands on slot 0, so the cache is filled on the first call; the int cast
        // keeps only the low 32 bits.
        int c = callCount;
        int slot = c % 8801045;
        callCount = c + 1;

        if (slot != 0) {
            return cachedElapsed;
        } else {
            cachedElapsed = (int) android.os.Process.getElapsedCpuTime();
            return cachedElapsed;
        }
    }

    @NotNull
    public final String getKey() {
        int s = state;
        // (s & 83) + (s | 83) equals s + 83, so while state is odd (it starts at 1) next is even
        // and the key is returned; for example, 1 gives 84.
        int next = (s & 83) + (s | 83);
        counter = next % 128;
        int parity = next % 2;
        String k = this.key;
        if (parity != 0) {
            // deliberately throws when reached
            int boom = 0 / 0;
        }
        return k;
    }

    @NotNull
    public final String getValue() {
        int before = counter;
        String v = this.value;
        // This equals before + 25, and counter is even both at its initial 0 and after getKey runs
        // from an odd state. adjusted is therefore odd, state stays odd and the value is returned;
        // for example, 84 gives 109.
        int adjusted = (before ^ 25) + ((before & 25) << 1);
        state = adjusted % 128;
        if (adjusted % 2 == 0) {
            // deliberately throws when reached
            int boom = 97 / 0;
        }
        return v;
    }
}
