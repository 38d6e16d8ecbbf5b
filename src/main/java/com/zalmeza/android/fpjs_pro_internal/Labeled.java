package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

/**
 * Single accessor; implementations must return a non-null label.
 */
public interface Labeled {
    @NotNull
    String label();
}
