/*
 * Contract for a single fingerprint request: it takes request parameters, an optional Integer and
 * two no-argument callbacks, and returns a FingerprintResult that carries either a
 * ZalmeZaProResponse or an Error.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface FingerprintRequester {
    @NotNull
    FingerprintResult<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> requestFingerprint(@NotNull RequestParams requestParams, @Nullable Integer num, @NotNull Function0<Unit> function0, @NotNull Function0<Unit> function02);
}
