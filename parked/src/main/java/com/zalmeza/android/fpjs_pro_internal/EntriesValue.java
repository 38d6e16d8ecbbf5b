/*
 * Turns an Entries object into a signal value by passing entries.key() and the mode to
 * SignalValue, after the value decoded from SlotRegistry.EntriesSlot.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class EntriesValue extends SignalValue {
    public EntriesValue(@NotNull Entries entries, @NotNull SignalValue.Mode mode) {
        super(SlotRegistry.EntriesSlot.INSTANCE.decodeValue(), entries.key(), mode);
    }
}
