/*
 * Wraps a list of InputDeviceData as a ValueSource, returned from getValue through getActives.
 * cachedMaxMemory is a class-level helper that caches Runtime.maxMemory in the same way as
 * MemoryStats but reads it again every 6725758 calls.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ResultListHolder extends ValueSource {
    private static int isFpjsTimeoutError;
    private static int isFpjsNetworkError = 1;
    public static int isFpjsFingerprintError;
    public static int isFpjsUnknownError;

    @NotNull
    private final List<InputDeviceData> isFpjsApiError;

    public ResultListHolder(@NotNull List<InputDeviceData> list) {
        super(null);
        this.isFpjsApiError = list;
    }

    // Returns the max heap size, refreshed only every 6725758 calls
    public static int cachedMaxMemory() {
        // Call 1 sees counter 0 and reads the heap size; calls 2 through 6725758 return
        // isFpjsUnknownError, and call 6725759 reads it again.
        int i11 = isFpjsFingerprintError;
        int i12 = i11 % 6725758;
        isFpjsFingerprintError = i11 + 1;
        if (i12 != 0) {
            return isFpjsUnknownError;
        }
        // The long heap size is narrowed to int, which keeps its low 32 bits.
        int maxMemory = (int) Runtime.getRuntime().maxMemory();
        isFpjsUnknownError = maxMemory;
        return maxMemory;
    }

    @NotNull
    private List<InputDeviceData> getActives() {
        // Adds 73 modulo 128, so an isFpjsTimeoutError of 0 stores 73 in isFpjsNetworkError.
        int i11 = isFpjsTimeoutError + 73;
        isFpjsNetworkError = i11 % 128;
        if (i11 % 2 == 0) {
            List<InputDeviceData> list = this.isFpjsApiError;
            int i12 = 87 / 0;
            return list;
        }
        return this.isFpjsApiError;
    }

    @Override // com.zalmeza.android.fpjs_pro_internal.ValueSource
    public final Object getValue() {
        int i11 = isFpjsTimeoutError + 67;
        isFpjsNetworkError = i11 % 128;
        if (i11 % 2 == 0) {
            getActives();
            throw null;
        }
        return getActives();
    }
}
