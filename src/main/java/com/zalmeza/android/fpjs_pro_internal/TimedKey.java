/*
 * Keeps a fixed key string and long timestamp, and both getters also update two shared private
 * static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class TimedKey {
    private static int stateA = 1;
    private static int stateB = 0;

    @NotNull
    private final String key;
    private final long timestamp;


    public TimedKey(@NotNull String key, long timestamp) {
        this.key = key;
        this.timestamp = timestamp;
    }

    public final long getTimestamp() {
        int b = stateB;

        // (b | 57) + (b & 57) equals b + 57, so an even stateB (it starts at 0) makes stateA odd;
        // stateB then becomes phase + 3, which is even again.
        int phase = (b | 57) + (b & 57);
        phase %= 128;
        stateA = phase;

        long ts = this.timestamp;

        stateB = (phase ^ 3) + ((phase & 3) << 1);
        stateB %= 128;

        return ts;
    }


    @NotNull
    public final String getKey() {
        // stateA stays odd under these updates, so phase is even and the key is returned; from the
        // start, 1 + 115 = 116.
        int phase = stateA + 115;
        stateB = phase % 128;

        if (phase % 2 != 0) {
            throw null;
        }

        return this.key;
    }

}
