/*
 * Supplies a string id and a code result that holds either an Integer or a Throwable.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface IdentifierSource {
    @NotNull
    Result<Integer, Throwable> getCode();

    @NotNull
    String getId();
}
