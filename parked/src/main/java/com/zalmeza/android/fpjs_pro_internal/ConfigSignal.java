/*
 * A SignalBase whose slot comes from whenEnabled() on SlotRegistry.INSTANCE.INSTANCE; the optional
 * string and the kind go to SignalBase unchanged.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigSignal extends SignalBase {
    public ConfigSignal(@Nullable String str, @NotNull SignalBase.Kind kind) {
        super(SlotRegistry.INSTANCE.INSTANCE.whenEnabled(), str, kind);
    }
}
