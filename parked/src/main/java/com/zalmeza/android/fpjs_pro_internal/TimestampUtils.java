/*
 * Reads the wall clock in milliseconds and wraps the result, or any Throwable raised, in a Kotlin
 * Result. That Result then goes through ReflectiveProbe.unwrap and SignalProbe.valueOrNull, which
 * produce the nullable Long returned.
 */
package com.zalmeza.android.fpjs_pro_internal;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.Nullable;

public final class TimestampUtils {
    @Nullable
    public static final Long currentTimeOrNull() {
        Object result;
        try {
            Result.Companion companion = Result.Companion;
            result = Result.constructor_impl(Long.valueOf(System.currentTimeMillis()));
        } catch (Throwable e) {
            Result.Companion companion2 = Result.Companion;
            result = Result.constructor_impl(ResultKt.createFailure(e));
        }
        return SignalProbe.valueOrNull(ReflectiveProbe.unwrap(result));
    }
}
