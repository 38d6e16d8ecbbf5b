/*
 * Contract for processing bytes into an Outcome typed by a byte array and a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteProcessor {
    @NotNull
    Outcome<byte[], Throwable> process(@NotNull byte[] data);
}
