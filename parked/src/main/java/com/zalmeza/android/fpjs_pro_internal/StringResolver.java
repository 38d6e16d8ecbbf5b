/*
 * Maps a text value to a SystemProbe, which is never null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface StringResolver {

    @NotNull
    SystemProbe resolve(@NotNull String text);
}
