/*
 * A ProbeBase built from SingletonSlot10's slot value and the name supplied by a NameSource, with
 * the caller's config.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public final class NamedSlotProbe extends ProbeBase {

    public NamedSlotProbe(@NotNull NameSource source, @NotNull ProbeBase.ProbeConfig config) {
        super(Slots.SingletonSlot10.INSTANCE.getSlotValue(), source.getName(), config);
    }
}
