/*
 * Exposes a non-null name and a non-null value as strings.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface Named {
    @NotNull
    public String getName();

    @NotNull
    public String getValue();
}
