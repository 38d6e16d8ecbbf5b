/*
 * Builds a signal value from a nullable string and a mode, passing whatever
 * SlotRegistry.SingletonSlot27 decodes as the first constructor argument.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContextValue extends SignalValue {
    public ContextValue(@Nullable String str, @NotNull SignalValue.Mode mode) {
        super(SlotRegistry.SingletonSlot27.INSTANCE.decodeValue(), str, mode);
    }
}
