/*
 * Builds a signal value from a nullable string and a mode, passing whatever
 * SlotRegistry.SingletonSlot25 decodes as the first constructor argument.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NullableStringValue extends SignalValue {
    public NullableStringValue(@Nullable String str, @NotNull SignalValue.Mode mode) {
        super(SlotRegistry.SingletonSlot25.INSTANCE.decodeValue(), str, mode);
    }
}
