/*
 * Contract for a call that sends a payload map for a region and returns a Result holding either a
 * ZalmeZaProResponse or an Error. Either request id may be null.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FingerprintApi {
    @NotNull
    Result<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> fetch(
            @Nullable Long requestGroupId,
            @Nullable Integer requestIdInGroup,
            @NotNull
            Map<String, ?> requestPayload,
            @NotNull
            String region
    );
}
