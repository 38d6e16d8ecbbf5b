/*
 * Holds a nullable byte array fixed at construction and returns it through a getter that also
 * updates static counters.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.Nullable;

public class ByteArrayHolder {
    private static int counter = 1;
    private static int seed = 0;

    @Nullable
    private final byte[] data;

    public ByteArrayHolder(@Nullable byte[] data) {
        this.data = data;
    }

    @Nullable
    public final byte[] getData() {
        int previous = seed;
        byte[] current = this.data;
        // seed is never reassigned, so next is always ((0 | 83) << 1) - (0 ^ 83) = 166 - 83 = 83;
        // counter becomes 83 and, since 83 is odd, the array is returned.
        int next = ((previous | 83) << 1) - (previous ^ 83);
        counter = next % 128;

        // counter bookkeeping; an even result aborts
        if (next % 2 == 0) {
            throw null;
        }
        return current;
    }
}
