/*
 * Contract for a two-way byte transform in which encrypt and decrypt each take and return a
 * non-null array.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ByteCipher {
    @NotNull
    byte[] encrypt(@NotNull byte[] data);

    @NotNull
    byte[] decrypt(@NotNull byte[] data);
}
