/*
 * Contract pairing a non-null name with a non-null string value.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface TextSource {
    @NotNull
    String name();

    @NotNull
    String value();
}
