/*
 * Contract for anything that yields a non-null Entries instance when asked.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface EntriesProvider {
    @NotNull
    Entries entries();
}
