/*
 * Holds one string and returns it from getValue through invokeSuspend, moving the two class-wide
 * counters modulo 128 on every call.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class StringHolder extends ValueSource {
    // State for the control-flow obfuscation checks
    private static int fpjs_attribution_getuniquevisitors;
    private static int InputValue = 1;

    @NotNull
    private final String getActiveNetworkInfo;

    public StringHolder(@NotNull String str) {
        super(null);
        this.getActiveNetworkInfo = str;
    }

    @NotNull
    private String invokeSuspend() {
        // From InputValue 1 this gives 4, and (4 ^ 35) + ((4 & 35) << 1) is 39, the same as 4 +
        // 35.
        int i11 = (InputValue + 3) % 128;
        fpjs_attribution_getuniquevisitors = i11;
        String str = this.getActiveNetworkInfo;
        int i12 = (i11 ^ 35) + ((i11 & 35) << 1);
        InputValue = i12 % 128;
        if (i12 % 2 == 0) {
            throw null;
        }
        return str;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ValueSource
    public final Object getValue() {
        int i11 = InputValue;
        // ((a | 13) << 1) - (a ^ 13) equals a + 13, so an InputValue of 1 gives 14.
        int i12 = ((i11 | 13) << 1) - (i11 ^ 13);
        fpjs_attribution_getuniquevisitors = i12 % 128;
        int i13 = i12 % 2;
        String str = invokeSuspend();
        if (i13 != 0) {
            int i14 = 49 / 0;
        }
        int i15 = InputValue;
        fpjs_attribution_getuniquevisitors = (((i15 | 51) << 1) - (i15 ^ 51)) % 128;
        return str;
    }
}
