/*
 * Holds one string and returns it from getValue through access$getApiKey$p, updating the
 * class-wide counters on each call. GlobalFlags is a separate class-level helper that caches a
 * random int from 0 up to but not including 1273888883 and draws a new one every 7026426 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Random;

import org.jetbrains.annotations.NotNull;

public final class TokenHolder extends ValueSource {
    public static int TimeoutError;
    private static int NetworkError = 1;
    private static int UnknownError;
    public static int ApiError;

    @NotNull
    private final String fpjs_nullable_id;

    public TokenHolder(@NotNull String str) {
        super(null);
        this.fpjs_nullable_id = str;
    }

    // Returns a random value, refreshed only every 7026426 calls
    public static int GlobalFlags() {
        // Call 1 sees TimeoutError 0 and draws; calls 2 through 7026426 return ApiError, and call
        // 7026427 draws again.
        int i11 = TimeoutError;
        int i12 = i11 % 7026426;
        TimeoutError = i11 + 1;
        if (i12 != 0) {
            return ApiError;
        }
        // A new Random is created for each draw.
        int nextInt = new Random().nextInt(1273888883);
        ApiError = nextInt;
        return nextInt;
    }

    @NotNull
    private String access$getApiKey$p() {
        // From NetworkError 1 the sum is 110, so UnknownError becomes 110, which is even.
        int i11 = NetworkError + 109;
        int i12 = i11 % 128;
        UnknownError = i12;
        String str;
        if (i11 % 2 != 0) {
            str = this.fpjs_nullable_id;
            int i13 = 82 / 0;
        } else {
            str = this.fpjs_nullable_id;
        }
        // (a & 113) + (a | 113) equals a + 113, so 110 gives 223, which is stored as 95.
        NetworkError = ((i12 & 113) + (i12 | 113)) % 128;
        return str;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ValueSource
    public final Object getValue() {
        int i11 = NetworkError;
        int i12 = (i11 & 91) + (i11 | 91);
        UnknownError = i12 % 128;
        int i13 = i12 % 2;
        String str = access$getApiKey$p();
        if (i13 != 0) {
            int i14 = 73 / 0;
        }
        // (a ^ 53) + ((a & 53) << 1) equals a + 53, modulo 128 as before.
        int i15 = NetworkError;
        int i16 = (i15 ^ 53) + ((i15 & 53) << 1);
        UnknownError = i16 % 128;
        if (i16 % 2 != 0) {
            int i17 = 35 / 0;
        }
        return str;
    }
}
