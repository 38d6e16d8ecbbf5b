/*
 * Wraps a fixed string as a ValueSource, passing null to the superclass. getValue returns it
 * through readValue while moving two static counters by constants, using bit expressions that
 * equal plain addition: (s ^ 0x35) + ((s & 0x35) << 1) is s + 0x35, so s = 1 gives 52 + 2 = 54.
 * The other two steps add 0x47 and 0x41 in the same way.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class StringValueHolder extends ValueSource {
    private static int guardIndex;
    private static int stateIndex = 1;
    @NotNull
    private final String value;

    public StringValueHolder(@NotNull String value) {
        super(null);
        this.value = value;
    }

    @NotNull
    private String readValue() {
        int state = StringValueHolder.stateIndex;
        String current = value;
        int next = (state ^ 0x35) + ((state & 0x35) << 1);
        guardIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return current;
    }

    @Override
    public final Object getValue() {
        int guard = StringValueHolder.guardIndex;
        int next = (guard & 0x47) + (guard | 0x47);
        stateIndex = next % 128;
        if (next % 2 == 0) {
            readValue();
            throw null;
        }
        String current = readValue();
        int guardAfter = StringValueHolder.guardIndex;
        int following = ((guardAfter | 0x41) << 1) - (guardAfter ^ 0x41);
        stateIndex = following % 128;
        if (following % 2 == 0) {
            throw null;
        }
        return current;
    }
}
