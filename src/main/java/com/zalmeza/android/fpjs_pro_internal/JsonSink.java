/*
 * Accepts values under an optional string key and writes into a supplied JSONObject.
 */
package com.zalmeza.android.fpjs_pro_internal;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public interface JsonSink {
    public void put(@NotNull Object value, @Nullable String key);

    public void writeTo(@NotNull JSONObject json);
}
