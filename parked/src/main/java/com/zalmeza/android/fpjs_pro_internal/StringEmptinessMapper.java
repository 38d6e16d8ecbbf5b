/*
 * Chooses a signal mode from a string: Absent for null or an empty string, Present otherwise, so
 * whitespace-only text such as " " counts as Present.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringEmptinessMapper {
    @NotNull
    public static final SignalValue.Mode modeFor(@Nullable String str) {
        if (str != null && str.length() != 0) {
            return SignalValue.Mode.Present.INSTANCE;
        }
        return SignalValue.Mode.Absent.INSTANCE;
    }
}
