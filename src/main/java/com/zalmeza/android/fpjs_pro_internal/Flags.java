/*
 * Holds three nullable settings, an Integer count and two Booleans, set once by the constructor.
 * Each getter also advances the static sequence and checkpoint counters, and some parities throw a
 * NullPointerException.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public final class Flags {

    public Flags(@Nullable Integer count, @Nullable Boolean flagA, @Nullable Boolean flagB) {
        this.count = count;
        this.flagA = flagA;
        this.flagB = flagB;
    }

    @Nullable
    public final Integer getCount() {
        // sequence becomes (checkpoint + 37) % 128; an even step throws before the count is
        // returned.
        int step = checkpoint + 37;
        sequence = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return count;
    }

    @Nullable
    public final Boolean getFlagA() {
        int state = sequence;
        // (x & 0x6b) + (x | 0x6b) equals x + 107. checkpoint is then overwritten with (sequence +
        // 123) % 128 before the flag is returned.
        int step = (state & 0x6b) + (state | 0x6b);
        checkpoint = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        Boolean value = this.flagA;
        state += 123;
        checkpoint = state % 128;
        return value;
    }

    @Nullable
    public final Boolean getFlagB() {
        // checkpoint becomes (sequence + 101) % 128; an odd step throws before the flag is
        // returned.
        int step = sequence + 101;
        checkpoint = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return flagB;
    }

    @Nullable
    private final Integer count;
    @Nullable
    private final Boolean flagA;
    @Nullable
    private final Boolean flagB;

    /**
     * Shared by all instances; sequence starts at 1 and checkpoint at 0.
     */
    private static int sequence = 1;
    private static int checkpoint;
}
