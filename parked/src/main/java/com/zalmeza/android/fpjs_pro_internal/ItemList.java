/*
 * Immutable holder of a string list, an enabled flag, a label and a timestamp, whose getters also
 * advance two static counters. getItems and getTimestamp do not read fields directly. Each one
 * boxes this into an array and calls dispatch, which evaluates an integer expression over its
 * selector and token arguments and then calls itemsOf or timestampOf. Those helpers and the plain
 * getters all update going and going2, so a call on any instance moves the shared counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ItemList {
    @NotNull
    private final List<String> items;
    private final boolean enabled;
    @NotNull
    private final String label;
    private final long timestamp;
    /**
     * Shared by all instances. Every update takes a non-negative sum modulo 128, so both counters
     * stay between 0 and 127.
     */
    private static int going = 0;
    private static int going2 = 1;

    public ItemList(@NotNull List<String> items, boolean enabled, @NotNull String label, long timestamp) {
        this.items = items;
        this.enabled = enabled;
        this.label = label;
        this.timestamp = timestamp;
    }

    private static Object timestampOf(Object[] args) {
        ItemList list = (ItemList) args[0];
        int state = going2;
        // (x ^ 0x43) + ((x & 0x43) << 1) equals x + 0x43, so going becomes (going2 + 67) % 128.
        // From going2 = 1 that is 68. Then next is 137, going2 becomes 9, and because next is odd
        // the timestamp is returned.
        int step = going = ((state ^ 0x43) + ((state & 0x43) << 1)) % 128;
        long value = list.timestamp;
        int next = step + 69;
        going2 = next % 128;
        if (next % 2 == 0) {
            // An even next throws a NullPointerException here instead of returning.
            throw null;
        }
        return value;
    }

    /**
     * Routes to the items or timestamp accessor depending on the given arguments.
     */
    public static Object dispatch(int tokenA, int tokenB, int tokenC, int tokenD, int selectorA, int selectorB,
                                  Object[] args) {
        // Both callers put this in args[0], and whichever helper is reached casts it back to
        // ItemList.
        int notSelectorA = ~selectorA;
        int notSelectorB = ~selectorB;
        int notTokenC = ~tokenC;
        int maskA = ~(notSelectorB | notTokenC) | notSelectorA;
        int maskB = ~(notSelectorB | selectorA | tokenC);
        int maskC = ~(tokenC | selectorA) | (~(notSelectorA | notTokenC) | notSelectorB);
        int sum = selectorA + selectorB + tokenA + -1422066268 * tokenB + -2108786386 * tokenD;
        int sumSquared = sum * sum;
        int poly = selectorA * 793895740 + 1353643607 + selectorB * 793896262 + maskA * -261 + maskB * -261
                + maskC * 261 + tokenA * 793896001 + tokenB * 692483748 + tokenD * -1016611666
                + sumSquared * 166461440;
        // The branch depends only on the selector and token arguments. The expression must come
        // out exactly 1 to reach timestampOf; any other value goes to itemsOf.
        if (-1583913924 * selectorA + 967573504 + 322476998 * selectorB + maskA * 1194288187 + 1194288187 * maskB
                + -1194288187 * maskC + 1516765184 * tokenA + -1298137088 * tokenB + 1722810368 * tokenD
                + 518782976 * sumSquared + poly * poly * 1997799424 != 1) {
            return itemsOf(args);
        }
        return timestampOf(args);
    }

    private static Object itemsOf(Object[] args) {
        ItemList list = (ItemList) args[0];
        int state = going;
        // By the same identity, step is going + 51, and the parity test uses step before it is
        // reduced.
        int step = (state ^ 0x33) + ((state & 0x33) << 1);
        int next = step % 128;
        going2 = next;
        int parity = step % 2;
        List<String> value = list.items;
        if (parity == 0) {
            throw null;
        }
        // ((n | 0x77) << 1) - (n ^ 0x77) equals n + 0x77, so going becomes (next + 119) % 128.
        going = (((next | 0x77) << 1) - (next ^ 0x77)) % 128;
        return value;
    }

    @NotNull
    public final List<String> getItems() {
        Object[] args = {this};
        int token = InputDeviceData.threadToken();
        // The result is cast to List, so the selector pair passed here must lead dispatch to
        // itemsOf, or the cast throws ClassCastException.
        return (List<String>) dispatch(InputDeviceData.threadToken(), InputDeviceData.threadToken(), token,
                InputDeviceData.threadToken(), 2130479043, -2130479043, args);
    }

    public final boolean isEnabled() {
        // going becomes (going2 + 63) % 128; an odd step throws a NullPointerException before the
        // flag is returned.
        int step = going2 + 63;
        going = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return enabled;
    }

    @NotNull
    public final String getLabel() {
        int state = going2;
        String value = label;
        // (x & 0x5b) + (x | 0x5b) equals x + 91, so going becomes (going2 + 91) % 128.
        going = ((state & 0x5b) + (state | 0x5b)) % 128;
        return value;
    }

    public final long getTimestamp() {
        Object[] args = {this};
        int token = InputDeviceData.threadToken();
        // Unboxes the Long that timestampOf returns.
        return ((Long) dispatch(InputDeviceData.threadToken(), InputDeviceData.threadToken(), token,
                InputDeviceData.threadToken(), 1083866616, -1083866615, args)).longValue();
    }
}
