package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;

public interface ConfigProvider {
    @NotNull
    public Flags getFlags();
}
