/*
 * Builds an Error from a message, optional details and an error type; only details may be null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ErrorFactory {
    @NotNull
    public com.zalmeza.android.fpjs_pro.Error create(@NotNull String message, @Nullable String details,
                                                           @NotNull String errorType);
}
