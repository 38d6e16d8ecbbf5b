/*
 * Contract exposing CPU information, an int count and a non-null name.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface CpuSource {
    @NotNull
    CpuInfo cpuInfo();

    int count();

    @NotNull
    String name();
}
