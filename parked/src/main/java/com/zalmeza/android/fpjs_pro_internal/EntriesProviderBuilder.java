/*
 * Assembles an EntriesProvider from an optional SensorManager and a required default SensorConfig,
 * which an optional override config can replace. Call withListener before build for the override
 * to count; build hands the chosen config and the manager to SensorEntriesProvider.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.hardware.SensorManager;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EntriesProviderBuilder {
    @Nullable
    private SensorConfig listener;
    @NotNull
    private final SensorConfig deviceSignal;
    @Nullable
    private final SensorManager sensorManager;

    private static int counter = 1;
    private static int state = 0;

    public EntriesProviderBuilder(@Nullable SensorManager sensorManager, @NotNull SensorConfig deviceSignal) {
        this.sensorManager = sensorManager;
        this.deviceSignal = deviceSignal;

    }

    @NotNull
    public final EntriesProviderBuilder withListener(@NotNull SensorConfig listener) {
        // counter is never reassigned, so next is always 1 + 23 = 24; state becomes 24 and the
        // even branch returns this, while an odd next would store the listener and then throw a
        // NullPointerException.
        int next = counter + 23;
        state = next % 128;
        if (next % 2 != 0) {
            this.listener = listener;
            throw null;
        }
        this.listener = listener;
        return this;
    }


    @NotNull
    public final EntriesProvider build() {
        // A null listener falls back to the constructor's deviceSignal.
        SensorConfig resolved = listener != null ? listener : deviceSignal;
        return new SensorEntriesProvider(sensorManager, resolved);
    }

}
