/*
 * Contract for applying a transform to bytes, yielding an Outcome typed by a byte array and a
 * Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteTransformer {
    @NotNull
    Outcome<byte[], Throwable> apply(@NotNull byte[] data);
}
