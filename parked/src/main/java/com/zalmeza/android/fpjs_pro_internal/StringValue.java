/*
 * Builds a signal value from a nullable string and a mode, passing whatever
 * SlotRegistry.StringSlot decodes as the first constructor argument.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringValue extends SignalValue {
    public StringValue(@Nullable String str, @NotNull SignalValue.Mode mode) {
        super(SlotRegistry.StringSlot.INSTANCE.decodeValue(), str, mode);
    }
}
