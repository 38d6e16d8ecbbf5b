/*
 * Pairs a SourceEntry built from a slot value with a shared random int that is redrawn only
 * periodically.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RandomSource extends SourceEntry {

    public static int cachedRandom = 0;
    public static int callCount = 0;
    private static final int RANDOMNESS_UPDATE_FREQUENCY = 5063883;

    public RandomSource(@Nullable String input, @NotNull SourceEntry.Callback callback) {
        super(Slots.SingletonSlot15.INSTANCE.decodeValue(), input, callback);
    }

    // Draws a new random value once every RANDOMNESS_UPDATE_FREQUENCY calls.
    public static int nextRandom() {
        // Redraws when the count before incrementing is a multiple of 5063883: call 0 draws, calls
        // 1 to 5063882 reuse it, call 5063883 draws again.
        int result = callCount % RANDOMNESS_UPDATE_FREQUENCY;
        callCount++;
        if (result == 0) {
            cachedRandom = new Random().nextInt();
        }

        return cachedRandom;
    }

}
