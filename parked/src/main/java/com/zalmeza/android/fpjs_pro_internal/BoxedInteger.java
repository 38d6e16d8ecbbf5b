/*
 * Wraps a fixed int and returns it boxed from value(); value() and getBoxed() also advance two
 * shared static counters whose parity decides whether they return or throw.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class BoxedInteger extends ValueSource {
    // Counters that only steer control flow.
    private static int flowCounter;
    private static int flowSeed = 1;
    private final int interval;

    public BoxedInteger(int interval) {
        super(null);
        this.interval = interval;
    }

    @NotNull
    private Integer getBoxed() {
        int counter = flowCounter;
        int next = (counter & 87) + (counter | 87);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return Integer.valueOf(this.interval);
    }

    @Override
    public final Object value() {
        int seed = flowSeed;
        // Each bitwise sum equals plain addition (seed+119, counter+87, counter+39); from flowSeed
        // 1, flowCounter becomes 120 and the odd sums 207 and 159 skip both throws.
        flowCounter = ((seed ^ 119) + ((seed & 119) << 1)) % 128;
        Integer integer = getBoxed();
        int counter = flowCounter;
        int next = ((counter | 39) << 1) - (counter ^ 39);
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 4 / 0;
        }
        return integer;
    }
}
